/*
 * Checks the smaller order comparators, each built on a sequencer, orderer or map with fields the
 * test fills in, by sorting a listed order and its reverse and expecting the listed order back.
 */
package app.layout.order;

import static org.junit.Assert.*;

import app.reflect.GraphEdge;
import app.reflect.GraphNode;
import app.reflect.NodeMap;
import geom.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import layout.LayoutGraph;
import org.junit.Test;

public class OrderComparatorsTest {
  LayoutGraph g = new LayoutGraph();
  GraphNode[] n = {g.createNode(), g.createNode(), g.createNode()};

  /** Sorts want and its reverse, so every neighbour pair is compared both ways round. */
  static void check(Comparator c, Object... want) {
    for (int i = 0; i < 2; i++) {
      // A copy is sorted so want stays intact as the expected order.
      List l = new ArrayList(Arrays.asList(want));
      if (i == 0) {
        Collections.reverse(l);
      }
      Collections.sort(l, c);
      assertEquals(Arrays.asList(want), l);
    }
  }

  GraphEdge off(double sx, double sy, double tx, double ty) {
    GraphEdge e = g.createEdge(n[0], n[1]);
    g.setSourceOffset(e, new Point(sx, sy));
    g.setTargetOffset(e, new Point(tx, ty));
    return e;
  }

  @Test
  public void edgeOrderSortsByChosenOffsetLargestFirst() {
    LayerSequencer s = new LayerSequencer();
    s.graph = g;
    // Source offsets are a(3,1), b(1,3), c(2,2) and target offsets a(2,1), b(3,2), c(1,3); the
    // first flag picks the target end and the second the x over the y value, each sorted largest
    // first, so with false, true the source x values 3, 2, 1 give a, c, b.
    GraphEdge a = off(3, 1, 2, 1), b = off(1, 3, 3, 2), c = off(2, 2, 1, 3);
    check(new EdgeOrderComparator(s, false, true), a, c, b);
    check(new EdgeOrderComparator(s, false, false), b, c, a);
    check(new EdgeOrderComparator(s, true, true), b, a, c);
    check(new EdgeOrderComparator(s, true, false), c, b, a);
  }

  @Test
  public void layerNodeBreaksTiesLevelByLevel() {
    // target layer, chain, chain position, source layer, edge position, chain index
    int[][] rows = {{0, 1, 0, 0, 0, 0}, {1, 0, 2, 1, 1, 2}, {1, 1, 1, 1, 1, 2}, {1, 1, 2, 1, 0, 1},
        {1, 1, 0, 0, 1, 0}, {1, 1, 0, 1, 0, 0}, {1, 1, 0, 1, 1, 1}, {1, 1, 0, 1, 1, 2},
        {1, 1, 0, 1, 1, 0}};
    int k = rows.length;
    LayerSequencer s = new LayerSequencer();
    // Node 0 lies in layer 0 and node 1 in layer 1; the other arrays are indexed by edge in
    // creation order, matching the rows.
    s.nodeLayer = new int[] {0, 1};
    s.edgeChain = new int[k];
    s.chainPosition = new int[k];
    s.edgePosition = new int[k];
    s.chainIndex = new int[k];
    Object[] es = new Object[k];
    for (int i = 0; i < k; i++) {
      int[] r = rows[i];
      es[i] = g.createEdge(n[r[3]], n[r[0]]);
      s.edgeChain[i] = r[1];
      s.chainPosition[i] = r[2];
      s.edgePosition[i] = r[4];
      s.chainIndex[i] = r[5];
    }
    check(new LayerNodeComparator(s), es);
    // a sort never calls this way round at the last level, where a tie goes unseen
    assertTrue(new LayerNodeComparator(s).compare(es[8], es[7]) > 0);
  }

  @Test
  public void layerRankSortsByTargetPosition() {
    LayerSequencer s = new LayerSequencer();
    // The edge from node 0 to node 2 ends at position 1 and the edge from node 2 to node 1 at
    // position 2, so it comes first.
    s.nodePositions = new double[] {3, 2, 1};
    check(new LayerRankComparator(s), g.createEdge(n[0], n[2]), g.createEdge(n[2], n[1]));
  }

  @Test
  public void indexSortsNodesByHeldInteger() {
    KeyedOrder o = new KeyedOrder();
    // Node indices 1, 2 and 0 hold 3, 4 and 9, giving that order.
    o.indices.entries.put(Integer.valueOf(0), Integer.valueOf(9));
    o.indices.entries.put(Integer.valueOf(1), Integer.valueOf(3));
    o.indices.entries.put(Integer.valueOf(2), Integer.valueOf(4));
    check(new IndexComparator(o), n[1], n[2], n[0]);
  }

  @Test
  public void endpointSortsBySourceNodeOrder() {
    NodeOrderer o = new NodeOrderer();
    // Edge sources n[2] and n[0] stand first and second in nodeOrder.
    o.nodeOrder.addAll(Arrays.asList(n[2], n[0], n[1]));
    check(new NodeEndpointComparator(o), g.createEdge(n[2], n[1]), g.createEdge(n[0], n[2]));
  }

  @Test
  public void positionSortsBySourcePosition() {
    // Sources n[1] and n[2] hold positions 0 and 1 in the array.
    check(new PositionComparator(new LayerSweeper(), new int[] {2, 0, 1}),
        g.createEdge(n[1], n[0]), g.createEdge(n[2], n[1]));
  }

  @Test
  public void prioritySortsHighestFirst() {
    NodeMap p = new NodeMap();
    // Priorities 3, 1 and -2 give n[1], n[0], n[2].
    p.set(n[0], Double.valueOf(1));
    p.set(n[1], Double.valueOf(3));
    p.set(n[2], Double.valueOf(-2));
    check(new PriorityComparator(p), n[1], n[0], n[2]);
  }
}
