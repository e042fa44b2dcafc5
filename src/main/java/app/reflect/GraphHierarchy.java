package app.reflect;

import base.CellList;
import base.ListCell;

/**
 * A directed graph of GraphNodes and GraphEdges.
 */
public class GraphHierarchy {
  private final CellList nodeList = new CellList();
  private final CellList edgeList = new CellList();

  public int nodeCount() {
    return nodeList.size();
  }

  public GraphNode createNode() {
    GraphNode node = new GraphNode(this, nodeList.size());
    nodeList.append(node);
    return node;
  }

  public GraphEdge createEdge(GraphNode source, GraphNode target) {
    GraphEdge edge = new GraphEdge(this, source, target);
    edge.index = edgeList.size();
    edge.cell = edgeList.append(edge);
    edge.outCell = source.outList.append(edge);
    return edge;
  }

  /** Removes the edge; the edges after it move up one index. */
  public void removeEdge(GraphEdge edge) {
    edgeList.removeCell(edge.cell);
    edge.source.outList.removeCell(edge.outCell);
    for (ListCell cell = edge.cell.succ(); cell != null; cell = cell.succ()) {
      ((GraphEdge)cell.getValue()).index--;
    }
  }

  /** Turns the edge round, so that its source becomes its target. */
  public void reverseEdge(GraphEdge edge) {
    edge.source.outList.removeCell(edge.outCell);
    GraphNode source = edge.source;
    edge.source = edge.target;
    edge.target = source;
    edge.outCell = edge.source.outList.append(edge);
  }

  public NodeCursor nodes() {
    return new NodeCursor(nodeList.firstCell());
  }

  /** Returns a cursor over all edges; it goes on past an edge removed under it. */
  public EdgeCursor edges() {
    return new EdgeCursor(edgeList.firstCell());
  }

  public EdgeMap createEdgeMap() {
    return new EdgeMap();
  }
}
