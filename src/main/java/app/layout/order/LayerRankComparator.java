/*
 * Orders edges ascending by the position of their target nodes, read from the owner's node
 * position array and cast to int before comparing.
 */
package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.util.Comparisons;

class LayerRankComparator implements Comparator {
	  private final LayerSequencer owner;

	  LayerRankComparator(LayerSequencer owner) {
	    this.owner = owner;
	  }
	  
	  public int compare(Object edge1, Object edge2) {
		  int rank, otherRank;
		  // If positions carry fractions, the cast drops them, so 2.3 and 2.9 would both compare
		  // as 2.
		  rank 		= (int) LayerSequencer.getNodePositions(owner)[((GraphEdge)edge1).target().index()];
		  otherRank 	= (int) LayerSequencer.getNodePositions(owner)[((GraphEdge)edge2).target().index()];
		  
		  
		  return Comparisons.compare(rank,otherRank);
	  }
}
