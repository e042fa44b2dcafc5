package app.layout.order;

import app.reflect.GraphNode;

/**
 * Holds an order index for each node under a serializable key, the node's index.
 */
class KeyedOrder {
  MapHolder indices = new MapHolder();

  /** Returns the key under which the node's order index is held. */
  Object keyOf(Object node) {
    return Integer.valueOf(((GraphNode)node).index());
  }
}
