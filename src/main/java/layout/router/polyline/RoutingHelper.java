package layout.router.polyline;

/**
 * Helps to route within a routing context.
 */
class RoutingHelper
{
    private final RoutingContext context;

    RoutingHelper(RoutingContext context)
    {
        this.context = context;
    }
}
