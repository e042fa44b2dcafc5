package layout.router.polyline;

import geom.Rect;

/**
 * Small Data object used during bounds calculation for edge router.
 */
public class BoundsPayload
{
    /**
     * The payload is passed through unchanged and may be any type, such as a label payload.
     */
    final Rect bounds;
    final Object payload;

    public BoundsPayload(Rect bounds, Object payload)
    {
        this.bounds = bounds;
        this.payload = payload;
    }

    public Rect getBounds()
    {
        return bounds;
    }

    public Object getPayload()
    {
        return payload;
    }
}
