package query.index;

import java.util.Collection;

/**
 * A tree node: empty, a leaf value, or a node with named children. Iterating gives the children
 * in key order.
 */
public interface Node extends Comparable<Node>, Iterable<NamedNode> {

  Node EMPTY_NODE = EmptyNode.empty();

  enum HashVersion {
    V1,
    V2
  }

  boolean isEmpty();

  Collection<ChildKey> childKeys();

  /**
   * The priority key gives the node's priority; a missing child gives the empty node.
   */
  Node getImmediateChild(ChildKey key);

  /**
   * Returns a new node; an empty child removes the key.
   */
  Node updateImmediateChild(ChildKey key, Node node);

  Object getValue();
}
