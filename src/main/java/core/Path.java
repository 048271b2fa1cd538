/*
 * Represents a location as a list of child keys, built from string segments or by appending one
 * key to a parent path. contains tests whether one path is a prefix of another. compareTo orders
 * paths key by key, with the shorter path first on a tie.
 */
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import query.index.ChildKey;

/**
 * A list of child keys from the root. Paths sort key by key, a path before its descendants.
 */
public class Path implements Comparable<Path> {

  private static final Path EMPTY = new Path(Collections.<String>emptyList());

  private final List<ChildKey> keys;

  public Path(List<String> segments) {
    keys = new ArrayList<>(segments.size());
    for (String segment : segments) {
      keys.add(ChildKey.fromString(segment));
    }
  }

  private Path(List<ChildKey> parentKeys, ChildKey key) {
    keys = new ArrayList<>(parentKeys.size() + 1);
    keys.addAll(parentKeys);
    keys.add(key);
  }

  public static Path empty() {
    return EMPTY;
  }

  public Path child(ChildKey key) {
    return new Path(keys, key);
  }

  /**
   * True when other is this path or lies under it.
   */
  public boolean contains(Path other) {
    // A longer path can't be a prefix of a shorter one, and this check also keeps subList in
    // range.
    if (keys.size() > other.keys.size()) {
      return false;
    }
    return keys.equals(other.keys.subList(0, keys.size()));
  }

  @Override
  public int compareTo(Path other) {
    int common = Math.min(keys.size(), other.keys.size());
    for (int i = 0; i < common; i++) {
      int cmp = keys.get(i).compareTo(other.keys.get(i));
      if (cmp != 0) {
        return cmp;
      }
    }
    // When all shared keys are equal, the shorter path, which is the ancestor, sorts first, so /a
    // comes before /a/b.
    return Integer.compare(keys.size(), other.keys.size());
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    for (ChildKey key : keys) {
      builder.append('/').append(key.asString());
    }
    return builder.length() > 0 ? builder.toString() : "/";
  }
}
