package query.index;

public final class NodeUtils {

  private NodeUtils() {}

  /**
   * A missing node is read as the empty node.
   */
  public static Node normalize(Node node) {
    return node != null ? node : EmptyNode.empty();
  }
}
