package query.index;

import java.util.Comparator;

/**
 * Orders named nodes; each index builds its own entries and its lowest entry.
 */
public abstract class Index implements Comparator<Object> {

  public abstract boolean isDefinedOn(Node snapshot);

  public abstract String getKeyName();

  public abstract NamedNode createNode(ChildKey name, Node node);

  public abstract NamedNode createSentinel();
}
