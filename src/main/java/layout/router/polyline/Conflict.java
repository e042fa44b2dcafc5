package layout.router.polyline;

import geom.Crossing;

/**
 * Two crossing layer segments, where they cross and how many layers lie between them.
 */
class Conflict
{
    final LayerSegment first;
    final LayerSegment second;
    final Crossing crossing;
    final int layerDistance;

    Conflict(LayerSegment first, LayerSegment second, Crossing crossing, int layerDistance, Object tag)
    {
        this.first = first;
        this.second = second;
        this.crossing = crossing;
        this.layerDistance = layerDistance;
    }
}
