/*
 * Singleton index that orders named nodes by node first and child key second. It applies to every
 * snapshot.
 */
package query.index;

/** Index that orders entries by their node, then by their key. */
public class ValueIndex extends Index {

  private static final ValueIndex INSTANCE = new ValueIndex();

  public static ValueIndex getInstance() {
    return INSTANCE;
  }

  private ValueIndex() {}

  @Override
  public int compare(Object node1, Object node2) {
    return compareEntries((NamedNode) node1, (NamedNode) node2);
  }

  @Override
  public boolean isDefinedOn(Node snapshot) {
    return true;
  }

  @Override
  public String getKeyName() {
    return ".value";
  }

  @Override
  public NamedNode createNode(ChildKey name, Node node) {
    return new NamedNode(name, node);
  }

  @Override
  public NamedNode createSentinel() {
    // Pairs the minimum key with the empty node to form the lowest-bound entry.
    return new NamedNode(ChildKey.getMinKey(), Node.EMPTY_NODE);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof ValueIndex;
  }

  @Override
  public int hashCode() {
    // A constant hash, consistent with equals accepting any ValueIndex.
    return 4;
  }

  public int compareEntries(NamedNode a, NamedNode b) {
    // Keys only break ties: two entries whose nodes compare equal are ordered by key, so key "a"
    // comes before "b".
    int indexCompare = a.getNode().compareTo(b.getNode());
    if (indexCompare == 0) {
      return a.getKey().compareTo(b.getKey());
    } else {
      return indexCompare;
    }
  }

  @Override
  public String toString() {
    return "ValueIndex";
  }
}
