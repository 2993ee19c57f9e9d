/*
 * Single-method callback taking and returning untyped objects, such as databases or cursors.
 */
package storage.event;

public interface SqlFunction {
  public abstract Object apply(Object something);
}
