/*
 * Cursor that GraphHierarchy.nodes() returns over its node cells, giving each value as a
 * GraphNode.
 */
package app.reflect;

import base.ListCell;
import base.ListCursor;

/**
 * A cursor over nodes.
 */
public class NodeCursor extends ListCursor {
  NodeCursor(ListCell first) {
    super(first);
  }

  public GraphNode node() {
    return (GraphNode)current();
  }
}
