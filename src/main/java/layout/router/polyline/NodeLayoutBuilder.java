/*
 * Registers the stubs of one EdgePorts with a NodeLayouter and later withdraws them. build appends
 * the source to the layouter's source list, finds or creates a shared PortEntry for each stub in
 * the horizontal or vertical entry list, narrows the layouter's space slots and clears the
 * matching cache. release undoes this in the same stub order and deletes an entry once its usage
 * count reaches zero. The cursor field shows whether the builder is currently registered.
 */
package layout.router.polyline;

import base.CellList;
import app.reflect.GraphEdge;
import base.ListCell;
import base.ListCursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class encapsulates the logic to add and remove the port entries of an edge to and from a node layouter.
 */
class NodeLayoutBuilder
{
    private final NodeLayouter layouter;
    private final EdgePorts source;
    /**
     * Set by build and reset to null by release, so it is non-null exactly while the source is
     * registered.
     */
    private ListCell cursor;
    /**
     * Holds the entry cells in the same order as source.getStubs(). release pairs stub k with
     * entry k, which holds only if the stub list has not changed since build.
     */
    private List entries;


    NodeLayoutBuilder(NodeLayouter layouter, EdgePorts source)
    {
        this.layouter = layouter;
        this.source = source;
    }


    void build()
    {
        // A second build first releases the earlier registration, so usage counts are not raised
        // twice.
        if (cursor != null)
        {
            release();
        }

        if (NodeLayouter.getSources(layouter) == null)
        {
            NodeLayouter.setSources(layouter, new CellList());
        }
        CellList stubs = source.getStubs();
        cursor = NodeLayouter.getSources(layouter).append(source);
        entries = new ArrayList(stubs.size());
        for (Iterator iter = stubs.iterator(); iter.hasNext();)
        {
            PortStub stub = (PortStub)iter.next();
            addEntry(stub, stub.isHorizontal() ? NodeLayouter.getHorizontalEntries(layouter) : NodeLayouter.getVerticalEntries(layouter));
            // update available space
            Span span = stub.getSpan();
            if (stub.isHorizontal())
            {
                // Horizontal stubs update slots 0 and 2, and vertical stubs update slots 1 and 3,
                // using the span minimum plus spacing and the maximum minus spacing. For example,
                // span [10, 50] with spacing 5 passes 15 and 45.
                NodeLayouter.updateSpace(layouter, 0, span.getMin() + NodeLayouter.getSpacing(layouter), false);
                NodeLayouter.updateSpace(layouter, 2, span.getMax() - NodeLayouter.getSpacing(layouter), false);
            }
            else
            {
                NodeLayouter.updateSpace(layouter, 1, span.getMin() + NodeLayouter.getSpacing(layouter), false);
                NodeLayouter.updateSpace(layouter, 3, span.getMax() - NodeLayouter.getSpacing(layouter), false);
            }
            if (stub.isHorizontal())
            {
                NodeLayouter.setHorizontalCache(layouter, null); // clear cache
                continue;
            }
            NodeLayouter.setVerticalCache(layouter, null); // clear cache
        }
    }


    /**
     * A stub with a non-null key reuses an entry whose key is the same object (compared by
     * reference) and raises its usage count. A stub with no key, or with no matching entry, gets a
     * new entry through insertEntry. Either way the cell is appended to entries, keeping it
     * aligned with the stub order.
     */
    private void addEntry(PortStub stub, CellList positions)
    {
        StubKey key = stub.getKey();
        PortEntry portEntry;
        if (key != null)
        {
            for (ListCell pos = positions.firstCell(); pos != null; pos = pos.succ())
            {
                portEntry = (PortEntry)pos.getValue();
                if (portEntry.key == key)
                {
                    // increase the usage counter
                    portEntry.usageCount++;
                    // store the position in the local entry list
                    entries.add(pos);
                    return;
                }
            }
        }
        portEntry = new PortEntry(stub, NodeLayouter.getEntryContext(layouter));
        ListCell pos;
        // create the new entry
        pos = NodeLayouter.insertEntry(layouter, portEntry, positions);
        entries.add(pos);
    }


    public GraphEdge getEdge()
    {
        return source.getEdge();
    }


    public EdgePorts getSource()
    {
        return source;
    }


    /**
     * Does nothing unless build has run. Otherwise it removes the source cell, then walks stubs
     * and entries together, lowering each entry's usage count. At zero the entry leaves its list,
     * the cache is cleared and the space slots are recomputed.
     */
    void release()
    {
        if (cursor != null)
        {
            NodeLayouter.getSources(layouter).removeCell(cursor);
            cursor = null;
            CellList stubs = source.getStubs();
            Iterator iter = entries.iterator();
            ListCursor stubCursor = stubs.cursor();
            while (stubCursor.ok())
            {
                PortStub stub = (PortStub)stubCursor.current();
                ListCell entry = (ListCell)iter.next();
                PortEntry portEntry = (PortEntry)entry.getValue();
                portEntry.usageCount--; // remove a reference to the entry
                if (portEntry.usageCount == 0)
                {
                    // no more references to the entry
                    if (stub.isHorizontal())
                    {
                        NodeLayouter.getHorizontalList(layouter).removeCell(entry);
                        NodeLayouter.setHorizontalCache(layouter, null); // clear cache

                        // Both slots are reckoned again from the sources that remain, this one
                        // being released already.
                        NodeLayouter.updateSpace(layouter, 2, NodeLayouter.getSpace(layouter, 0) - NodeLayouter.getSpacing(layouter), true);
                        NodeLayouter.updateSpace(layouter, 0, NodeLayouter.getSpace(layouter, 2) + NodeLayouter.getSpacing(layouter), true);
                    }
                    else
                    {
                        NodeLayouter.getVerticalList(layouter).removeCell(entry);
                        NodeLayouter.setVerticalCache(layouter, null); // clear cache

                        // The same for slots 1 and 3.
                        NodeLayouter.updateSpace(layouter, 3, NodeLayouter.getSpace(layouter, 1) - NodeLayouter.getSpacing(layouter), true);
                        NodeLayouter.updateSpace(layouter, 1, NodeLayouter.getSpace(layouter, 3) + NodeLayouter.getSpacing(layouter), true);
                    }
                }
                stubCursor.next();
            }
            entries = null;
        }
    }
}
