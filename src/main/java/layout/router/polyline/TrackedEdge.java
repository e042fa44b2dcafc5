package layout.router.polyline;

/**
 * An edge whose adding and removing EdgeListeners are told of.
 */
public class TrackedEdge
{
}
