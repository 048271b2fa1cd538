/*
 * Leaf node holding a string plus a priority node. Equality, hashing and ordering among string
 * leaves are based on the value and, for equality and hashing, the priority.
 */
package query.index;

import utilities.Validation;

public class StringNode extends LeafNode {

  private final String value;

  public StringNode(String value, Node priority) {
    super(priority);
    this.value = value;
  }

  @Override
  protected LeafNode.Type getType() {
    return LeafNode.Type.String;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public String hashRepresentation(HashVersion hashVersion) {
    switch (hashVersion) {
      case V1:
        // V1 appends the raw string after the priority hash, while V2 first passes it through
        // Validation.toHashV2String. Any other version throws.
        return priorityHash(hashVersion) + "string:" + value;
      case V2:
        return priorityHash(hashVersion) + "string:" + Validation.toHashV2String(value);
      default:
        throw new IllegalArgumentException("Invalid hash version for string node: " + hashVersion);
    }
  }

  @Override
  public int hashCode() {
    return value.hashCode() + priority.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj instanceof StringNode) {
      StringNode other = (StringNode) obj;
      return value.equals(other.value) && priority.equals(other.priority);
    } else {
      return false;
    }
  }

  @Override
  protected int compareToNode(LeafNode other) {
    // Casts other to StringNode, so only another string leaf may reach this. Any other leaf type
    // would throw ClassCastException.
    return compareValues((StringNode) other);
  }

  protected int compareValues(StringNode other) {
    // Uses String.compareTo, which orders by UTF-16 unit, so "B" sorts before "a".
    return value.compareTo(other.value);
  }

  @Override
  public StringNode withNode(Node node) {
    // Keeps the value and replaces only the priority.
    return new StringNode(value, node);
  }
}
