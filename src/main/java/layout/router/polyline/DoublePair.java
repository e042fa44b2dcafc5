package layout.router.polyline;

/**
 * A pair of double values.
 */
class DoublePair
{
    /**
     * Both coordinates are fixed at construction.
     */
    final double xCoord;
    final double yCoord;

    DoublePair(double xcoord, double ycoord)
    {
        xCoord = xcoord;
        yCoord = ycoord;
    }
}
