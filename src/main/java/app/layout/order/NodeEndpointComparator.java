package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.reflect.GraphNode;

/** Compares two edges by their source nodes, using the node order of the owner.
 */

class NodeEndpointComparator implements Comparator {
  private final NodeOrderer owner;

  NodeEndpointComparator(NodeOrderer owner) {
    this.owner = owner;
  }
  
  /**
   * Only source nodes are compared. Targets never influence the result.
   */
  public int compare(Object edge1, Object edge2) {
    GraphNode n1 = ((GraphEdge)edge1).source();
    GraphNode n2 = ((GraphEdge)edge2).source();
    return NodeOrderer.compareNodes(owner, n1, n2);
  }

}
