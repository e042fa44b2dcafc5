/*
 * Unit tests for the polyline router's ordering helpers. They cover an edge-order graph that
 * merges repeated weights and is renumbered by computeOrder, weighted node ordering over a cycle,
 * the representative kept by NeighborState, a descending position comparator, a comparator that
 * remembers the crossing with the largest layer gap, and the mapping from headings, port sides and
 * constraints to Direction. Each test builds its own objects, so no state passes between tests. In
 * the comparator test the order of the compare calls matters, because the comparator keeps its
 * best conflict from one call to the next.
 */
package layout.router.polyline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.reflect.EdgeMap;
import app.reflect.GraphHierarchy;
import app.reflect.GraphNode;
import geom.Point;
import layout.Heading;
import layout.PortConstraint;
import layout.PortSide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EdgeOrderTest
{
    @Test
    public void edgeOrderGraphSumsWeightsAndOrdersByThem()
    {
        GraphHierarchy input = new GraphHierarchy();
        EdgeGroup g0 = new EdgeGroup(input.createNode());
        EdgeGroup g1 = new EdgeGroup(input.createNode());
        EdgeGroup g2 = new EdgeGroup(input.createNode());
        EdgeOrderGraph order = new EdgeOrderGraph(new EdgeRouter(), input);
        RouteEdge north0 = new RouteEdge(Heading.NORTH, 0, g0);
        RouteEdge north1 = new RouteEdge(Heading.NORTH, 0, g1);
        RouteEdge north2 = new RouteEdge(Heading.NORTH, 0, g2);
        RouteEdge south0 = new RouteEdge(Heading.SOUTH, 0, g0);
        // edges 1->0 and 4->3 sum up to 0, and are walked first
        order.addEdge(north0, north1, 2);
        order.addEdge(north0, north1, -2);
        // edges 3->2 and 5->0, each -5
        order.addEdge(north2, south0, 3);
        order.addEdge(north2, south0, 2);
        // Before ordering, the weights 3 and 2 added from north2 to south0 appear as one summed
        // entry, -05 on n3 pointing at n2. The opposing +2 and -2 between north0 and north1 show
        // as +00 on n1, so a repeated pair keeps one entry rather than two.
        assertTrue(order.toString().contains("n3-05 (n2)"));
        assertTrue(order.toString().contains("n1+00 (n0)"));

        // computeOrder gives the identity here, yet toString afterwards shows the summed 5 as +05
        // from n2 to n3 and from n0 to n5, and the cancelled pair no longer prints an entry. The
        // whole string is compared, blank line included, so any change to the formatting breaks
        // this assertion.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5}, order.computeOrder());
        assertEquals("Edge Order Graph:\nn0+05 (n5)  \nn1\nn2+05 (n3)  \n\nn3\nn4\nn5\n", order.toString());
    }

    @Test
    public void orderNodesBreaksACycleAtItsLightestEdge()
    {
        GraphHierarchy graph = new GraphHierarchy();
        List nodes = new ArrayList();
        for (int i = 0; i < 3; i++)
        {
            nodes.add(graph.createNode());
        }
        EdgeMap weights = graph.createEdgeMap();
        // Each row is source index, target index and weight, forming the cycle 0 to 1 (5), 1 to 2
        // (4), 2 to 0 (9).
        int[][] edges = {{0, 1, 5}, {1, 2, 4}, {2, 0, 9}};
        for (int k = 0; k < edges.length; k++)
        {
            weights.setInt(graph.createEdge((GraphNode)nodes.get(edges[k][0]), (GraphNode)nodes.get(edges[k][1])), edges[k][2]);
        }
        // Read as one position per node, {1, 2, 0} places node 2 first, then 0, then 1, so the
        // only edge running backwards is the weight-4 edge from 1 to 2, the lightest of the three;
        // a null first argument is passed.
        assertArrayEquals(new int[] {1, 2, 0}, EdgeRouter.orderNodes(null, graph, nodes, weights));
    }

    @Test
    public void neighborStateFollowsTheLatestNeighborAndLowestRank()
    {
        RouteEdge first = new RouteEdge(Heading.NORTH, 5, null);
        RouteEdge lower = new RouteEdge(Heading.SOUTH, 3, null);
        NeighborState state = new NeighborState(first);
        // A higher value, 7, leaves the first edge (value 5) as representative while the state
        // becomes 1.
        state.update(new RouteEdge(Heading.NORTH, 7, null));
        assertEquals(1, NeighborState.getState(state));
        assertSame(first, NeighborState.getRepresentative(state));
        // The south edge with the strictly lower value 3 takes over as representative, and the
        // state moves to 2.
        state.update(lower);
        assertEquals(2, NeighborState.getState(state));
        assertSame(lower, NeighborState.getRepresentative(state));
        // An equal value of 3 does not replace the representative, and the state stays at 2.
        state.update(new RouteEdge(Heading.NORTH, 3, null));
        assertEquals(2, NeighborState.getState(state));
        assertSame(lower, NeighborState.getRepresentative(state));
    }

    @Test
    public void positionComparatorPutsTheHighestPositionFirst()
    {
        RouteEdge e1 = new RouteEdge(Heading.EAST, 0, null);
        RouteEdge e2 = new RouteEdge(Heading.EAST, 0, null);
        RouteEdge e3 = new RouteEdge(Heading.EAST, 0, null);
        Map positions = new HashMap();
        positions.put(e1, Integer.valueOf(1));
        positions.put(e2, Integer.valueOf(3));
        positions.put(e3, Integer.valueOf(2));
        List edges = new ArrayList(Arrays.asList(new Object[] {e1, e2, e3}));
        // Edges are sorted by their mapped Integer in descending order, so positions 3, 2 and 1
        // give e2, e3, e1.
        java.util.Collections.sort(edges, new PositionComparator(new EdgeRouter(), positions));
        assertEquals(Arrays.asList(new Object[] {e2, e3, e1}), edges);
    }

    /**
     * Builds a LayerSegment between two points on the given layer; the comparator test reads layer
     * distances from these layers.
     */
    private static LayerSegment segment(double x1, double y1, double x2, double y2, int layer)
    {
        return new LayerSegment(new Point(x1, y1), new Point(x2, y2), layer);
    }

    @Test
    public void maxDifferenceComparatorKeepsTheWidestCrossing()
    {
        LayerSegment diagonal = segment(0, 0, 10, 10, 1);
        LayerSegment antidiagonal = segment(0, 10, 10, 0, 4);
        LayerSegment horizontal = segment(0, 5, 10, 5, 7);
        LayerSegment far = segment(20, 0, 30, 0, 9);
        // The comparator keeps the conflict with the largest layer gap across all compare calls,
        // so the calls below must stay in this order.
        MaxDifferenceComparator comparator = new MaxDifferenceComparator((ConflictAccessTag)null);
        // The segments here share no point, and the two segments at y 5 overlap along one line, so
        // neither pair records a conflict, even though the second pair's layers differ by 7.
        comparator.compare(diagonal, far);
        comparator.compare(horizontal, segment(0, 5, 20, 5, 0));
        assertFalse(MaxDifferenceComparator.hasConflict(comparator));

        // The diagonals cross at (5, 5) on layers 1 and 4, giving layer distance 3.
        comparator.compare(diagonal, antidiagonal);
        assertTrue(MaxDifferenceComparator.hasConflict(comparator));
        Conflict best = MaxDifferenceComparator.getBest(comparator);
        assertEquals(3, best.layerDistance);
        assertEquals(5, best.crossing.x, 1e-9);
        assertEquals(5, best.crossing.y, 1e-9);

        // This pair also crosses at (5, 5), with distance 7 - 4 = 3, which does not beat the
        // stored 3, so the same Conflict object stays best.
        comparator.compare(antidiagonal, horizontal);
        assertSame(best, MaxDifferenceComparator.getBest(comparator));
        // Layers 1 and 7 give 6, which is larger than 3, so this conflict replaces the best and
        // records horizontal as its second segment.
        comparator.compare(diagonal, horizontal);
        assertEquals(6, MaxDifferenceComparator.getBest(comparator).layerDistance);
        assertSame(horizontal, MaxDifferenceComparator.getBest(comparator).second);
    }

    @Test
    public void directionMapsHeadingsSidesAndConstraints()
    {
        Heading[] headings = {Heading.NORTH, Heading.SOUTH, Heading.EAST, Heading.WEST};
        PortSide[] sides = {PortSide.NORTH, PortSide.SOUTH, PortSide.EAST, PortSide.WEST};
        Direction[] expected = {Direction.HORIZONTAL, Direction.VERTICAL, Direction.BOTTOM, Direction.TOP};
        for (int i = 0; i < headings.length; i++)
        {
            // i ^ 1 pairs index 0 with 1 and 2 with 3, so each heading reverses to its partner's
            // direction, e.g. NORTH to VERTICAL and EAST to TOP.
            Direction reverse = expected[i ^ 1];
            assertSame(expected[i], Direction.fromDirection(headings[i]));
            assertSame(reverse, Direction.fromReverseDirection(headings[i]));
            assertSame(expected[i], Direction.fromOrientation(new PortConstraint(headings[i])));
            assertSame(expected[i], Direction.fromPortSide(sides[i]));
            assertSame(reverse, expected[i].opposite());
        }
        // A constraint without a heading maps to no direction.
        assertEquals(null, Direction.fromOrientation(new PortConstraint(null)));
    }
}
