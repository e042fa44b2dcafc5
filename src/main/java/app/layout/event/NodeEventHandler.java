package app.layout.event;

import app.reflect.GraphNode;
import layout.LayoutGraph;

/**
 * Takes the events of the nodes of a layout graph.
 */
public interface NodeEventHandler {
  void onNodeEvent(LayoutGraph source, GraphNode node);
}
