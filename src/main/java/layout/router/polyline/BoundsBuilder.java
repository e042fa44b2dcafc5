package layout.router.polyline;

import geom.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects bounds, each with a payload, and finds those that meet a cell.
 */
class BoundsBuilder
{
    private final BoundsOwner owner;
    private final List payloads = new ArrayList();

    BoundsBuilder(BoundsOwner owner)
    {
        this.owner = owner;
    }


    /**
     * Registers the bounds together with the payload.
     */
    void add(Rect bounds, Object payload)
    {
        payloads.add(new BoundsPayload(bounds, payload));
    }


    /**
     * Returns the registered BoundsPayloads whose bounds meet the cell, borders included.
     */
    List getIntersecting(PartitionCell cell)
    {
        List result = new ArrayList();
        for (Iterator iter = payloads.iterator(); iter.hasNext();)
        {
            BoundsPayload payload = (BoundsPayload)iter.next();
            if (cell.meets(payload.getBounds()))
            {
                result.add(payload);
            }
        }
        return result;
    }
}
