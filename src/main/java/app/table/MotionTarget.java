package app.table;

import java.awt.geom.Point2D;

import app.animation.Movable;

/**
 * Something that an animation moves: a distance and a location.
 */
class MotionTarget implements Movable {
  private double distance;
  private final Point2D location = new Point2D.Double();

  double getDistance() {
    return distance;
  }

  void setDistance(double distance) {
    this.distance = distance;
  }

  /** Returns a copy of the location, which later moves leave as it is. */
  Point2D getLocation() {
    return (Point2D)location.clone();
  }

  void setLocation(double x, double y) {
    location.setLocation(x, y);
  }
}
