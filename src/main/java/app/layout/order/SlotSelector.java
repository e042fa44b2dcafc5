package app.layout.order;

import layout.LayoutGraph;
import app.reflect.NodeMap;
import app.reflect.EdgeSet;

/** Selects a slot.
 */
public interface SlotSelector {
	/**
	 * Chooses a slot.
	 * @return the chosen slot
	 */
	int chooseSlot(LayoutGraph layout, NodeMap in, EdgeSet out);
}
