/*
 * A Rect for the area a label takes; LabelModel.getPlacement builds one from a node box and an
 * offset.
 */
package layout;

import geom.Extent;
import geom.Rect;

/**
 * The box that a label takes.
 */
public class LabelBox extends Rect {
  public LabelBox(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  public Extent getSize() {
    return new Extent(width, height);
  }

  public Rect getBoundingBox() {
    // Gives the box itself, not a copy.
    return this;
  }
}
