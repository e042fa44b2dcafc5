/*
 * Holds two arbitrary objects plus a package-visible integer index that has no getter.
 */
package layout.router.polyline;

/**
 * A pair of objects with an index.
 */
public class ObjectPair
{
    Object first;
    Object second;
    int index;

    ObjectPair(Object first, Object second, int index)
    {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    public Object getFirst()
    {
        return first;
    }

    public Object getSecond()
    {
        return second;
    }
}
