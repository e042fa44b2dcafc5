/*
 * Checks each mode of NodeOrderComparator by sorting edges or nodes of a four-node graph from both
 * starting orders and expecting their listed order. RANKS gives rank 0 to nodes 2 and 3 and rank 1
 * to nodes 0 and 1; end constraints live in the maps sc and tc.
 */
package app.layout.order;

import static app.layout.order.NodeOrderComparator.*;
import static layout.Heading.*;
import static org.junit.Assert.*;

import app.layout.EndConstraint;
import app.reflect.GraphEdge;
import app.reflect.GraphNode;
import app.reflect.NodeMap;
import geom.Point;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import layout.Heading;
import layout.LayoutGraph;
import org.junit.Before;
import org.junit.Test;

public class NodeOrderComparatorTest {
  static final int[] RANKS = {1, 1, 0, 0};
  static final EndConstraint FREE = new EndConstraint(null, true);

  LayoutGraph g = new LayoutGraph();
  GraphNode[] n = {g.createNode(), g.createNode(), g.createNode(), g.createNode()};
  NodeMap sc = new NodeMap(), tc = new NodeMap();

  @Before
  public void setUp() {
    // Registering both maps makes end constraints set through sc and tc reachable from the graph
    // under the source and target keys.
    g.setDataProvider(EndConstraint.SOURCE_CONSTRAINTS, sc);
    g.setDataProvider(EndConstraint.TARGET_CONSTRAINTS, tc);
  }

  /** Rows {source, target, source x, target x}; swap reverses each edge. */
  Object[] edges(boolean swap, int[][] rows) {
    Object[] es = new Object[rows.length];
    // With swap, row {a, b, x, y} becomes an edge from b to a with a source offset x of y and a
    // target offset x of x.
    int s = swap ? 1 : 0;
    for (int i = 0; i < rows.length; i++) {
      int[] r = rows[i];
      GraphEdge e = g.createEdge(n[r[s]], n[r[1 - s]]);
      g.setSourceOffset(e, new Point(r[2 + s], 0));
      g.setTargetOffset(e, new Point(r[3 - s], 0));
      // a fifth column leaves both ends unconstrained
      if (r.length < 5) {
        sc.set(e, FREE);
        tc.set(e, FREE);
      }
      es[i] = e;
    }
    return es;
  }

  GraphEdge end(boolean target, Heading side, boolean strong, double x, double y) {
    GraphEdge e = g.createEdge(n[0], n[1]);
    (target ? tc : sc).set(e, new EndConstraint(side, strong));
    if (target) {
      g.setTargetOffset(e, new Point(x, y));
    } else {
      g.setSourceOffset(e, new Point(x, y));
    }
    return e;
  }

  static void sorts(byte mode, Object... want) {
    OrderComparatorsTest.check(new NodeOrderComparator(RANKS, mode), want);
  }

  @Test
  public void baseAndLayerModesCompareRankThenSortKeyPerEnd() {
    int[][] rows = {{2, 2, 0, 0, 0}, {3, 0, 0, 0}, {2, 1, 0, 5}, {3, 2, 7, 0}, {0, 2, 0, 0}};
    // MODE_LAYER on the reversed edges must give the same order as MODE_BASE on the originals, so
    // the two modes read mirror ends.
    sorts(MODE_BASE, edges(false, rows));
    sorts(MODE_LAYER, edges(true, rows));
  }

  @Test
  public void weightAndDepthModesCompareRankThenRawOffsets() {
    int[][] rows = {{3, 0, 1, 2}, {2, 1, 1, 4, 0}, {2, 0, 3, 0, 0}, {0, 2, 0, 0}};
    sorts(MODE_WEIGHT, edges(false, rows));
    sorts(MODE_DEPTH, edges(true, rows));
  }

  @Test
  public void groupModeSortsBySourceSideThenStrongOffset() {
    // Source sides are expected in the order NORTH, WEST, unconstrained, SOUTH, EAST; the strong
    // end comes first under NORTH and WEST, the weak one under EAST.
    sorts(MODE_GROUP, end(false, NORTH, true, 3, 0), end(false, NORTH, false, 9, 0),
        end(false, WEST, true, 0, 5), end(false, WEST, false, 0, 9), end(false, null, false, 9, 0),
        end(false, SOUTH, true, 4, 0), end(false, EAST, false, 0, 9), end(false, EAST, true, 0, 5));
  }

  @Test
  public void rankModeSortsByTargetSideThenStrongOffset() {
    // Target sides go SOUTH, WEST, unconstrained, NORTH, EAST; strong comes first under SOUTH and
    // EAST, weak under WEST.
    sorts(MODE_RANK, end(true, SOUTH, true, 4, 0), end(true, SOUTH, false, 9, 0),
        end(true, WEST, false, 0, 9), end(true, WEST, true, 0, 5), end(true, null, false, 9, 0),
        end(true, NORTH, true, 3, 0), end(true, EAST, true, 0, 5), end(true, EAST, false, 0, 9));
  }

  @Test
  public void indexModeSortsNodesByRank() {
    sorts(MODE_INDEX, n[3], n[1]);
  }

  @Test
  public void unknownModeFailsOnFirstCompare() {
    NodeOrderComparator c = new NodeOrderComparator(RANKS, (byte)7);
    // Two edges make the sort call compare at least once; a single element needs no compare.
    List l = Arrays.asList(edges(false, new int[][] {{0, 1, 0, 0}, {1, 0, 0, 0}}));
    assertThrows(IllegalStateException.class, () -> Collections.sort(l, c));
  }

  @Test
  public void equalityFollowsRanksIdentityAndMode() {
    NodeOrderComparator c = new NodeOrderComparator(RANKS, MODE_BASE);
    assertEquals(c, new NodeOrderComparator(RANKS, MODE_BASE));
    assertEquals(c.hashCode(), new NodeOrderComparator(RANKS, MODE_BASE).hashCode());
    // A clone with equal contents is not equal, so the ranks array is compared by identity.
    assertNotEquals(c, new NodeOrderComparator(RANKS.clone(), MODE_BASE));
    assertNotEquals(c, new NodeOrderComparator(RANKS, MODE_LAYER));
    assertNotEquals(c.hashCode(), new NodeOrderComparator(RANKS, MODE_LAYER).hashCode());
  }
}
