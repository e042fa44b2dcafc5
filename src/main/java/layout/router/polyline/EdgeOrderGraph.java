/*
 * Builds a helper directed graph with two nodes for each node of a given hierarchy and sums signed
 * integer weights between pairs of those nodes. The normalized graph is then passed to
 * EdgeRouter.orderNodes to get an order. Callers call addEdge any number of times and then
 * computeOrder. computeOrder rewrites the graph by dropping zero-weight edges and flipping
 * negative ones, so any later adjustOrder call sees the normalized weights.
 */
package layout.router.polyline;

import app.table.KeyNode;
import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.GraphEdge;
import app.reflect.GraphHierarchy;
import app.reflect.GraphNode;
import layout.Heading;

import java.util.ArrayList;

/**
 * This class stores the order and weight costs of a directed graph.
 */
class EdgeOrderGraph
{
    final GraphHierarchy graph;
    EdgeMap weights;
    final ArrayList nodes;
    private final int nodeCount;
    private final EdgeRouter router;
    private static final long seed = KeyNode.newRange(6908678944874802149L, -7231196088735197338L, null).next(238168152673792L);

    EdgeOrderGraph(EdgeRouter router, GraphHierarchy h)
    {
        this.router = router;
        // Indices below nodeCount/2 form the first half and the rest form the second half. Group
        // index k maps to k in the first half and to k + nodeCount/2 in the second.
        this.nodeCount = 2 * h.nodeCount(); // two nodes for each node of the given graph
        // construct a directed graph that represent the edge order
        graph = new GraphHierarchy();
        nodes = new ArrayList(nodeCount);
        int i = 0;
        while (true)
        {
            if (i >= nodeCount) break;
            nodes.add(graph.createNode());
            i++;
        }
        weights = graph.createEdgeMap();
    }


    int getNodeCount()
    {
        return nodeCount;
    }


    /**
     * A NORTH or WEST heading places a group in the first half; any other heading places it in the
     * second. The pair gets +weight in one half and -weight in the mirrored half. For example,
     * with nodeCount 10, a NORTH group 2, a SOUTH group 3 and weight 4 give adjustOrder(2, 8, 4)
     * and adjustOrder(7, 3, -4).
     */
    void addEdge(RouteEdge source, RouteEdge target, int weight)
    {
        boolean sourceFirstHalf = source.getHeading() == Heading.NORTH || source.getHeading() == Heading.WEST;
        boolean targetFirstHalf = target.getHeading() == Heading.NORTH || target.getHeading() == Heading.WEST;

        // add edges for both halves of the node list
        adjustOrder(source.getGroup().getIndex() + (sourceFirstHalf ? 0 : nodeCount / 2),
                target.getGroup().getIndex() + (targetFirstHalf ? 0 : nodeCount / 2), weight);
        adjustOrder(source.getGroup().getIndex() + (sourceFirstHalf ? nodeCount / 2 : 0),
                target.getGroup().getIndex() + (targetFirstHalf ? nodeCount / 2 : 0), -weight);
    }


    /**
     * Edges are stored only from the higher index to the lower one. When mi < mj the indices swap
     * and delta is negated, which keeps one edge per unordered pair, so adjustOrder(2, 8, 4) adds
     * -4 to edge 8->2. An existing edge has delta added to its weight; a new edge starts from 0.
     */
    void adjustOrder(int mi, int mj, int delta)
    {
        if (mi < mj)
        {
            int h = mi;
            mi = mj;
            mj = h;
            delta = -delta;
        }
        GraphNode i = (GraphNode)nodes.get(mi);
        GraphNode j = (GraphNode)nodes.get(mj);
        // get an edge connecting nodes i and j
        GraphEdge edge = null;
        int oldDelta = 0;
        if (i.outDegree() > 0)
        {
            EdgeCursor ec = i.outEdges();
            while (ec.ok())
            {
                GraphEdge e = ec.edge();
                if (e.target().equals(j))
                {
                    edge = e;
                    oldDelta = weights.getInt(edge);
                    break;
                }
                ec.next();
            }
        }
        // create an edge if no edge was found
        if (edge == null)
        {
            edge = graph.createEdge(i, j);
        }
        // update delta
        weights.setInt(edge, oldDelta + delta);
    }


    int[] computeOrder()
    {
        normalizeWeights();
        return EdgeRouter.orderNodes(router, graph, nodes, weights);
    }


    /**
     * Runs before ordering so that every edge left has a positive weight. An edge of weight 0 is
     * removed, and an edge of weight -3 is reversed and set to 3.
     */
    private void normalizeWeights()
    {
        // normalize weights:
        // any negative values is turned to positive value after having changed the
        // direction of the edge, any zero values is removed at all
        EdgeCursor edges = graph.edges();
        while (edges.ok())
        {
            GraphEdge vn = edges.edge();
            int weight = weights.getInt(vn);
            if (weight == 0)
            {
                graph.removeEdge(vn);
            }
            if (weight < 0)
            {
                graph.reverseEdge(vn);
                weights.setInt(vn, -weight);
            }
            edges.next();
        }
    }


    /**
     * Lists each node's outgoing edges as a sign and at least two digits, so 5 prints as +05 and
     * -12 as -12. A blank line separates the second half of the nodes.
     */
    public String toString()
    {
        long key = seed ^ 0x3f1ca554ae2cL;
        StringBuffer buffer = new StringBuffer();
        buffer.append("Edge Order Graph:\n");
        int i = 0;
        while (true)
        {
            while (i < nodeCount)
            {
                GraphNode node = (GraphNode)nodes.get(i);
                if (i == nodeCount / 2)
                {
                    buffer.append("\n");
                }
                buffer.append(node.toString());
                EdgeCursor cursor = node.outEdges();
                while (cursor.ok())
                {
                    GraphEdge e = cursor.edge();
                    int weight = weights.getInt(e);
                    if (weight >= 0)
                    {
                        buffer.append("+");
                    }
                    else
                    {
                        buffer.append("-");
                    }
                    if (Math.abs(weight) < 10)
                    {
                        buffer.append(0);
                    }
                    buffer.append(Math.abs(weight));
                    buffer.append(" (");
                    buffer.append(e.target().toString());
                    buffer.append(")  ");
                    cursor.next();
                }
                buffer.append("\n");
                i++;
            }
            return buffer.toString();
        }
    }
}
