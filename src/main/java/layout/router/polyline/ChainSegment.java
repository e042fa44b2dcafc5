package layout.router.polyline;

import base.CellList;
import geom.Point;
import layout.Heading;

/**
 * A segment between two consecutive points of a route.
 */
class ChainSegment implements ChainEntry
{
    static final int HORIZONTAL = 0;
    static final int VERTICAL = 1;

    final ChainVertex start;
    final ChainVertex end;
    private final Point p1;
    private final Point p2;
    final double weight;
    final Object options;
    double minLength;
    double trimLength;

    private ChainSegment(Point p1, Point p2, EdgeRoute route, int index, double weight, Object options)
    {
        this.p1 = p1;
        this.p2 = p2;
        this.start = vertex(route, index);
        this.end = vertex(route, index + 1);
        this.weight = weight;
        this.options = options;
    }


    /**
     * Creates the segment from point index to point index + 1 of an open route whose last point
     * is lastIndex.
     */
    static ChainSegment create(Point p1, Point p2, EdgeRoute route, int index, int lastIndex, Object options)
    {
        return new ChainSegment(p1, p2, route, index, 0, options);
    }


    /**
     * Creates the segment from point index to point index + 1 of a closed route, with its weight.
     */
    static ChainSegment createClosed(Point p1, Point p2, EdgeRoute route, int index, double weight)
    {
        return new ChainSegment(p1, p2, route, index, weight, null);
    }


    private static ChainVertex vertex(EdgeRoute route, int i)
    {
        Point[] points = route.getPoints();
        if (route.vertices == null)
        {
            route.vertices = new ChainVertex[points.length];
        }
        if (route.vertices[i] == null)
        {
            double length = Double.MAX_VALUE;
            if (i > 0)
            {
                length = distance(points[i - 1], points[i]);
            }
            if (i < points.length - 1)
            {
                length = Math.min(length, distance(points[i], points[i + 1]));
            }
            route.vertices[i] = new ChainVertex(length);
        }
        return route.vertices[i];
    }


    private static double distance(Point p, Point q)
    {
        return Math.sqrt((q.x - p.x) * (q.x - p.x) + (q.y - p.y) * (q.y - p.y));
    }

    void setMinLength(double minLength)
    {
        this.minLength = minLength;
    }

    void setTrimLength(double trimLength)
    {
        this.trimLength = trimLength;
    }


    /**
     * Returns how far each end may be trimmed so that both trims leave the minimal length.
     */
    double getMaxTrimLength()
    {
        return Math.max(0, (distance(p1, p2) - minLength) / 2);
    }


    /**
     * Returns the heading from the first point to the second, by the longer axis; y grows to the
     * south.
     */
    Heading getDirection()
    {
        double dx = p2.x - p1.x;
        double dy = p2.y - p1.y;
        if (Math.abs(dx) >= Math.abs(dy))
        {
            return dx >= 0 ? Heading.EAST : Heading.WEST;
        }
        return dy > 0 ? Heading.SOUTH : Heading.NORTH;
    }


    /**
     * Returns HORIZONTAL or VERTICAL, by the longer axis.
     */
    int getOrientation()
    {
        return Math.abs(p2.x - p1.x) >= Math.abs(p2.y - p1.y) ? HORIZONTAL : VERTICAL;
    }

    public CellList getPath()
    {
        CellList path = new CellList();
        path.append(p1);
        path.append(p2);
        return path;
    }
}
