package layout.router.polyline;

/**
 * Where an edge may meet a side of its node: horizontally or vertically, over a span; stubs with
 * the same key share one port entry.
 */
class PortStub
{
    private final boolean horizontal;
    private final Span span;
    private final StubKey key;

    PortStub(boolean horizontal, Span span, StubKey key)
    {
        this.horizontal = horizontal;
        this.span = span;
        this.key = key;
    }

    boolean isHorizontal()
    {
        return horizontal;
    }

    Span getSpan()
    {
        return span;
    }


    /**
     * Returns the key, or null for a stub that shares no entry.
     */
    StubKey getKey()
    {
        return key;
    }
}
