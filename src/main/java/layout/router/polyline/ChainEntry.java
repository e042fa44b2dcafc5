package layout.router.polyline;

import base.CellList;

/**
 * An entry of a segment chain.
 */
interface ChainEntry
{
    /**
     * Returns the points of this entry in order.
     */
    CellList getPath();
}
