package layout.router.polyline;

import base.CellList;
import geom.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class builds a chain of ChainSegments and ChainJoins from the points of an edge route.
 */
class SegmentChainBuilder
{
    // the segments of this chain
    private final List segments;
    // the owning router
    private final PolylineRouter router;


    /**
     * Creates a SegmentChainBuilder for the given route.
     */
    SegmentChainBuilder(PolylineRouter router, EdgeRoute route, boolean close)
    {
        this.router = router;
        Point[] points = route.getPoints();
        List list = new ArrayList();

        // the minimal length of a ChainSegment
        double minLen = router.getMinimalDistance() / 2.0 * PolylineRouter.getLengthFactor();

        // pred holds a segment not yet stored; it is stored later either alone or inside a
        // ChainJoin.
        ChainSegment pred = null;
        // Stored weights are consumed in order, one per created closed segment; when they are
        // absent or run out, the weight 0 is used.
        Iterator iter = close && route.segmentWeights != null ? route.segmentWeights.iterator() : Collections.EMPTY_LIST.iterator();

        // form chain segments
        int i = 0;
        while (true)
        {
            boolean marked;
            {
                // A route of n points gives at most n-1 segments; with fewer than two points
                // nothing is created and the chain stays empty.
                if (i < points.length - 1)
                {
                    Point p1 = points[i];
                    Point p2 = points[i + 1];
                    marked = p1.x == p2.x && p1.y == p2.y;
                    // Only pairs of distinct points create a segment; a pair of equal points is
                    // skipped, but i still advances.
                    if (!marked)
                    {
                        ChainSegment succ;
                        if (close)
                        {
                            // instantiate a new ChainSegment with its stored weight
                            succ = ChainSegment.createClosed(p1, p2, route, i, iter.hasNext() ? ((Double) iter.next()).doubleValue() : 0);
                        }
                        else
                        {
                            // instantiate a new ChainSegment
                            succ = ChainSegment.create(p1, p2, route, i, points.length - 1, PolylineRouter.getRouteOptions(router));
                            // set the minimal length
                            succ.setMinLength(minLen);
                        }

                        // test, if the two ChainSegments can be joined
                        if (canJoin(pred, succ))
                        {
                            // we can reduce the trimed length
                            if (!close)
                            {
                                // Joined segments are trimmed only at their outer ends; the shared
                                // vertex is left to the ChainJoin.
                                trimEnds(pred, true, false);
                                trimEnds(succ, false, true);
                            }
                            // create a ChainJoin instance and add it to the chain
                            list.add(new ChainJoin(pred, succ, close));
                            // A joined segment cannot take part in a second join, so the next
                            // segment starts fresh.
                            pred = null;
                        }
                        else if (pred != null)
                        {
                            // store the predecessor in the chain
                            if (!close) trimEnds(pred, true, true);

                            list.add(pred);
                            pred = succ;
                        }
                        else
                        {
                            // reset the predecessor
                            pred = succ;
                        }
                    }

                    i++;
                    continue;
                }
                // Reached after the last pair; a pending predecessor still has to be stored.
                if (pred == null)
                {
                    break;
                }
                // Closed chains skip the final trim; open chains trim both ends of the last
                // segment.
                marked = close;
            }
            // store the predecessor in the chain
            if (!marked) trimEnds(pred, true, true);

            list.add(pred);
            break;
        }

        segments = list;
    }


    /**
     * Tests if the two ChainSegments can be joined.
     */
    private boolean canJoin(ChainSegment pred, ChainSegment succ)
    {
        // Only segments sharing the same vertex object can be joined; identity, not equality, is
        // compared.
        if (pred == null || pred.end != succ.start)
        {
            return false;
        }

        // get the length stored at the shared vertex
        double sharedLength = pred.end.getLength();

        // get the maximum trim-length of the segement pred
        double predMaxTrimLen = Math.min(pred.getMaxTrimLength(), pred.start.getLength() * router.getTrimFactor());
        // get the maximum trim-length of the segment succ
        double succMaxTrimLen = Math.min(succ.getMaxTrimLength(), succ.end.getLength() * router.getTrimFactor());

        // test, if the shared length exceeds the minimal distance
        // or the maximal trimming of both segments
        if ((sharedLength > router.getMinimalDistance()) || ((predMaxTrimLen + succMaxTrimLen) < sharedLength))
        {
            // The shared length must not exceed the minimal distance and must be covered by both
            // trims, e.g. trims 3 and 4 cover at most 7.
            return false;
        }
        // test, if the segments go to the same direction
        if ((pred.getDirection() == succ.getDirection()) ||
                (pred.getOrientation() == succ.getOrientation()))
        {
            // A join needs a turn, so segments with equal direction or equal orientation never
            // join.
            return false;
        }
        return true;
    }


    /**
     * Sets the trimmed length of the given segment.
     */
    private void trimEnds(ChainSegment seg, boolean trimStart, boolean trimEnd)
    {
        // set the trimed length
        double d = Double.MAX_VALUE;
        // Trim is the trim factor times the shorter selected end length, capped by the segment
        // maximum; e.g. factor 0.5 with ends 10 and 6 gives min(3, max). With no end selected only
        // the cap applies.
        if (trimStart)
        {
            d = seg.start.getLength();
        }
        if (trimEnd)
        {
            d = Math.min(d, seg.end.getLength());
        }
        seg.setTrimLength(Math.min(router.getTrimFactor() * d, seg.getMaxTrimLength()));
    }


    /**
     * Returns the segments and joins of this chain.
     */
    public List getSegments()
    {
        return this.segments;
    }


    /**
     * Converts the segments created by this builder to a path.
     */
    public CellList toPath()
    {
        // convert curve to a path
        CellList result;
        result = new CellList();
        // Entry paths are appended in chain order; an empty or missing chain yields an empty list.
        if (segments != null && !segments.isEmpty())
        {
            Iterator iter = segments.iterator();
            while (iter.hasNext())
            {
                ChainEntry e = (ChainEntry)iter.next();
                result.appendAll(e.getPath());
            }
        }
        return result;
    }
}
