package layout;

import geom.Extent;
import geom.Point;

/**
 * Places a label at the offset that its model parameter, a Point, gives from the upper left
 * corner of its node.
 */
public class LabelModel {
  public LabelBox getPlacement(Extent size, NodeBox node, Object parameter) {
    Point offset = (Point)parameter;
    return new LabelBox(node.x + offset.x, node.y + offset.y, size.width, size.height);
  }
}
