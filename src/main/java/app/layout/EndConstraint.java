package app.layout;

import app.reflect.GraphEdge;
import app.reflect.NodeMapView;
import layout.Heading;
import layout.LayoutGraph;
import layout.PortConstraint;

/**
 * Binds an end of an edge to a side of its node, or to none where the side is null. A strong
 * constraint binds it to its offset as well.
 */
public class EndConstraint extends PortConstraint {
  /** The key of the provider that holds the constraints of the source ends, by edge. */
  public static final Object SOURCE_CONSTRAINTS = "app.layout.EndConstraint.SOURCE_CONSTRAINTS";
  /** The key of the provider that holds the constraints of the target ends, by edge. */
  public static final Object TARGET_CONSTRAINTS = "app.layout.EndConstraint.TARGET_CONSTRAINTS";

  private final boolean strong;

  public EndConstraint(Heading side, boolean strong) {
    super(side);
    this.strong = strong;
  }

  /** Returns the constraint that the layout holds for the edge's source end, or null. */
  public static EndConstraint getSourceConstraint(LayoutGraph layout, GraphEdge edge) {
    return getConstraint(layout.getDataProvider(SOURCE_CONSTRAINTS), edge);
  }

  /** Returns the constraint that the layout holds for the edge's target end, or null. */
  public static EndConstraint getTargetConstraint(LayoutGraph layout, GraphEdge edge) {
    return getConstraint(layout.getDataProvider(TARGET_CONSTRAINTS), edge);
  }

  private static EndConstraint getConstraint(NodeMapView constraints, GraphEdge edge) {
    return constraints != null ? (EndConstraint)constraints.get(edge) : null;
  }

  public boolean isStrong() {
    return strong;
  }

  public boolean isAtEast() {
    return isEast();
  }

  public boolean isAtWest() {
    return isWest();
  }

  public boolean isAtNorth() {
    return isNorth();
  }

  public boolean isAtSouth() {
    return isSouth();
  }
}
