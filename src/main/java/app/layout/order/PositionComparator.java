/*
 * Sorts edges ascending by the entry for each source node's index in a position array handed in by
 * the caller. The array reference is kept, not copied, so later writes to it change how edges
 * compare.
 */
package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.util.Comparisons;

/** Compares two edges by the positions of their source nodes.
 */

class PositionComparator implements Comparator {
  private final int[] nodePositions;
  private final LayerSweeper owner;

  PositionComparator(LayerSweeper owner, int[] nodePositions) {
    this.owner = owner;
    this.nodePositions = nodePositions;
  }

  public int compare(Object o1, Object o2) {
    return Comparisons.compare(nodePositions[((GraphEdge)o1).source().index()],
                                   nodePositions[((GraphEdge)o2).source().index()]);
  }

}
