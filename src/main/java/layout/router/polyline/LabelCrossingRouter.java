package layout.router.polyline;

import app.table.KeyNode;
import app.reflect.GraphNode;
import app.reflect.NodeCursor;
import app.reflect.NodeMapView;
import geom.Extent;
import geom.Rect;
import layout.LabelLayout;
import layout.LayoutGraph;
import layout.LayoutKeys;
import layout.NodeBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers the bounds of node labels and adds label crossing costs to cells.
 */
class LabelCrossingRouter extends CostContributor
{
    /**
     * Labels grow by this amount on each side, e.g. a 40 by 12 label becomes 46 by 18.
     */
    private static final double LABEL_MARGIN = 3.0;
    boolean crossingEnabled;
    private static final long seed = KeyNode.newRange(-5583843619180631771L, -5466152055717663364L, null).next(262839661148594L);

    public void layoutEdges(RoutingContext context, BoundsBuilder builder)
    {
        long key = seed ^ 0x130d27b2afe8L;
        // The base setup runs even when label crossing is disabled.
        super.layoutEdges(context, builder);

        // calculate and add bounds of the labels to the builder
        // get crossing flag from routing context
        crossingEnabled = context.getRouting().isLabelCrossingEnabled();

        // When disabled, no label bounds are registered, and addCrossingCosts does nothing as
        // well.
        if (!crossingEnabled)
        {
            return;
        }

        // get the crossing cost factors
        NodeMapView factors = context.getGraph().getDataProvider("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY");

        // check, if labels inside their node may be skipped
        boolean isPortCfgFixed = context.getRouting().isPortConfigFixed();

        // get the graph
        LayoutGraph graph = context.getGraph();

        // get the labels to ignore
        NodeMapView ignoredLabels = graph.getDataProvider(LayoutKeys.IGNORED_LABELS);
        NodeCursor cursor = graph.nodes();
        while (cursor.ok())
        {
            GraphNode n = cursor.node();
            NodeBox nodeBox = graph.getNodeBox(n);
            // iterate over all labels of the node
            LabelLayout[] labels = graph.getLabels(n);
            for (int i = 0; i < labels.length; i++)
            {
                LabelLayout label = labels[i];

                // test, if we need to pay attention to this label
                if (ignoredLabels != null && ignoredLabels.getBool(label))
                {
                    // Labels flagged in the IGNORED_LABELS provider are never registered.
                    continue;
                }

                // compute bounds of this label
                Rect labelBounds = computeLabelBounds(label, nodeBox);

                // check, if the label lies completely inside its node
                if (isPortCfgFixed
                        && nodeBox.getX() <= labelBounds.x
                        && nodeBox.getX() + nodeBox.getWidth() >= labelBounds.getX() + labelBounds.getWidth()
                        && nodeBox.getY() <= labelBounds.getY()
                        && nodeBox.getY() + nodeBox.getHeight() >= labelBounds.getY() + labelBounds.getHeight())
                {
                    // Labels inside their node are skipped only with a fixed port configuration; a
                    // label touching the node border still counts as inside.
                    continue;
                }

                // create a little margin around the bounds
                Rect bounds = expandBounds(labelBounds);

                // Without a factor provider every label uses factor 1.
                double crossingFactor = (factors != null) ? factors.getDouble(label) : 1;

                // create a special payload object
                LabelPayload payload = new LabelPayload(label, crossingFactor, null);

                // register the label bounds together with payload at the builder
                builder.add(bounds, payload);
            }
            cursor.next();
        }
    }


    private static Rect computeLabelBounds(LabelLayout label, NodeBox nodeBox)
    {
        Extent size = label.getBox().getSize();
        // The placement follows from the label size, the node box and the label's model parameter.
        return label.getModel().getPlacement(size, nodeBox, label.getModelParameter()).getBoundingBox();
    }


    private static Rect expandBounds(Rect bounds)
    {
        return new Rect(bounds.getX() - LABEL_MARGIN,
                bounds.getY() - LABEL_MARGIN,
                bounds.getWidth() + 2 * LABEL_MARGIN,
                bounds.getHeight() + 2 * LABEL_MARGIN);
    }


    public void addCrossingCosts(PartitionCell shape)
    {
        if (!crossingEnabled)
        {
            return;
        }
        // iterate over obstacles for this shape
        Iterator iter = getBoundsBuilder().getIntersecting(shape).iterator();
        List labels = new ArrayList();
        List factors = new ArrayList();
        int n;
        while (true)
        {
            if (iter.hasNext())
            {
                BoundsPayload bpl = (BoundsPayload)iter.next();
                // Only label payloads count; other obstacles crossing the cell are skipped.
                n = bpl.getPayload() instanceof LabelPayload ? 1 : 0;
                if (n == 0)
                {
                    continue;
                }
                LabelPayload payload = (LabelPayload)bpl.getPayload();
                labels.add(LabelPayload.getLabel(payload));
                // labels and factors are filled in step, so entry k of one belongs to entry k of
                // the other.
                factors.add(new Double(LabelPayload.getFactor(payload)));
                continue;
            }
            n = labels.size();
            break;
        }

        // store the crossed labels and their factors at the shape
        if (n > 0)
        {
            // Properties are set only when at least one label is crossed; otherwise the cell's
            // existing properties stay as they are.
            shape.setProperty(CellKeys.CROSSED_LABELS, labels);
            shape.setProperty(CellKeys.CROSSING_FACTORS, factors);
        }
    }
}
