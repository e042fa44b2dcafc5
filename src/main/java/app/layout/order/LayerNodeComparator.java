/*
 * Sorts edges for a layer sequencer by a cascade of keys read from the owner's arrays: target
 * layer, chain, chain position, source layer, edge position and chain index. Each key is consulted
 * only when all earlier keys tie. The layer array is indexed by node index and the other arrays by
 * edge index, so each array must cover every index it is asked for.
 */
package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.util.Comparisons;

class LayerNodeComparator implements Comparator {
	  private final LayerSequencer owner;

	  LayerNodeComparator(LayerSequencer owner) {
	    this.owner = owner;
	  }

	  /**
	   * Returns the first nonzero result of the cascade, always ascending, so an edge whose target
	   * lies on a lower layer sorts earlier.
	   */
	  public int compare(Object edge1, Object edge2) {
			int nodeId;
			int layer,otherLayer;
			nodeId=((GraphEdge)edge1).target().index();
			layer=owner.nodeLayer[nodeId]; 
			 
			nodeId=((GraphEdge)edge2).target().index();
			otherLayer=owner.nodeLayer[nodeId]; 
			
			int cmpr=Comparisons.compare(layer,otherLayer);
			
			if (cmpr!=0) {
				return cmpr;
			}

	    	int id,otherId;
	    	
	    	// edge indices
	    	id=((GraphEdge)edge1).index();
	    	otherId=((GraphEdge)edge2).index();

			// Within one target layer, edges are grouped by their edgeChain value before any
			// position key is looked at.
			cmpr=Comparisons.compare(owner.edgeChain[id],owner.edgeChain[otherId]);
			if (cmpr!=0) {
				return cmpr;
			}
	    	
			// Only values above zero count as a position. For example, 4 against 0 returns -1,
			// while 0 against 0 falls through to the source layer.
			int chainValue =owner.chainPosition[id];
			int otherChainValue =owner.chainPosition[otherId];
			
			// edges with a chain position come first, ordered by that position
			if (chainValue>0) {
				if (otherChainValue>0) {
					return Comparisons.compare(chainValue,otherChainValue);
				} else {
					return -1;
				}
			} else if (otherChainValue>0){
				return 1;
			}
			
			
			// layer of the source nodes
			nodeId=((GraphEdge)edge1).source().index();
			layer=owner.nodeLayer[nodeId]; 
			
			nodeId=((GraphEdge)edge2).source().index();
			otherLayer=owner.nodeLayer[nodeId]; 
			cmpr=Comparisons.compare(layer,otherLayer);
			

			if (cmpr!=0) {
				return cmpr;
			}
				
			// position of the edges
			cmpr=Comparisons.compare(owner.edgePosition[id],owner.edgePosition[otherId]);
			if (cmpr!=0) {
				return cmpr;
			}

			// finally chain index
			chainValue =owner.chainIndex[id];
			otherChainValue =owner.chainIndex[otherId];
				
			if (chainValue>0) {
				if (otherChainValue>0) {
					return Comparisons.compare(chainValue,otherChainValue);
				} else {
					return -1;
				}
			} else if (otherChainValue>0){
				return 1;
			} else {
				return 0;
			}
	  }
}
