package layout.router.polyline;

import app.reflect.EdgeCursor;
import app.reflect.EdgeSet;
import app.reflect.GraphEdge;
import geom.Rect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Various routing infos for the current edge.
 */
public class SegmentNode
{
    // the owner of this route
    private final RouteOwner owner;
    // the context of the owner
    private final RoutingContext context;
    // the edge set
    private EdgeSet layout;
    // the current edge
    private GraphEdge current;
    // the sets of outgoing and incoming cells
    private Set outgoingSet;
    /**
     * Each set mirrors its list for fast membership tests; both must be changed together.
     */
    private Set incomingSet;
    // the list of outgoing cells
    private List outgoing;
    // the list of incoming cells
    private List incoming;
    // the cached bounds
    private PartitionCell cachedOutgoingBounds;
    /**
     * Cached bounds stay null until requested and are reset whenever the matching list changes.
     */
    private PartitionCell cachedIncomingBounds;
    // the routing helper
    private final RoutingHelper helper;
    // the current routing infos of the current edge
    private EdgeInfo routeInfo;
    // some additional info
    private final double extent;
    private long stamp;
    private long mark;


    /**
     * Creates the routing infos for the given owner and context.
     */
    protected SegmentNode(RouteOwner owner, RoutingContext context)
    {
        this.owner = owner;
        this.context = context;
        Rect bounds = context.getRouting().getPartition().getBounds();
        // The extent is computed once here and never updated.
        this.extent = bounds.getWidth() + bounds.getHeight();
        this.helper = new RoutingHelper(context);
    }


    /**
     * Returns the owner of this route.
     */
    public RouteOwner getOwner()
    {
        return this.owner;
    }


    /**
     * Returns the context of the owner.
     */
    public RoutingContext getContext()
    {
        return this.context;
    }


    /**
     * Returns a cursor over the edge set.
     */
    public EdgeCursor nodeIterator()
    {
        // setLayout must have been called, or layout is null.
        return this.layout.edges();
    }


    /**
     * Sets the used edge set.
     */
    protected void setLayout(EdgeSet layout)
    {
        this.layout = layout;
    }


    /**
     * Returns the current edge.
     */
    public GraphEdge getCurrent()
    {
        return this.current;
    }


    /**
     * Sets the current edge and updates the lists of outgoing and incoming cells.
     */
    protected void setCurrent(GraphEdge current)
    {
        // set the current edge
        this.current = current;
        // update the list of outgoing cells
        this.outgoing = new ArrayList(this.context.getRouting().getPartition().getCells(current.source()));
        // The lists are new copies, so addOutgoing and addIncoming never alter the partition's own
        // collections.
        this.outgoingSet = new HashSet(this.outgoing);
        this.cachedOutgoingBounds = null;
        // update the list of incoming cells
        this.incoming = new ArrayList(this.context.getRouting().getPartition().getCells(current.target()));
        this.incomingSet = new HashSet(this.incoming);
        this.cachedIncomingBounds = null;
        // update the route infos
        this.routeInfo = this.context.getRouting().getRouteInfo(current);
    }


    /**
     * Returns the current routing infos.
     */
    public EdgeInfo getRouteInfo()
    {
        return this.routeInfo;
    }


    /**
     * Returns the number of outgoing cells.
     */
    public int getOutgoingCount()
    {
        // Valid only after setCurrent; before that the lists are null.
        return this.outgoing.size();
    }


    /**
     * Add the given shape to the outgoing set.
     */
    public void addOutgoing(PartitionCell shape)
    {
        // A cell already present is ignored, so no duplicate enters the list this way and the
        // cache stays valid.
        if (this.outgoingSet.add(shape))
        {
            this.outgoing.add(shape);
            // update cache
            this.cachedOutgoingBounds = null;
        }
    }


    /**
     * Returns the outgoing shape at the given index.
     */
    public PartitionCell getOutgoing(int index)
    {
        return (PartitionCell)this.outgoing.get(index);
    }


    /**
     * Returns true, if the given shape is contained in the outgoing set.
     */
    public boolean containsOutgoing(PartitionCell shape)
    {
        return this.outgoingSet.contains(shape);
    }


    /**
     * Returns the bounds of the outgoing shapes.
     */
    public PartitionCell getOutgoingBounds()
    {
        if (this.cachedOutgoingBounds == null)
        {
            this.cachedOutgoingBounds = computeBounds(outgoing);
        }
        return this.cachedOutgoingBounds;
    }


    /**
     * Returns the number of incoming cells.
     */
    public int getIncomingCount()
    {
        return this.incoming.size();
    }


    /**
     * Adds the given shape to the incoming set.
     */
    public void addIncoming(PartitionCell shape)
    {
        if (this.incomingSet.add(shape))
        {
            this.incoming.add(shape);
            // update cache
            this.cachedIncomingBounds = null;
        }
    }


    /**
     * Returns the incoming shape at the given index.
     */
    public PartitionCell getIncoming(int index)
    {
        return (PartitionCell)this.incoming.get(index);
    }


    /**
     * Returns true, if the given shape is contained in the incoming set.
     */
    public boolean containsIncoming(PartitionCell shape)
    {
        return this.incomingSet.contains(shape);
    }


    /**
     * Returns the bounds of the incoming shapes.
     */
    public PartitionCell getIncomingBounds()
    {
        if (this.cachedIncomingBounds == null)
        {
            this.cachedIncomingBounds = computeBounds(this.incoming);
        }
        return this.cachedIncomingBounds;
    }


    /**
     * Computes the bounds of the given set of shapes.
     */
    private PartitionCell computeBounds(List shapes)
    {
        // With an empty list the extremes keep their start values, so the cell lies at
        // Double.MAX_VALUE with width and height of negative infinity.
        double minx = Double.MAX_VALUE;
        double maxx = -Double.MAX_VALUE;
        double miny = Double.MAX_VALUE;
        double maxy = -Double.MAX_VALUE;
        Iterator iter = shapes.iterator();
        while (iter.hasNext())
        {
            PartitionCell shape = (PartitionCell)iter.next();
            minx = Math.min(minx, shape.getMinX());
            maxx = Math.max(maxx, shape.getMaxX());
            miny = Math.min(miny, shape.getMinY());
            maxy = Math.max(maxy, shape.getMaxY());
        }
        // E.g. cells spanning x 0 to 10 and 5 to 20 give minX 0 and width 20.
        return new PartitionCell(minx, miny, maxx - minx, maxy - miny, null);
    }


    /**
     * Returns the sum of width and height of the partition bounds.
     */
    double getExtent()
    {
        return extent;
    }


    /**
     * Returns the routing helper.
     */
    public RoutingHelper getHelper()
    {
        return helper;
    }


    /**
     * Sets the stamp.
     */
    void setStamp(long stamp)
    {
        this.stamp = stamp;
    }


    /**
     * Returns the stored stamp.
     */
    long getStamp()
    {
        return stamp;
    }


    /**
     * Sets the marker.
     */
    void setMark(long stamp)
    {
        this.mark = stamp;
    }


    /**
     * Returns the marker.
     */
    long getMark()
    {
        return mark;
    }
}
