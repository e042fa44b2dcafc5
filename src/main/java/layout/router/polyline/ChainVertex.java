package layout.router.polyline;

/**
 * A point of a route, shared by the segments on either side of it. Its length is that of the
 * shorter route segment that meets it.
 */
class ChainVertex
{
    private final double length;

    ChainVertex(double length)
    {
        this.length = length;
    }

    double getLength()
    {
        return length;
    }
}
