package connection;

import java.util.List;

import query.index.Node;

/**
 * A snapshot and the range it covers; a null bound leaves that side open.
 */
public interface SnapshotSource {

  List<String> getOptExclusiveStart();

  List<String> getOptInclusiveEnd();

  Node getSnap();
}
