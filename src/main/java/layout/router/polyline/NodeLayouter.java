package layout.router.polyline;

import base.CellList;
import base.ListCell;

/**
 * Keeps the port entries of a node: the EdgePorts registered at it, its horizontal and vertical
 * entries and the space they take.
 */
class NodeLayouter
{
    private final Object node;
    private final double spacing;
    private CellList sources;
    private final CellList horizontalEntries = new CellList();
    private final CellList verticalEntries = new CellList();
    // slots 0 and 1 hold the lower ends of the horizontal and vertical space, 2 and 3 the upper
    // ends; each starts empty
    private final double[] space = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
    Object horizontalCache;
    Object verticalCache;

    NodeLayouter(Object node, double spacing)
    {
        this.node = node;
        this.spacing = spacing;
    }

    static CellList getSources(NodeLayouter layouter)
    {
        return layouter.sources;
    }

    static void setSources(NodeLayouter layouter, CellList sources)
    {
        layouter.sources = sources;
    }

    static CellList getHorizontalEntries(NodeLayouter layouter)
    {
        return layouter.horizontalEntries;
    }

    static CellList getVerticalEntries(NodeLayouter layouter)
    {
        return layouter.verticalEntries;
    }

    static CellList getHorizontalList(NodeLayouter layouter)
    {
        return getHorizontalEntries(layouter);
    }

    static CellList getVerticalList(NodeLayouter layouter)
    {
        return getVerticalEntries(layouter);
    }


    /**
     * Appends the entry to the list, which is one of this layouter's, and returns its cell.
     */
    static ListCell insertEntry(NodeLayouter layouter, PortEntry entry, CellList list)
    {
        return list.append(entry);
    }


    /**
     * Returns the node whose entries this layouter keeps; new entries are made for it.
     */
    static Object getEntryContext(NodeLayouter layouter)
    {
        return layouter.node;
    }

    static double getSpacing(NodeLayouter layouter)
    {
        return layouter.spacing;
    }

    static double getSpace(NodeLayouter layouter, int slot)
    {
        return layouter.space[slot];
    }


    /**
     * Widens a space slot by the value, a lower end to the smaller value and an upper end to the
     * larger. Where replace is true a source has left, and the slot is reckoned again from the
     * stubs of the sources that remain, or left empty; the value is not needed then.
     */
    static void updateSpace(NodeLayouter layouter, int slot, double value, boolean replace)
    {
        if (replace)
        {
            layouter.space[slot] = slot < 2 ? Double.MAX_VALUE : -Double.MAX_VALUE;
            for (ListCell source = layouter.sources.firstCell(); source != null; source = source.succ())
            {
                for (ListCell cell = ((EdgePorts)source.getValue()).getStubs().firstCell(); cell != null; cell = cell.succ())
                {
                    PortStub stub = (PortStub)cell.getValue();
                    if (stub.isHorizontal() == (slot % 2 == 0))
                    {
                        Span span = stub.getSpan();
                        updateSpace(layouter, slot, slot < 2 ? span.getMin() + layouter.spacing : span.getMax() - layouter.spacing, false);
                    }
                }
            }
        }
        else if (slot < 2)
        {
            layouter.space[slot] = Math.min(layouter.space[slot], value);
        }
        else
        {
            layouter.space[slot] = Math.max(layouter.space[slot], value);
        }
    }

    static void setHorizontalCache(NodeLayouter layouter, Object cache)
    {
        layouter.horizontalCache = cache;
    }

    static void setVerticalCache(NodeLayouter layouter, Object cache)
    {
        layouter.verticalCache = cache;
    }
}
