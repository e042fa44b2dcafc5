package layout.router.polyline;

import geom.Point;
import geom.Segment;

/**
 * A segment that lies in a layer.
 */
class LayerSegment extends Segment
{
    final int layer;

    LayerSegment(Point start, Point end, int layer)
    {
        super(start, end);
        this.layer = layer;
    }
}
