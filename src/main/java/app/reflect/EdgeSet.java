package app.reflect;

import base.CellList;

/**
 * A set of edges, walked in the order of adding.
 */
public class EdgeSet {
  private final CellList edges = new CellList();

  public void add(GraphEdge edge) {
    edges.append(edge);
  }

  public EdgeCursor edges() {
    return new EdgeCursor(edges.firstCell());
  }
}
