/*
 * Immutable holder for two strings, first and second.
 */
package storage.event;

public final class StringPair {
  public final String first;
  public final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }
}
