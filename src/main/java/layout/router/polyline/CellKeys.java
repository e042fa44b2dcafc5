package layout.router.polyline;

/**
 * Keys of the properties of a PartitionCell.
 */
final class CellKeys
{
    /** The list of the labels that cross the cell. */
    static final Object CROSSED_LABELS = "CROSSED_LABELS";
    /** The crossing cost factors of those labels, as Doubles in the same order. */
    static final Object CROSSING_FACTORS = "CROSSING_FACTORS";

    private CellKeys()
    {
    }
}
