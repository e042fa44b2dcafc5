/*
 * Sorts RouteEdges by the Integer each one maps to in segmentToPosition, larger values first.
 */
package layout.router.polyline;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders edges by their stored positions, highest position first.
 */
class PositionComparator implements Comparator
{
    private final Map segmentToPosition;
    private final EdgeRouter router;

    PositionComparator(EdgeRouter router, Map segmentToPosition)
    {
        this.router = router;
        this.segmentToPosition = segmentToPosition;
    }


    /**
     * Returns s2 - s1, so positions 3 and 7 give 4 and the edge at 7 sorts first. Every compared
     * edge needs an entry in the map.
     */
    public int compare(Object o1, Object o2)
    {
        RouteEdge e1 = (RouteEdge) o1;
        RouteEdge e2 = (RouteEdge) o2;

        int s1 = ((Integer) segmentToPosition.get(e1)).intValue();
        int s2 = ((Integer) segmentToPosition.get(e2)).intValue();
        return s2 - s1;
    }
}
