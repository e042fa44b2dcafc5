package app.reflect;

import base.ListCell;

/**
 * A directed edge of a GraphHierarchy. index() is its place among the graph's edges.
 */
public class GraphEdge {
  final GraphHierarchy graph;
  GraphNode source;
  GraphNode target;
  int index;
  ListCell cell;
  ListCell outCell;

  GraphEdge(GraphHierarchy graph, GraphNode source, GraphNode target) {
    this.graph = graph;
    this.source = source;
    this.target = target;
  }

  public GraphNode source() {
    return source;
  }

  public GraphNode target() {
    return target;
  }

  public int index() {
    return index;
  }

  public GraphHierarchy getGraph() {
    return graph;
  }
}
