package app.layout.order;

import java.util.ArrayList;
import java.util.List;

import app.reflect.GraphNode;
import app.util.Comparisons;

/**
 * Holds an order of nodes.
 */
class NodeOrderer {
  List nodeOrder = new ArrayList();

  /** Compares two nodes by their places in the owner's node order. */
  static int compareNodes(NodeOrderer owner, GraphNode n1, GraphNode n2) {
    return Comparisons.compare(owner.nodeOrder.indexOf(n1), owner.nodeOrder.indexOf(n2));
  }
}
