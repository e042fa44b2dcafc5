package app.layout.order;

import layout.LayoutGraph;

/**
 * Assigns the edges of a layered graph to their chains and places. The arrays of nodes are
 * indexed by node index, those of edges by edge index; a chain position or chain index of 0 means
 * none.
 */
class LayerSequencer {
  LayoutGraph graph;
  int[] nodeLayer;
  int[] edgeChain;
  int[] chainPosition;
  int[] edgePosition;
  int[] chainIndex;
  double[] nodePositions;

  /** Returns the position of each node within its layer, by node index. */
  static double[] getNodePositions(LayerSequencer owner) {
    return owner.nodePositions;
  }
}
