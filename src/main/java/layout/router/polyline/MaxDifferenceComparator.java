/*
 * Tracks, over the segment pairs handed to compare, whether any pair crosses and which crossing
 * pair has the largest difference in layer.
 */
package layout.router.polyline;

import geom.Crossing;
import geom.PairHandler;
import geom.Point;

/**
 * Finds the crossing segment pair with the largest layer difference.
 */
class MaxDifferenceComparator implements PairHandler
{
    private Conflict best = null;
    private boolean foundConflict = false;

    private MaxDifferenceComparator()
    {
    }

    /**
     * A Conflict is recorded only when the intersection is non-null. A later pair replaces best
     * only with a strictly larger layer distance, so ties keep the first pair found: distances 3,
     * 5, 5 keep the first 5.
     */
    public void compare(Object d1, Object d2)
    {
        LayerSegment s1 = (LayerSegment)d1;
        LayerSegment s2 = (LayerSegment)d2;
        // test, if both segments cross
        Crossing cp = Point.intersection(s1, s2);
        if (cp != null)
        {
            int mostConflictingLayers = Math.abs(s2.layer - s1.layer);
            foundConflict = true;
            if (best == null || mostConflictingLayers > best.layerDistance)
            {
                best = new Conflict(s1, s2, cp, mostConflictingLayers, null);
            }
        }
    }

    MaxDifferenceComparator(ConflictAccessTag tag)
    {
        this();
    }

    static Conflict getBest(MaxDifferenceComparator target)
    {
        return target.best;
    }

    static boolean hasConflict(MaxDifferenceComparator target)
    {
        return target.foundConflict;
    }
}
