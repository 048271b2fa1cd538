package query.index;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * The node with no value, no children and no priority.
 */
public final class EmptyNode implements Node {

  private static final EmptyNode EMPTY = new EmptyNode();

  private EmptyNode() {}

  public static EmptyNode empty() {
    return EMPTY;
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public Collection<ChildKey> childKeys() {
    return Collections.emptyList();
  }

  @Override
  public Node getImmediateChild(ChildKey key) {
    return this;
  }

  /**
   * An empty node takes no priority; a child turns it into a node with children.
   */
  @Override
  public Node updateImmediateChild(ChildKey key, Node node) {
    if (node.isEmpty() || key.equals(ChildKey.getPriorityKey())) {
      return this;
    }
    return new ChildrenNode(Collections.singletonMap(key, node), this);
  }

  @Override
  public Object getValue() {
    return null;
  }

  @Override
  public int compareTo(Node other) {
    return other.isEmpty() ? 0 : -1;
  }

  @Override
  public Iterator<NamedNode> iterator() {
    return Collections.emptyIterator();
  }
}
