package layout.router.polyline;

/**
 * An entry of a node layouter for one or more port stubs with the same key.
 */
class PortEntry
{
    final PortStub stub;
    final Object context;
    final StubKey key;
    // how many stubs use this entry
    int usageCount = 1;

    PortEntry(PortStub stub, Object context)
    {
        this.stub = stub;
        this.context = context;
        this.key = stub.getKey();
    }
}
