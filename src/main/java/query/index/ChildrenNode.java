package query.index;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A node with at least one child, kept sorted by key, and a priority.
 */
public class ChildrenNode implements Node {

  private final SortedMap<ChildKey, Node> children;
  private final Node priority;

  ChildrenNode(Map<ChildKey, Node> children, Node priority) {
    this.children = new TreeMap<>(children);
    this.priority = priority;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public Collection<ChildKey> childKeys() {
    return children.keySet();
  }

  @Override
  public Node getImmediateChild(ChildKey key) {
    if (key.equals(ChildKey.getPriorityKey())) {
      return priority;
    }
    Node child = children.get(key);
    return child != null ? child : EmptyNode.empty();
  }

  /**
   * Removing the last child leaves the empty node, which drops the priority too.
   */
  @Override
  public Node updateImmediateChild(ChildKey key, Node node) {
    if (key.equals(ChildKey.getPriorityKey())) {
      return new ChildrenNode(children, node);
    }
    Map<ChildKey, Node> updated = new TreeMap<>(children);
    if (node.isEmpty()) {
      updated.remove(key);
    } else {
      updated.put(key, node);
    }
    return updated.isEmpty() ? EmptyNode.empty() : new ChildrenNode(updated, priority);
  }

  /**
   * The children's values by key name.
   */
  @Override
  public Object getValue() {
    Map<String, Object> value = new LinkedHashMap<>();
    for (Map.Entry<ChildKey, Node> entry : children.entrySet()) {
      value.put(entry.getKey().asString(), entry.getValue().getValue());
    }
    return value;
  }

  /**
   * After the empty node and every leaf; nodes with children are not ordered among themselves.
   */
  @Override
  public int compareTo(Node other) {
    return other instanceof ChildrenNode ? 0 : 1;
  }

  @Override
  public Iterator<NamedNode> iterator() {
    final Iterator<Map.Entry<ChildKey, Node>> entries = children.entrySet().iterator();
    return new Iterator<NamedNode>() {
      @Override
      public boolean hasNext() {
        return entries.hasNext();
      }

      @Override
      public NamedNode next() {
        Map.Entry<ChildKey, Node> entry = entries.next();
        return new NamedNode(entry.getKey(), entry.getValue());
      }
    };
  }
}
