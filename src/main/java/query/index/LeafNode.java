package query.index;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A node holding a single value and a priority (the empty node or another leaf).
 */
public abstract class LeafNode implements Node {

  protected enum Type {
    String
  }

  protected final Node priority;

  LeafNode(Node priority) {
    this.priority = priority;
  }

  protected abstract Type getType();

  public abstract String hashRepresentation(HashVersion hashVersion);

  protected abstract int compareToNode(LeafNode other);

  /**
   * The same value with the given priority.
   */
  public abstract LeafNode withNode(Node node);

  /**
   * Empty for no priority, else the priority's own hash, marked and ended with ':'.
   */
  protected String priorityHash(HashVersion hashVersion) {
    if (priority.isEmpty()) {
      return "";
    }
    return "priority:" + ((LeafNode) priority).hashRepresentation(hashVersion) + ":";
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public Collection<ChildKey> childKeys() {
    return Collections.emptyList();
  }

  @Override
  public Node getImmediateChild(ChildKey key) {
    return key.equals(ChildKey.getPriorityKey()) ? priority : EmptyNode.empty();
  }

  /**
   * A real child turns the leaf into a node with children, keeping the priority.
   */
  @Override
  public Node updateImmediateChild(ChildKey key, Node node) {
    if (key.equals(ChildKey.getPriorityKey())) {
      return withNode(node);
    }
    if (node.isEmpty()) {
      return this;
    }
    return EmptyNode.empty()
        .updateImmediateChild(key, node)
        .updateImmediateChild(ChildKey.getPriorityKey(), priority);
  }

  /**
   * After the empty node, before any node with children; leaves of one type compare by value.
   */
  @Override
  public int compareTo(Node other) {
    if (other.isEmpty()) {
      return 1;
    }
    if (!(other instanceof LeafNode)) {
      return -1;
    }
    LeafNode leaf = (LeafNode) other;
    if (getType() == leaf.getType()) {
      return compareToNode(leaf);
    }
    return getType().compareTo(leaf.getType());
  }

  @Override
  public Iterator<NamedNode> iterator() {
    return Collections.emptyIterator();
  }
}
