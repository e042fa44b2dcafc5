package layout.router.polyline;

/**
 * Flags that the classes of this package test on their way; flag is always false.
 */
final class ControlFlags
{
    static boolean flag = false;

    private ControlFlags()
    {
    }
}
