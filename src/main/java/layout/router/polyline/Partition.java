package layout.router.polyline;

import app.reflect.GraphNode;
import geom.Rect;
import layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cells into which the area of a graph is divided.
 */
class Partition
{
    private final LayoutGraph graph;
    private final Rect bounds;
    private final List cells;

    Partition(LayoutGraph graph, Rect bounds, List cells)
    {
        this.graph = graph;
        this.bounds = bounds;
        this.cells = cells;
    }

    Rect getBounds()
    {
        return bounds;
    }


    /**
     * Returns the cells that the node's box meets.
     */
    List getCells(GraphNode node)
    {
        Rect box = graph.getNodeBox(node);
        List result = new ArrayList();
        for (Iterator iter = cells.iterator(); iter.hasNext();)
        {
            PartitionCell cell = (PartitionCell)iter.next();
            if (cell.meets(box))
            {
                result.add(cell);
            }
        }
        return result;
    }
}
