/*
 * Tests how a polyline route is cut into chain segments and joins, how a node layouter counts
 * shared port entries and the space they take, and how a SegmentNode gathers the partition cells
 * at the ends of its current edge. SegmentChainBuilder takes a router, a route and whether the
 * route is closed; getSegments and toPath then read its result. NodeLayoutBuilder pairs build with
 * release on one NodeLayouter, which counts uses per entry and drops an entry only once its count
 * reaches zero. SegmentNode takes its extent and cells from the partition set on the router.
 */
package layout.router.polyline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.reflect.GraphEdge;
import app.reflect.GraphNode;
import base.CellList;
import geom.Point;
import geom.Rect;
import layout.LayoutGraph;
import layout.NodeBox;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class SegmentChainTest
{
    /**
     * Turns a flat x, y array into route points, two numbers per point, and attaches the
     * per-segment weights or null.
     */
    private static EdgeRoute route(double[] xy, Double[] weights)
    {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++)
        {
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        EdgeRoute route = new EdgeRoute(points);
        route.segmentWeights = weights != null ? Arrays.asList(weights) : null;
        return route;
    }

    @Test
    public void openRouteJoinsAShortTurnAndTrims()
    {
        // Three segments: 40 long along y 0, a 4-long turn up x 40, then 40 long along y 4.
        SegmentChainBuilder builder = new SegmentChainBuilder(new PolylineRouter(),
                route(new double[] {0, 0, 40, 0, 40, 4, 80, 4}, null), false);
        List chain = builder.getSegments();
        // The chain holds a join of the first two segments, which share one corner point object,
        // and then the last segment alone.
        assertEquals(2, chain.size());
        ChainJoin join = (ChainJoin)chain.get(0);
        ChainSegment last = (ChainSegment)chain.get(1);
        assertSame(join.pred.end, join.succ.start);
        assertEquals(17.5, join.pred.trimLength, 1e-9);
        assertEquals(0, join.succ.trimLength, 1e-9);
        assertEquals(2, last.trimLength, 1e-9);
        // toPath lists each of the three segments' start and end in turn, so the corners (40,0)
        // and (40,4) appear twice each, six points in all.
        double[] expected = {0, 0, 40, 0, 40, 0, 40, 4, 40, 4, 80, 4};
        int k = 0;
        for (Iterator iter = builder.toPath().iterator(); iter.hasNext(); k += 2)
        {
            Point p = (Point)iter.next();
            assertEquals(expected[k], p.x, 0);
            assertEquals(expected[k + 1], p.y, 0);
        }
        // k grows by two per point, so 12 confirms that no extra points follow.
        assertEquals(expected.length, k);
    }

    @Test
    public void equalPointsAreSkippedAndShortRoutesGiveNothing()
    {
        PolylineRouter router = new PolylineRouter();
        // The repeated (0,0) yields no zero-length segment, leaving one segment, and a single
        // point yields neither segments nor path points.
        assertEquals(1, new SegmentChainBuilder(router, route(new double[] {0, 0, 0, 0, 10, 0}, null), false).getSegments().size());
        SegmentChainBuilder single = new SegmentChainBuilder(router, route(new double[] {0, 0}, null), false);
        assertEquals(0, single.getSegments().size());
        assertEquals(0, single.toPath().size());
    }

    @Test
    public void closedRouteTakesTheStoredWeightsInTurn()
    {
        // The closed square has more segments than the two stored weights: the first two take 2
        // and 3 in order, and the last gets weight 0 and no trim.
        List chain = new SegmentChainBuilder(new PolylineRouter(),
                route(new double[] {0, 0, 10, 0, 10, 10, 0, 10}, new Double[] {Double.valueOf(2), Double.valueOf(3)}), true).getSegments();
        ChainJoin join = (ChainJoin)chain.get(0);
        ChainSegment last = (ChainSegment)chain.get(1);
        assertEquals(2, join.pred.weight, 0);
        assertEquals(3, join.succ.weight, 0);
        assertEquals(0, last.weight, 0);
        assertEquals(0, last.trimLength, 0);
    }

    @Test
    public void nodeLayoutBuilderSharesEntriesByKeyAndReleasesThem()
    {
        // Stubs flagged true land in the horizontal list and the one flagged false in the vertical
        // list; the keyed stubs of both sources share one horizontal entry.
        NodeLayouter layouter = new NodeLayouter(null, 2);
        StubKey key = new StubKey();
        EdgePorts ports = new EdgePorts(null);
        ports.getStubs().append(new PortStub(true, new Span(10, 30), key));
        ports.getStubs().append(new PortStub(true, new Span(40, 50), key));
        ports.getStubs().append(new PortStub(false, new Span(5, 15), null));
        EdgePorts other = new EdgePorts(null);
        other.getStubs().append(new PortStub(true, new Span(0, 5), key));
        // Both caches are filled so that the test can see build clear them.
        NodeLayouter.setHorizontalCache(layouter, "cached");
        NodeLayouter.setVerticalCache(layouter, "cached");

        NodeLayoutBuilder builder = new NodeLayoutBuilder(layouter, ports);
        // Building twice from the same ports adds the source once and does not raise the count
        // past 2, one use per keyed stub.
        builder.build();
        builder.build();
        CellList horizontal = NodeLayouter.getHorizontalEntries(layouter);
        PortEntry shared = (PortEntry)horizontal.firstCell().getValue();
        assertEquals(1, NodeLayouter.getSources(layouter).size());
        assertEquals(1, horizontal.size());
        assertEquals(2, shared.usageCount);
        assertEquals(1, NodeLayouter.getVerticalEntries(layouter).size());
        // Spaces 0 and 2 are the horizontal outer ends 10 and 50 moved inward by 2, and spaces 1
        // and 3 are the vertical stub's 5 and 15 moved inward by 2.
        assertEquals(12, NodeLayouter.getSpace(layouter, 0), 0);
        assertEquals(7, NodeLayouter.getSpace(layouter, 1), 0);
        assertEquals(48, NodeLayouter.getSpace(layouter, 2), 0);
        assertEquals(13, NodeLayouter.getSpace(layouter, 3), 0);
        assertNull(layouter.horizontalCache);
        assertNull(layouter.verticalCache);

        NodeLayoutBuilder second = new NodeLayoutBuilder(layouter, other);
        second.build();
        // The other source's keyed stub reuses the same entry, raising its count to 3.
        assertEquals(3, shared.usageCount);
        // Releasing the first source takes back both of its uses, drops its vertical entry and
        // removes it from the sources, while the entry stays in place for other.
        builder.release();
        assertEquals(1, shared.usageCount);
        assertEquals(1, horizontal.size());
        assertEquals(0, NodeLayouter.getVerticalEntries(layouter).size());
        assertSame(other, NodeLayouter.getSources(layouter).firstCell().getValue());
        // With its last use gone, the shared entry is removed.
        second.release();
        assertEquals(0, horizontal.size());

        // releasing one of two edges keeps the space of the other
        EdgePorts low = new EdgePorts(null);
        low.getStubs().append(new PortStub(true, new Span(10, 30), null));
        EdgePorts high = new EdgePorts(null);
        high.getStubs().append(new PortStub(true, new Span(40, 60), null));
        NodeLayoutBuilder lowBuilder = new NodeLayoutBuilder(layouter, low);
        lowBuilder.build();
        new NodeLayoutBuilder(layouter, high).build();
        lowBuilder.release();
        // Only high's span 40..60 remains, giving 40 + 2 and 60 - 2.
        assertEquals(42, NodeLayouter.getSpace(layouter, 0), 0);
        assertEquals(58, NodeLayouter.getSpace(layouter, 2), 0);
    }

    @Test
    public void segmentNodeCollectsTheCellsOfItsEdge()
    {
        LayoutGraph graph = new LayoutGraph();
        GraphNode source = graph.createNode();
        GraphNode target = graph.createNode();
        graph.setNodeBox(source, new NodeBox(0, 0, 10, 10));
        graph.setNodeBox(target, new NodeBox(50, 0, 10, 10));
        GraphEdge edge = graph.createEdge(source, target);
        // near overlaps the source box, across overlaps the target box at 50..60, and far overlaps
        // neither.
        PartitionCell near = new PartitionCell(0, 0, 20, 20, null);
        PartitionCell across = new PartitionCell(45, 0, 10, 10, null);
        PartitionCell far = new PartitionCell(100, 100, 5, 5, null);
        EdgeRouter router = new EdgeRouter();
        router.partition = new Partition(graph, new Rect(0, 0, 200, 100), Arrays.asList(new Object[] {near, across, far}));
        SegmentNode node = new SegmentNode(null, new RoutingContext(graph, router));
        // The extent equals the partition's width plus height, 200 + 100.
        assertEquals(300, node.getExtent(), 0);

        // Setting the edge fills the outgoing cells from the source side and the incoming cells
        // from the target side.
        node.setCurrent(edge);
        assertSame(router.getRouteInfo(edge), node.getRouteInfo());
        assertEquals(1, node.getOutgoingCount());
        assertSame(near, node.getOutgoing(0));
        assertSame(across, node.getIncoming(0));
        assertEquals(20, node.getOutgoingBounds().getMaxX(), 0);
        // Adding the same cell twice counts it once, and the outgoing bounds grow to cover far, up
        // to y 105.
        node.addOutgoing(far);
        node.addOutgoing(far);
        assertEquals(2, node.getOutgoingCount());
        assertEquals(105, node.getOutgoingBounds().getMaxY(), 0);
        assertEquals(0, node.getOutgoingBounds().getMinY(), 0);
        assertEquals(55, node.getIncomingBounds().getMaxX(), 0);
        // Adding near to the incoming cells moves their left edge to 0 and brings the count to
        // two.
        node.addIncoming(near);
        assertEquals(0, node.getIncomingBounds().getMinX(), 0);
        assertEquals(2, node.getIncomingCount());
    }
}
