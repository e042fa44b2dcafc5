package layout.router.polyline;

import geom.Point;

/**
 * A point of a route, shared by the segments on either side of it. Its length is that of the
 * shorter route segment that meets it.
 */
class ChainVertex
{
    final Point point;
    private final double length;

    ChainVertex(Point point, double length)
    {
        this.point = point;
        this.length = length;
    }

    double getLength()
    {
        return length;
    }
}
