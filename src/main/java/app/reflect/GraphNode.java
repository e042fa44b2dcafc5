package app.reflect;

import base.CellList;

/**
 * A node of a GraphHierarchy, numbered in the order of creation.
 */
public class GraphNode {
  final GraphHierarchy graph;
  final int index;
  final CellList outList = new CellList();

  GraphNode(GraphHierarchy graph, int index) {
    this.graph = graph;
    this.index = index;
  }

  public int index() {
    return index;
  }

  public int outDegree() {
    return outList.size();
  }

  /** Returns a cursor over the edges that leave this node. */
  public EdgeCursor outEdges() {
    return new EdgeCursor(outList.firstCell());
  }

  public String toString() {
    return "n" + index;
  }
}
