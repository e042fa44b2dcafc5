package app.reflect;

import base.ListCell;
import base.ListCursor;

/**
 * A cursor over edges. It goes on past an edge that is removed while it stands on it.
 */
public class EdgeCursor extends ListCursor {
  EdgeCursor(ListCell first) {
    super(first);
  }

  public GraphEdge edge() {
    return (GraphEdge)current();
  }
}
