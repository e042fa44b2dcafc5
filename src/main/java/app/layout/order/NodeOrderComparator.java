package app.layout.order;

import geom.Point;
import app.layout.EndConstraint;
import layout.LayoutGraph;
import app.reflect.GraphEdge;
import app.reflect.GraphNode;
import app.util.Comparisons;

import java.util.Comparator;

/**
 * Orders edges by the ranks of their end nodes plus per-mode tie-breakers; in MODE_INDEX it orders
 * nodes instead. Every mode except MODE_INDEX casts both arguments to GraphEdge.
 */
class NodeOrderComparator implements Comparator {
  // Ordering modes.
  public static final byte MODE_BASE   = 0x00;
  public static final byte MODE_LAYER  = 0x01;
  public static final byte MODE_INDEX  = 0x02;
  public static final byte MODE_RANK   = 0x03;
  public static final byte MODE_GROUP  = 0x04;
  public static final byte MODE_WEIGHT = 0x05;
  public static final byte MODE_DEPTH  = 0x06;

  /**
   * Indexed by node index(), so it must cover the index of every node whose edges are compared.
   */
  protected int[] ranks;
  protected byte mode;

  public NodeOrderComparator(int[] ranks, byte mode) {
    this.ranks = ranks;
    this.mode  = mode;
  }
  
  public int compare(Object n1, Object n2) {
    GraphEdge  e1,e2;
    GraphNode o1, o2;
    GraphNode d1;
    LayoutGraph layout;
    switch (mode) {
      // Source rank, then source sort key, then target rank, then target sort key; edges equal on
      // all four return 0.
      case MODE_BASE:
        e1 = (GraphEdge)n1;
        e2 = (GraphEdge)n2;
        // The layout comes from the first edge only, so both edges must belong to the same
        // LayoutGraph.
        layout = (LayoutGraph)e1.getGraph();
        
        o1 = e1.source();
        d1 = e2.source();
        int rankn = Comparisons.compare(ranks[o1.index()],ranks[d1.index()]);
        if (rankn != 0)
          return rankn;
        
        int posDiff = Comparisons.compare(sortKeyPositive(EndConstraint.getSourceConstraint(layout, e1), layout.getSourceOffset(e1)),
            sortKeyPositive(EndConstraint.getSourceConstraint(layout, e2), layout.getSourceOffset(e2)));
        if (posDiff != 0) {
          return posDiff;
        }
        
        o1 = e1.target();
        d1 = e2.target();
        int rankt = Comparisons.compare(ranks[o1.index()],ranks[d1.index()]);
        if (rankt != 0)
          return rankt;
        
        int negDiff = Comparisons.compare(sortKeyNegative(EndConstraint.getTargetConstraint(layout, e1), layout.getTargetOffset(e1)),
            sortKeyNegative(EndConstraint.getTargetConstraint(layout, e2), layout.getTargetOffset(e2)));
        if (negDiff != 0) {
          return negDiff;
        }
        
        return 0;

      // Uses raw x offsets instead of sort keys, so end constraints play no part in this mode.
      case MODE_WEIGHT:
        e1 = (GraphEdge)n1;
        e2 = (GraphEdge)n2;
        layout = (LayoutGraph)e1.getGraph();

        o1 = e1.source();
        d1 = e2.source();

        // Edges whose sources lie on different ranks are ordered by
        // the ranks of their sources.
        int rankNumberDiff = Comparisons.compare(ranks[o1.index()], ranks[d1.index()]);
        if (rankNumberDiff == 0) {
          // On the same rank, edges are ordered by the x offset of their source ends.
          int diff = Comparisons.compare(layout.getSourceOffset(e1).x, layout.getSourceOffset(e2).x);
          if (diff == 0) {
            // Ties are broken by the x offset of their target ends.
          	return Comparisons.compare(layout.getTargetOffset(e1).x, layout.getTargetOffset(e2).x);
          } else {
            return diff;
          }
        } else {            
          return rankNumberDiff;
        }
      // The same as MODE_WEIGHT with target and source swapped: target rank, then target x, then
      // source x.
      case MODE_DEPTH:
        e1 = (GraphEdge)n1;
        e2 = (GraphEdge)n2;
        layout = (LayoutGraph)e1.getGraph();

        o1 = e1.target();
        d1 = e2.target();

        // Edges whose targets lie on different ranks are ordered by
        // the ranks of their targets.
        rankNumberDiff = Comparisons.compare(ranks[o1.index()], ranks[d1.index()]);
        if (rankNumberDiff == 0) {
          // On the same rank, edges are ordered by the x offset of their target ends.
          int targetDiff = Comparisons.compare(layout.getTargetOffset(e1).x, layout.getTargetOffset(e2).x);
          if (targetDiff == 0) {
            // Ties are broken by the x offset of their source ends.
            return Comparisons.compare(layout.getSourceOffset(e1).x, layout.getSourceOffset(e2).x);
          } else {
            return targetDiff;
          }
        } else {            
          return rankNumberDiff;
        }
      case MODE_RANK:
        // Orders edges by the sort keys of their target ends only.
        e1 = (GraphEdge)n1;
        e2 = (GraphEdge)n2;
        layout = (LayoutGraph)e1.getGraph();

        return Comparisons.compare(sortKeyNegative(EndConstraint.getTargetConstraint(layout, e1), layout.getTargetOffset(e1)),
				          sortKeyNegative(EndConstraint.getTargetConstraint(layout, e2), layout.getTargetOffset(e2)));


      case MODE_GROUP:
        // Orders edges by the sort keys of their source ends only.
        e1 = (GraphEdge)n1;
        e2 = (GraphEdge)n2;
        layout = (LayoutGraph)e1.getGraph();
        return Comparisons.compare(sortKeyPositive(EndConstraint.getSourceConstraint(layout, e1), layout.getSourceOffset(e1)),
				          sortKeyPositive(EndConstraint.getSourceConstraint(layout, e2), layout.getSourceOffset(e2)));

      // MODE_BASE with the ends swapped: target rank, target sort key, source rank, source sort
      // key.
      case MODE_LAYER:
        e1 = (GraphEdge)n1;
        e2 = (GraphEdge)n2;
        layout = (LayoutGraph)e1.getGraph();

        o1 = e1.target();
        d1 = e2.target();
        
        // rank of the targets
        int targetRank = Comparisons.compare(ranks[o1.index()], ranks[d1.index()]);
        if (targetRank == 0) {
        	// sort keys of the target ends
        	int targetKey = Comparisons.compare(sortKeyNegative(EndConstraint.getTargetConstraint(layout, e1), layout.getTargetOffset(e1)),
  				          sortKeyNegative(EndConstraint.getTargetConstraint(layout, e2), layout.getTargetOffset(e2)));
        	if (targetKey == 0) {
          		o1 = e1.source();
            	d1 = e2.source();
          		targetRank = Comparisons.compare(ranks[o1.index()],ranks[d1.index()]);
          		if (targetRank == 0) {
          			// sort keys of the source ends
        			int sourceKey = Comparisons.compare(sortKeyPositive(EndConstraint.getSourceConstraint(layout, e1), layout.getSourceOffset(e1)),
    				          sortKeyPositive(EndConstraint.getSourceConstraint(layout, e2), layout.getSourceOffset(e2)));
        			if (sourceKey == 0) {
        				return 0;
        			} else {
        				return sourceKey;
        			}
          		} else {
          			return targetRank;
          		}
        	} else {
        		return targetKey;
        	}
        	
        } else {
        	return targetRank;
        }

      // Compares nodes, not edges, by their own rank alone.
      case MODE_INDEX:
        o1 = (GraphNode)n1;
        o2 = (GraphNode)n2;
        return Comparisons.compare(ranks[o1.index()], ranks[o2.index()]);

      // An unknown mode is accepted by the constructor and only fails here, on the first
      // comparison.
      default:
        throw new IllegalStateException("Unknown mode " + mode);
    }
  }
  
  /** Sort key of a source end: side of the constraint first, then the offset. */
  public static final int sortKeyPositive(EndConstraint constraint, Point offset) {
    if (constraint == null) {
      return 0;
    }
    
    double offsetX = constraint.isStrong() ? offset.x : 0d;
    double offsetY = constraint.isStrong() ? offset.y : 0d;
    
    if (constraint.isAtEast()) {
    	return 10000 + (int)offsetY;
    } else if (constraint.isAtWest()) {
    	return -10000 - (int)offsetY;
    } else if (constraint.isAtNorth()) {
   		return -20000 - (int)offsetX;
    } else {    	
    	return (int)offsetX;
    }
  }

  /** Sort key of a target end: side of the constraint first, then the offset. */
  public static final int sortKeyNegative(EndConstraint constraint, Point offset) {
    if (constraint == null) {
      return 0;
    }
    
    double offsetX = constraint.isStrong() ? offset.x : 0d;
    double offsetY = constraint.isStrong() ? offset.y : 0d;
    
    if (constraint.isAtEast()) {
    	return 10000 - (int)offsetY;
    } else if (constraint.isAtWest()) {
    	return -10000 + (int)offsetY;
    } else if (constraint.isAtSouth()) {
    	return -20000 - (int)offsetX;
    } else {    	
    	return (int)offsetX;
    }
  }
  
  /**
   * The ranks arrays are compared by identity, not by content. Two comparators over equal copies
   * are therefore unequal.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof NodeOrderComparator)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    return (ranks == ((NodeOrderComparator)obj).ranks)
    && (mode == ((NodeOrderComparator)obj).mode);
  }

  public int hashCode() {
    // Arrays do not override hashCode, so this is an identity hash, matching the identity test in
    // equals.
    int elementCode = (this.ranks != null ? this.ranks.hashCode() : 0);
    return 31 * elementCode + this.mode;
  }
}
