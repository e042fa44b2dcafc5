package layout.router.polyline;

/**
 * A key that port stubs share, by identity, to share one port entry.
 */
class StubKey
{
}
