package layout.router.polyline;

/**
 * Contributes costs to the routing; the base setup keeps the builder of the obstacle bounds.
 */
class CostContributor
{
    private BoundsBuilder boundsBuilder;

    public void layoutEdges(RoutingContext context, BoundsBuilder builder)
    {
        this.boundsBuilder = builder;
    }

    BoundsBuilder getBoundsBuilder()
    {
        return boundsBuilder;
    }
}
