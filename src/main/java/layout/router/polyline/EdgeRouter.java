package layout.router.polyline;

import app.reflect.EdgeCursor;
import app.reflect.EdgeMap;
import app.reflect.GraphEdge;
import app.reflect.GraphHierarchy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The polyline edge router: its settings, its partition and the route infos of the edges.
 */
class EdgeRouter
{
    boolean labelCrossingEnabled;
    boolean portConfigFixed;
    Partition partition;
    private final Map routeInfos = new HashMap();

    boolean isLabelCrossingEnabled()
    {
        return labelCrossingEnabled;
    }

    boolean isPortConfigFixed()
    {
        return portConfigFixed;
    }

    Partition getPartition()
    {
        return partition;
    }


    /**
     * Returns the route infos of the edge, made on the first call.
     */
    EdgeInfo getRouteInfo(GraphEdge edge)
    {
        EdgeInfo info = (EdgeInfo)routeInfos.get(edge);
        if (info == null)
        {
            info = new EdgeInfo();
            routeInfos.put(edge, info);
        }
        return info;
    }


    /**
     * Orders the nodes of the list so that each edge's source comes before its target. The edges
     * are taken heaviest first, and an edge that would close a cycle with those taken before gives
     * way; nodes free to go in any order keep the order of the list.
     * @return for each node, by its place in the list, its place in the order
     */
    static int[] orderNodes(EdgeRouter router, GraphHierarchy graph, List nodes, final EdgeMap weights)
    {
        int n = nodes.size();
        List edges = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
        {
            edges.add(ec.edge());
        }
        Collections.sort(edges, new Comparator()
        {
            public int compare(Object e1, Object e2)
            {
                return weights.getInt(e2) - weights.getInt(e1);
            }
        });
        // the kept edges, as lists of successors
        List[] successors = new List[n];
        for (int i = 0; i < n; i++)
        {
            successors[i] = new ArrayList();
        }
        int[] inDegree = new int[n];
        for (int k = 0; k < edges.size(); k++)
        {
            GraphEdge edge = (GraphEdge)edges.get(k);
            int s = nodes.indexOf(edge.source());
            int t = nodes.indexOf(edge.target());
            if (!reaches(successors, t, s, new boolean[n]))
            {
                successors[s].add(Integer.valueOf(t));
                inDegree[t]++;
            }
        }
        // take the first node of the list that nothing left points to
        int[] order = new int[n];
        boolean[] placed = new boolean[n];
        for (int place = 0; place < n; place++)
        {
            int i = 0;
            while (placed[i] || inDegree[i] > 0)
            {
                i++;
            }
            placed[i] = true;
            order[i] = place;
            for (int k = 0; k < successors[i].size(); k++)
            {
                inDegree[((Integer)successors[i].get(k)).intValue()]--;
            }
        }
        return order;
    }


    private static boolean reaches(List[] successors, int from, int to, boolean[] seen)
    {
        if (from == to)
        {
            return true;
        }
        seen[from] = true;
        for (int k = 0; k < successors[from].size(); k++)
        {
            int next = ((Integer)successors[from].get(k)).intValue();
            if (!seen[next] && reaches(successors, next, to, seen))
            {
                return true;
            }
        }
        return false;
    }
}
