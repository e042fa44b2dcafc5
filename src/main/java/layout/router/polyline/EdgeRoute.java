package layout.router.polyline;

import geom.Point;

import java.util.List;

/**
 * The points of an edge's route, with the weights of its segments where the route is closed.
 */
class EdgeRoute
{
    private final Point[] points;
    // the weights of the segments as Doubles, or null
    List segmentWeights;
    // the vertex of each point, made when a segment first needs it
    ChainVertex[] vertices;

    EdgeRoute(Point[] points)
    {
        this.points = points;
    }

    Point[] getPoints()
    {
        return points;
    }
}
