package layout;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.reflect.GraphEdge;
import app.reflect.GraphHierarchy;
import app.reflect.GraphNode;
import app.reflect.NodeMapView;
import geom.Point;

/**
 * A graph with a layout: node boxes, node labels, end offsets of the edges and data providers.
 */
public class LayoutGraph extends GraphHierarchy {
  private static final Point NO_OFFSET = new Point(0, 0);
  private static final LabelLayout[] NO_LABELS = new LabelLayout[0];

  private final Map sourceOffsets = new HashMap();
  private final Map targetOffsets = new HashMap();
  private final Map nodeBoxes = new HashMap();
  private final Map labels = new HashMap();
  private final Map dataProviders = new HashMap();

  /** Returns the offset of the edge's source end from its node's center, (0, 0) if none is set. */
  public Point getSourceOffset(GraphEdge edge) {
    Point offset = (Point)sourceOffsets.get(edge);
    return offset != null ? offset : NO_OFFSET;
  }

  public void setSourceOffset(GraphEdge edge, Point offset) {
    sourceOffsets.put(edge, offset);
  }

  /** Returns the offset of the edge's target end from its node's center, (0, 0) if none is set. */
  public Point getTargetOffset(GraphEdge edge) {
    Point offset = (Point)targetOffsets.get(edge);
    return offset != null ? offset : NO_OFFSET;
  }

  public void setTargetOffset(GraphEdge edge, Point offset) {
    targetOffsets.put(edge, offset);
  }

  public NodeBox getNodeBox(GraphNode node) {
    return (NodeBox)nodeBoxes.get(node);
  }

  public void setNodeBox(GraphNode node, NodeBox box) {
    nodeBoxes.put(node, box);
  }

  /** Returns the node's labels, an empty array if it has none. */
  public LabelLayout[] getLabels(GraphNode node) {
    LabelLayout[] nodeLabels = (LabelLayout[])labels.get(node);
    return nodeLabels != null ? nodeLabels : NO_LABELS;
  }

  public void setLabels(GraphNode node, LabelLayout[] nodeLabels) {
    labels.put(node, nodeLabels);
  }

  /** Returns the provider registered under the key, or null. */
  public NodeMapView getDataProvider(Object key) {
    return (NodeMapView)dataProviders.get(key);
  }

  public void setDataProvider(Object key, NodeMapView provider) {
    dataProviders.put(key, provider);
  }

  /**
   * Returns a new rectangle around all node boxes, so the caller may change it freely.
   */
  public Rectangle2D getBoundingBox() {
    Rectangle2D result = null;
    for (Iterator iter = nodeBoxes.values().iterator(); iter.hasNext();) {
      NodeBox box = (NodeBox)iter.next();
      Rectangle2D rect = new Rectangle2D.Double(box.x, box.y, box.width, box.height);
      if (result == null) {
        result = rect;
      } else {
        Rectangle2D.union(result, rect, result);
      }
    }
    return result != null ? result : new Rectangle2D.Double();
  }
}
