/*
 * Mutable work record wrapping a payload object, with links to neighbouring records, a first and a
 * last edge, a visited set and a property map. The constructor sets only the payload, so node, the
 * links and the edges start null.
 */
package app.layout.order;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import app.reflect.GraphEdge;
import app.reflect.GraphElements;
import app.reflect.GraphNode;

final class WorkNode {
  public GraphElements info = new GraphElements();
  public GraphNode node;
  public Object payload;
  public Map properties = new HashMap();

  public WorkNode previous;
  public WorkNode next;

  public GraphEdge firstEdge;
  public GraphEdge lastEdge;
  public Set visited = new HashSet();

  public WorkNode(Object obj) {
    this.payload = obj;
  }
}
