/*
 * Tests how the polyline router accounts for node labels that edges may cross. It checks a bounds
 * calculator that widens a union of boxes, LabelCrossingRouter registering label boxes with a
 * BoundsBuilder, and the marking of partition cells that meet those labels. Every test works on
 * one node with box 0,0,100,100 and three labels: one inside the box, one outside it and one
 * listed under IGNORED_LABELS. JUnit builds a fresh instance for each test, so the factor map set
 * in one test does not reach the others.
 */
package layout.router.polyline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.reflect.GraphNode;
import app.reflect.NodeMap;
import geom.Point;
import geom.Rect;
import layout.LabelBox;
import layout.LabelLayout;
import layout.LabelModel;
import layout.LayoutGraph;
import layout.LayoutKeys;
import layout.NodeBox;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LabelCrossingRouterTest
{
    /**
     * Data provider key under which per-label crossing cost factors are looked up; without this
     * provider a label gets factor 1, as the later tests show.
     */
    private static final String FACTOR_KEY = "y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY";

    private final LayoutGraph graph = new LayoutGraph();
    /**
     * With the node at the origin, inside spans 10..30 by 10..20 within the node box, outside
     * spans 120..160 by 0..12 to its right, and ignored spans 150..160 by 150..160.
     */
    private final LabelLayout inside = label(10, 10, 20, 10);
    private final LabelLayout outside = label(120, 0, 40, 12);
    private final LabelLayout ignored = label(150, 150, 10, 10);

    public LabelCrossingRouterTest()
    {
        GraphNode node = graph.createNode();
        graph.setNodeBox(node, new NodeBox(0, 0, 100, 100));
        graph.setLabels(node, new LabelLayout[] {inside, outside, ignored});
        NodeMap ignoredLabels = new NodeMap();
        // Only the ignored label is marked, and none of the tests below ever see it registered.
        ignoredLabels.set(ignored, Boolean.TRUE);
        graph.setDataProvider(LayoutKeys.IGNORED_LABELS, ignoredLabels);
    }

    private static LabelLayout label(double dx, double dy, double width, double height)
    {
        return new LabelLayout(new LabelBox(0, 0, width, height), new LabelModel(), new Point(dx, dy));
    }

    /**
     * Runs the label pass on a fresh router with two switches set: enabled decides whether any
     * label is registered, and fixed decides whether labels inside the node box are left out.
     */
    private LabelCrossingRouter route(boolean enabled, boolean fixed, BoundsBuilder builder)
    {
        EdgeRouter router = new EdgeRouter();
        router.labelCrossingEnabled = enabled;
        router.portConfigFixed = fixed;
        LabelCrossingRouter crossing = new LabelCrossingRouter();
        crossing.layoutEdges(new RoutingContext(graph, router), builder);
        return crossing;
    }

    private static List registered(BoundsBuilder builder)
    {
        // A query cell from -1000 to 1000 on both axes covers every registered box, so this
        // returns all payloads.
        return builder.getIntersecting(new PartitionCell(-1000, -1000, 2000, 2000, null));
    }

    @Test
    public void computeBoundsWidensTheUnionAndLeavesTheGraphBox()
    {
        Rectangle2D before = graph.getBoundingBox();
        BoundsCalculator calculator = new BoundsCalculator(null, null);
        // The node box 0..100 by 0..100 and the payload 150..160 by -20..-10 unite to 0..160 by
        // -20..100; adding 100 on each side gives x -100, y -120, width 360, height 320.
        Rect bounds = calculator.computeBounds(graph, Arrays.asList(new Object[] {
                new BoundsPayload(new Rect(150, -20, 10, 10), null)}));
        assertEquals(-100, bounds.getX(), 0);
        assertEquals(-120, bounds.getY(), 0);
        assertEquals(360, bounds.getWidth(), 0);
        assertEquals(320, bounds.getHeight(), 0);
        // The graph's own bounding box is the same after computeBounds as before.
        assertEquals(before, graph.getBoundingBox());
    }

    @Test
    public void layoutEdgesRegistersLabelBoundsWithTheirFactors()
    {
        NodeMap factors = new NodeMap();
        factors.set(outside, Double.valueOf(2.5));
        graph.setDataProvider(FACTOR_KEY, factors);
        BoundsBuilder builder = new BoundsBuilder(null);
        // With fixed ports the inside label is skipped and the ignored one excluded, leaving only
        // outside.
        route(true, true, builder);
        List payloads = registered(builder);
        assertEquals(1, payloads.size());
        BoundsPayload payload = (BoundsPayload)payloads.get(0);
        // The label box 120,0,40,12 grown by 3 on each side gives 117,-3,46,18.
        assertEquals(117, payload.getBounds().getX(), 0);
        assertEquals(-3, payload.getBounds().getY(), 0);
        assertEquals(46, payload.getBounds().getWidth(), 0);
        assertEquals(18, payload.getBounds().getHeight(), 0);
        assertEquals(outside, LabelPayload.getLabel((LabelPayload)payload.getPayload()));
        assertEquals(2.5, LabelPayload.getFactor((LabelPayload)payload.getPayload()), 0);
    }

    @Test
    public void labelsInsideCountWithoutFixedPortsAndNothingCountsWhenDisabled()
    {
        BoundsBuilder builder = new BoundsBuilder(null);
        // Without fixed ports the inside label is registered as well, and comes first; with no
        // factor provider its factor is 1.
        route(true, false, builder);
        List payloads = registered(builder);
        assertEquals(2, payloads.size());
        LabelPayload first = (LabelPayload)((BoundsPayload)payloads.get(0)).getPayload();
        assertEquals(inside, LabelPayload.getLabel(first));
        assertEquals(1, LabelPayload.getFactor(first), 0);

        BoundsBuilder disabled = new BoundsBuilder(null);
        // With label crossing disabled, no label is registered at all.
        route(false, false, disabled);
        assertEquals(0, registered(disabled).size());
    }

    @Test
    public void addCrossingCostsMarksOnlyCellsThatMeetLabels()
    {
        LabelCrossingRouter crossing = route(true, true, new BoundsBuilder(null));
        PartitionCell crossed = new PartitionCell(130, 0, 10, 10, null);
        PartitionCell free = new PartitionCell(300, 300, 10, 10, null);
        // The cell 130..140 by 0..10 overlaps outside (120..160 by 0..12), while 300..310 meets no
        // label.
        crossing.addCrossingCosts(crossed);
        crossing.addCrossingCosts(free);
        // The crossed cell lists outside with factor 1, since no factor map is set in this
        // instance; the free cell gets neither property, not even an empty list.
        assertEquals(Arrays.asList(new Object[] {outside}), crossed.getProperty(CellKeys.CROSSED_LABELS));
        assertEquals(Arrays.asList(new Object[] {Double.valueOf(1)}), crossed.getProperty(CellKeys.CROSSING_FACTORS));
        assertNull(free.getProperty(CellKeys.CROSSED_LABELS));
        assertNull(free.getProperty(CellKeys.CROSSING_FACTORS));
    }
}
