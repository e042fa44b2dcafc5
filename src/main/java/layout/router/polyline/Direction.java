package layout.router.polyline;

import layout.Heading;
import layout.PortConstraint;
import layout.PortSide;

/**
 * Logical directions used to guide the orthogonal router.
 */
public class Direction
{
    /**
     * The private constructor makes these four constants the only instances, so identity
     * comparison is enough.
     */
    public static final Direction HORIZONTAL = new Direction();
    public static final Direction VERTICAL = new Direction();
    public static final Direction TOP = new Direction();
    public static final Direction BOTTOM = new Direction();


    // this class cannot be instantiated from outside
    private Direction()
    {
    }


    /**
     * Converts the given heading to the local direction.
     */
    public static Direction fromDirection(Heading direction)
    {
        // NORTH maps to HORIZONTAL, SOUTH to VERTICAL, EAST to BOTTOM and WEST to TOP; any other
        // heading, including null, yields null.
        if (Heading.NORTH == direction)
        {
            return HORIZONTAL;
        }
        else if (Heading.SOUTH == direction)
        {
            return VERTICAL;
        }
        else if (Heading.EAST == direction)
        {
            return BOTTOM;
        }
        else if (Heading.WEST == direction)
        {
            return TOP;
        }
        else
        {
            return null;
        }
    }


    /**
     * Returns the local direction for the reversed given heading.
     */
    public static Direction fromReverseDirection(Heading direction)
    {
        // direction must not be null, since reverse() is called on it.
        return fromDirection(direction.reverse());
    }


    /**
     * Converts the given port constraint to the local direction.
     */
    public static Direction fromOrientation(PortConstraint dir)
    {
        // Port constraints use the same mapping as headings; a constraint matching no side yields
        // null.
        if (dir.isNorth())
        {
            return HORIZONTAL;
        }
        else if (dir.isSouth())
        {
            return VERTICAL;
        }
        else if (dir.isWest())
        {
            return TOP;
        }
        else if (dir.isEast())
        {
            return BOTTOM;
        }
        else
        {
            return null;
        }
    }


    /**
     * Converts the given side into a local direction.
     */
    public static Direction fromPortSide(PortSide side)
    {
        return fromDirection(side.getHeading());
    }


    /**
     * Returns the opposite local direction.
     */
    public Direction opposite()
    {
        // Each constant has exactly one opposite; the final null is never returned for the four
        // constants.
        if (this == HORIZONTAL)
        {
            return VERTICAL;
        }
        else if (this == VERTICAL)
        {
            return HORIZONTAL;
        }
        else if (this == BOTTOM)
        {
            return TOP;
        }
        else if (this == TOP)
        {
            return BOTTOM;
        }
        return null;
    }
}
