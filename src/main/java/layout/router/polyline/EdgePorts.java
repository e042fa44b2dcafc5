package layout.router.polyline;

import app.reflect.GraphEdge;
import base.CellList;

/**
 * The port stubs of an edge at a node.
 */
class EdgePorts
{
    private final GraphEdge edge;
    private final CellList stubs = new CellList();

    EdgePorts(GraphEdge edge)
    {
        this.edge = edge;
    }


    /**
     * Returns the PortStubs, to which stubs may be appended.
     */
    CellList getStubs()
    {
        return stubs;
    }

    GraphEdge getEdge()
    {
        return edge;
    }
}
