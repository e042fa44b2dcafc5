/*
 * Computes a drawing rectangle that encloses the graph's bounding box and every registered
 * BoundsPayload rectangle, then widens it by a fixed border.
 */
package layout.router.polyline;

import geom.Rect;
import layout.LayoutGraph;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.List;

/**
 * Encapsulates the logic for computing the bounding box of an input graph structure.
 */
class BoundsCalculator extends BoundsBuilder
{
    private BoundsCalculator(BoundsOwner route)
    {
        super(route);
    }


    /**
     * Each payload's Rect is turned into a Rectangle2D so that Rectangle2D.union can grow rect in
     * place. The border adds 100 on every side, so a 50x40 box at (0,0) becomes a 250x240 box at
     * (-100,-100).
     */
    Rect computeBounds(LayoutGraph graph, List userData)
    {
        Rect result;
        Rectangle2D rect = graph.getBoundingBox();
        Iterator iter = userData.iterator();
        while (iter.hasNext())
        {
            BoundsPayload item = (BoundsPayload)iter.next();
            result = item.getBounds();
            Rectangle2D.union(rect, new Rectangle2D.Double(result.getX(), result.getY(), result.getWidth(), result.getHeight()), rect);
        }
        // add a border around the drawing
        result = new Rect(rect.getX() - 100, rect.getY() - 100, rect.getWidth() + 200, rect.getHeight() + 200);
        return result;
    }


    BoundsCalculator(BoundsOwner route, BoundsAccessTag tag)
    {
        this(route);
    }
}
