package layout.router.polyline;

/**
 * The owner of a BoundsBuilder.
 */
class BoundsOwner
{
}
