package layout.router.polyline;

import app.reflect.GraphNode;

/**
 * A group of route edges that stands for one node of the input graph.
 */
class EdgeGroup
{
    private final GraphNode node;

    EdgeGroup(GraphNode node)
    {
        this.node = node;
    }


    /**
     * Returns the index of the input node that this group stands for.
     */
    int getIndex()
    {
        return node.index();
    }
}
