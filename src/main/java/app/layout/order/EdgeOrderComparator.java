package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.util.Comparisons;

/** Compares two edges in descending order by an offset coordinate of
  * their target ends or of their source ends.
  */

class EdgeOrderComparator implements Comparator {
  boolean targetEnds;
  boolean xCoordinate;
  private final LayerSequencer owner;

  /**
   * targetEnds selects target ends over source ends; xCoordinate selects the x coordinate over the
   * y coordinate.
   */
  EdgeOrderComparator(LayerSequencer owner, boolean targetEnds, boolean xCoordinate) {
    this.owner = owner;
    this.targetEnds = targetEnds;
    this.xCoordinate = xCoordinate;
  }

  public int compare(Object o1, Object o2) {
    GraphEdge  e1, e2;
    
    // The arguments are swapped on purpose so that larger offsets sort first.
    e1 = (GraphEdge)o2;
    e2 = (GraphEdge)o1;

    if (targetEnds) {
      if (xCoordinate) {
        return Comparisons.compare(owner.graph.getTargetOffset(e1).x,
                                    owner.graph.getTargetOffset(e2).x);
      } else {
        return Comparisons.compare(owner.graph.getTargetOffset(e1).y,
                                    owner.graph.getTargetOffset(e2).y);
      }
    } else {
      if (xCoordinate) {
        return Comparisons.compare(owner.graph.getSourceOffset(e1).x,
                                    owner.graph.getSourceOffset(e2).x);
        
      } else {
          return Comparisons.compare(owner.graph.getSourceOffset(e1).y,
                                    owner.graph.getSourceOffset(e2).y);
      }
    }
  }

}
