/*
 * Names a child by a string, with a shared min key that compareTo puts before every other key and
 * a shared priority key. Equality and hashing use only the string, so fromString with the same
 * string equals either shared key.
 */
package query.index;

/**
 * The name of a child. The min key sorts before every other key, the rest sort by name.
 */
public class ChildKey implements Comparable<ChildKey> {

  private static final ChildKey MIN_KEY = new ChildKey("[MIN_NAME]");
  private static final ChildKey PRIORITY_KEY = new ChildKey(".priority");

  private final String key;

  private ChildKey(String key) {
    this.key = key;
  }

  public static ChildKey getMinKey() {
    return MIN_KEY;
  }

  public static ChildKey getPriorityKey() {
    return PRIORITY_KEY;
  }

  public static ChildKey fromString(String key) {
    return new ChildKey(key);
  }

  public String asString() {
    return key;
  }

  @Override
  public int compareTo(ChildKey other) {
    // Equality is tested first so that the min key compared with itself gives 0, not -1.
    if (equals(other)) {
      return 0;
    } else if (equals(MIN_KEY)) {
      return -1;
    } else if (other.equals(MIN_KEY)) {
      return 1;
    }
    return key.compareTo(other.key);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ChildKey && key.equals(((ChildKey) obj).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
