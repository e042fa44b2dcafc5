package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.util.Comparisons;

/** Compares two edges in descending order by an offset coordinate of
  * their target ends or of their source ends.
  */

class EdgeOrderComparator implements Comparator {
  boolean reversed;
  boolean useCount;
  private final LayerSequencer owner;

  /**
   * inside selects target ends over source ends; crossRank selects the x coordinate over the y
   * coordinate.
   */
  EdgeOrderComparator(LayerSequencer owner, boolean inside, boolean crossRank) {
    this.owner = owner;
    this.reversed = inside;
    this.useCount = crossRank;
  }

  public int compare(Object o1, Object o2) {
    GraphEdge  e1, e2;
    
    // The arguments are swapped on purpose so that larger offsets sort first.
    e1 = (GraphEdge)o2;
    e2 = (GraphEdge)o1;

    if (reversed) {
      if (useCount) {
        return Comparisons.compare(owner.graph.getTargetOffset(e1).x,
                                    owner.graph.getTargetOffset(e2).x);
      } else {
        return Comparisons.compare(owner.graph.getTargetOffset(e1).y,
                                    owner.graph.getTargetOffset(e2).y);
      }
    } else {
      if (useCount) {
        return Comparisons.compare(owner.graph.getSourceOffset(e1).x,
                                    owner.graph.getSourceOffset(e2).x);
        
      } else {
          return Comparisons.compare(owner.graph.getSourceOffset(e1).y,
                                    owner.graph.getSourceOffset(e2).y);
      }
    }
  }

}
