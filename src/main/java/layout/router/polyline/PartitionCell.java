package layout.router.polyline;

import geom.Rect;

import java.util.HashMap;
import java.util.Map;

/**
 * A rectangular cell of a partition, which can hold properties.
 */
class PartitionCell extends Rect
{
    private final Map properties = new HashMap();

    PartitionCell(double x, double y, double width, double height, Object tag)
    {
        super(x, y, width, height);
    }

    double getMinX()
    {
        return x;
    }

    double getMaxX()
    {
        return x + width;
    }

    double getMinY()
    {
        return y;
    }

    double getMaxY()
    {
        return y + height;
    }

    void setProperty(Object key, Object value)
    {
        properties.put(key, value);
    }

    Object getProperty(Object key)
    {
        return properties.get(key);
    }


    /**
     * Tells whether the rectangle meets this cell; touching borders count.
     */
    boolean meets(Rect rect)
    {
        return rect.getX() <= getMaxX() && rect.getX() + rect.getWidth() >= getMinX()
                && rect.getY() <= getMaxY() && rect.getY() + rect.getHeight() >= getMinY();
    }
}
