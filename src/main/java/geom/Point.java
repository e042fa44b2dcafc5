package geom;

/**
 * A point in the plane.
 */
public class Point {
  public final double x;
  public final double y;

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Returns the point where the two segments cross, or null where they don't. Parallel segments,
   * overlapping ones too, never cross.
   */
  public static Crossing intersection(Segment a, Segment b) {
    double dx1 = a.end.x - a.start.x;
    double dy1 = a.end.y - a.start.y;
    double dx2 = b.end.x - b.start.x;
    double dy2 = b.end.y - b.start.y;
    double denominator = dx1 * dy2 - dy1 * dx2;
    if (denominator == 0) {
      return null;
    }
    double ex = b.start.x - a.start.x;
    double ey = b.start.y - a.start.y;
    double s = (ex * dy2 - ey * dx2) / denominator;
    double t = (ex * dy1 - ey * dx1) / denominator;
    if (s < 0 || s > 1 || t < 0 || t > 1) {
      return null;
    }
    return new Crossing(a.start.x + s * dx1, a.start.y + s * dy1);
  }
}
