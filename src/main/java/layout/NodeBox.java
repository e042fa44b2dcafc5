package layout;

import geom.Rect;

/**
 * The box of a node in a layout.
 */
public class NodeBox extends Rect {
  public NodeBox(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
