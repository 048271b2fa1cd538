package query.index;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import connection.SnapshotSource;
import core.Path;
import utilities.Validation;

/**
 * Merges a snapshot into a node, keeping only the nodes within a range whose start is exclusive
 * and whose end is inclusive.
 */
public class RangeMerge {

  private final Path optExclusiveStart;
  private final Path optInclusiveEnd;
  private final Node snap;

  /**
   * A null bound from the source leaves that side of the range open. The snapshot is normalized
   * once here and reused by every merge.
   */
  public RangeMerge(SnapshotSource source) {
    List<String> start = source.getOptExclusiveStart();
    this.optExclusiveStart = start != null ? new Path(start) : null;
    List<String> end = source.getOptInclusiveEnd();
    this.optInclusiveEnd = (end != null) ? new Path(end) : null;
    this.snap = NodeUtils.normalize(source.getSnap());
  }

  private Node mergeRange(Path currentPath, Node node, Node snap) {
    // isEndValid uses a strict comparison, so the end path itself fails it and is handled by the
    // endpoint branch below.
    boolean isStartValid = optExclusiveStart == null || currentPath.compareTo(optExclusiveStart) > 0;
    boolean isEndValid = optInclusiveEnd == null || currentPath.compareTo(optInclusiveEnd) < 0;

    boolean isStartPrefix =
        optExclusiveStart != null && currentPath.contains(optExclusiveStart);
    boolean isEndPrefix = optInclusiveEnd != null && currentPath.contains(optInclusiveEnd);

    if (isStartValid && isEndValid && !isEndPrefix) {
      // all_in and end_not_included
      // we just use the snapshot
      return snap;
    } else if (isStartValid && isEndPrefix && snap instanceof LeafNode) {
      // end included
      return snap;
    } else if (isStartValid
        && optInclusiveEnd != null
        && currentPath.compareTo(optInclusiveEnd) == 0) {
      // included endpoint
      Validation.hardAssert(isEndPrefix);
      Validation.hardAssert(!(snap instanceof LeafNode));
      if (node instanceof LeafNode) {
        return EmptyNode.empty();
      } else {
        return node;
      }
    } else if (isStartPrefix || isEndPrefix) {
      // In one of the two ungoing range
      Set<ChildKey> keys = new HashSet<>();
      for (NamedNode nn : node) {
        keys.add(nn.getKey());
      }
      for (NamedNode nn : snap) {
        keys.add(nn.getKey());
      }
      // One extra slot is kept for the priority key. That key is added only when either side has
      // a priority, so priority is merged like a child.
      List<ChildKey> sortedKeys = new ArrayList<>(keys.size() + 1);
      sortedKeys.addAll(keys);
      if (!snap.getImmediateChild(ChildKey.getPriorityKey()).isEmpty()
          || !node.getImmediateChild(ChildKey.getPriorityKey()).isEmpty()) {
        sortedKeys.add(ChildKey.getPriorityKey());
      }

      Node cur = node;
      for (ChildKey key : sortedKeys) {
        Node currentChild = node.getImmediateChild(key);
        Node mergedChild =
            mergeRange(
                currentPath.child(key),
                node.getImmediateChild(key),
                snap.getImmediateChild(key));
        // Comparing by reference keeps the original node instance when no child changed.
        if (mergedChild != currentChild) {
          cur = cur.updateImmediateChild(key, mergedChild);
        }
      }
      return cur;
    } else {
      // Only paths at or before the start, or past the end, reach here, and they keep the node
      // unchanged.
      Validation.hardAssert(
          !isStartValid
              || (optInclusiveEnd != null && currentPath.compareTo(optInclusiveEnd) > 0));
      // Out of range
      return node;
    }
  }

  public Node merge(Node node) {
    return mergeRange(Path.empty(), node, snap);
  }

  @Override
  public String toString() {
    return "RangeMerge{"
        + "optExclusiveStart="
        + optExclusiveStart
        + ", optInclusiveEnd="
        + optInclusiveEnd
        + ", snap="
        + snap
        + '}';
  }
}
