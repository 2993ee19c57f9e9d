/*
 * Code implementation holding a single immutable int value.
 */
package storage.event;

public final class IntCode implements Code {
  public final int code;

  public IntCode(int code) {this.code = code;}
}
