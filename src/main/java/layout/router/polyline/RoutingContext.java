/*
 * Pairs the layout graph being routed with the EdgeRouter whose settings and route infos apply to
 * it; both are set once, at construction.
 */
package layout.router.polyline;

import layout.LayoutGraph;

/**
 * The graph being routed together with its router.
 */
class RoutingContext
{
    private final LayoutGraph graph;
    private final EdgeRouter routing;

    RoutingContext(LayoutGraph graph, EdgeRouter routing)
    {
        this.graph = graph;
        this.routing = routing;
    }

    LayoutGraph getGraph()
    {
        return graph;
    }

    EdgeRouter getRouting()
    {
        return routing;
    }
}
