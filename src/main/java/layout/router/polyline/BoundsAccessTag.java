package layout.router.polyline;

/**
 * Tags the constructor of BoundsCalculator that other classes may call.
 */
final class BoundsAccessTag
{
}
