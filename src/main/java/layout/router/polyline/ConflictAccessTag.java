package layout.router.polyline;

/**
 * Tags the constructor of MaxDifferenceComparator that other classes may call.
 */
final class ConflictAccessTag
{
}
