package app.layout.order;

import java.util.Comparator;
import app.reflect.GraphEdge;
import app.util.Comparisons;

/**
 * Keys in order: target layer, edge chain, chain position, source layer, edge position, chain
 * index.
 */
class LayerNodeComparator implements Comparator {
	  private final LayerSequencer owner;

	  LayerNodeComparator(LayerSequencer owner) {
	    this.owner = owner;
	  }

	  public int compare(Object edge1, Object edge2) {
			int nodeId;
			int layer,prevLayer;
			nodeId=((GraphEdge)edge1).target().index();
			layer=owner.nodeLayer[nodeId]; 
			 
			nodeId=((GraphEdge)edge2).target().index();
			prevLayer=owner.nodeLayer[nodeId]; 
			
			int cmpr=Comparisons.compare(layer,prevLayer);
			
			if (cmpr!=0) {
				return cmpr;
			}

	    	int id,prevId;
	    	
	    	// edge indices
	    	id=((GraphEdge)edge1).index();
	    	prevId=((GraphEdge)edge2).index();

			cmpr=Comparisons.compare(owner.edgeChain[id],owner.edgeChain[prevId]);
			if (cmpr!=0) {
				return cmpr;
			}
	    	
			int chainEnd =owner.chainPosition[id];
			int chainPrevEnd =owner.chainPosition[prevId];
			
			// edges with a chain position come first, ordered by that position
			if (chainEnd>0) {
				if (chainPrevEnd>0) {
					return Comparisons.compare(chainEnd,chainPrevEnd);
				} else {
					return -1;
				}
			} else if (chainPrevEnd>0){
				return 1;
			}
			
			
			// layer of the source nodes
			nodeId=((GraphEdge)edge1).source().index();
			layer=owner.nodeLayer[nodeId]; 
			
			nodeId=((GraphEdge)edge2).source().index();
			prevLayer=owner.nodeLayer[nodeId]; 
			cmpr=Comparisons.compare(layer,prevLayer);
			

			if (cmpr!=0) {
				return cmpr;
			}
				
			// position of the edges
			cmpr=Comparisons.compare(owner.edgePosition[id],owner.edgePosition[prevId]);
			if (cmpr!=0) {
				return cmpr;
			}

			// finally chain index
			chainEnd =owner.chainIndex[id];
			chainPrevEnd =owner.chainIndex[prevId];
				
			// The same rule applies to chain index. Two edges without an index return 0.
			if (chainEnd>0) {
				if (chainPrevEnd>0) {
					return Comparisons.compare(chainEnd,chainPrevEnd);
				} else {
					return -1;
				}
			} else if (chainPrevEnd>0){
				return 1;
			} else {
				return 0;
			}
	  }
}
