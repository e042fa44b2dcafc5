package layout.router.polyline;

import layout.Heading;

/**
 * An edge to route, with the heading it leaves in, its rank and its group.
 */
class RouteEdge
{
    private final Heading heading;
    private final int rank;
    private final EdgeGroup group;

    RouteEdge(Heading heading, int rank, EdgeGroup group)
    {
        this.heading = heading;
        this.rank = rank;
        this.group = group;
    }

    Heading getHeading()
    {
        return heading;
    }

    int getRank()
    {
        return rank;
    }

    EdgeGroup getGroup()
    {
        return group;
    }
}
