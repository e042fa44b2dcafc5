package layout.router.polyline;

/**
 * This listener type specifies an interface for notification on added and removed edges.
 */
public interface EdgeListener
{
    /**
     * Callback invoked whenever an edge is added.
     * @param edge the edge that was added
     */
    public void onEdgeAdded(TrackedEdge edge);

    /**
     * Callback invoked whenever an edge is removed.
     * @param edge the edge that was removed
     */
    public void onEdgeRemoved(TrackedEdge edge);
}
