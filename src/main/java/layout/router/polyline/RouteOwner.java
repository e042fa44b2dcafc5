package layout.router.polyline;

/**
 * The owner of a SegmentNode.
 */
class RouteOwner
{
}
