/*
 * Receives node events on behalf of a layout stage and leaves the given graph and node untouched.
 */
package app.layout.order;

import layout.LayoutGraph;
import app.layout.event.NodeEventHandler;
import app.reflect.GraphNode;

/** Ignores node events.
 */

class NodeEventListener implements NodeEventHandler {
  private final LayoutStage owner;

  NodeEventListener(LayoutStage owner) {
    this.owner = owner;
  }
  
  public void onNodeEvent(LayoutGraph source, GraphNode node) {
  }

}
