package layout.router.polyline;

/**
 * This class stores the edge which represents a group of neighbors and their state.
 */
public final class NeighborState
{
    // the different states
    private static final byte NONE        = 0x00;
    /**
     * NONE holds only until the first update; after that the state is SAME_SIDE or OPPOSITE.
     */
    private static final byte SAME_SIDE   = 0x01;
    private static final byte OPPOSITE    = 0x02;

    // the current state
    private byte state;
    // the representative edge
    private RouteEdge representative;


    /**
     * Constructor
     */
    public NeighborState(RouteEdge representative)
    {
        this.state = NONE;
        this.representative = representative;
    }


    /**
     * Updates the state with the given neighbor.
     */
    public void update(RouteEdge neighbor)
    {
        // Only the latest neighbor decides the state, compared with the current representative;
        // earlier results are overwritten.
        if (representative.getHeading() == neighbor.getHeading())
        {
            state = SAME_SIDE;
        }
        else
        {
            state = OPPOSITE;
        }
        // The representative is the lowest-ranked edge seen; on equal rank the existing one is
        // kept.
        if (neighbor.getRank() < representative.getRank())
        {
            this.representative = neighbor;
        }
    }


    /**
     * Returns the state flag.
     */
    final static byte getState(NeighborState target)
    {
        return target.state;
    }


    /**
     * Returns the representative edge of the neighbors.
     */
    final static RouteEdge getRepresentative(NeighborState target)
    {
        return target.representative;
    }
}
