package layout.router.polyline;

import base.CellList;

/**
 * Two segments of a chain that turn into each other and are joined.
 */
class ChainJoin implements ChainEntry
{
    final ChainSegment pred;
    final ChainSegment succ;
    final boolean closed;

    ChainJoin(ChainSegment pred, ChainSegment succ, boolean closed)
    {
        this.pred = pred;
        this.succ = succ;
        this.closed = closed;
    }

    public CellList getPath()
    {
        CellList path = pred.getPath();
        path.appendAll(succ.getPath());
        return path;
    }
}
