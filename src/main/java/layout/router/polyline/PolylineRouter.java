package layout.router.polyline;

/**
 * The settings of the polyline router that segment chains are built with.
 */
class PolylineRouter
{
    private static final double LENGTH_FACTOR = 1.0;
    double minimalDistance = 10.0;
    double trimFactor = 0.5;
    Object routeOptions;

    /**
     * Returns the least distance between two segments.
     */
    double getMinimalDistance()
    {
        return minimalDistance;
    }


    /**
     * Returns the share of a vertex's length that the segments at it may be trimmed by.
     */
    double getTrimFactor()
    {
        return trimFactor;
    }


    /**
     * Returns the factor of the minimal length of a segment.
     */
    static double getLengthFactor()
    {
        return LENGTH_FACTOR;
    }


    /**
     * Returns the options that the router's segments carry.
     */
    static Object getRouteOptions(PolylineRouter router)
    {
        return router.routeOptions;
    }
}
