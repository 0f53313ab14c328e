/*
 * A mutable pairing of two strings: a key and its value.
 */
package app.effects;

public class KeyValuePair {

  public String key;

  public String value;

  public KeyValuePair(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
