package layout.router.polyline;

/**
 * The routing infos of one edge.
 */
class EdgeInfo
{
}
