package geom;

/**
 * A straight line segment between two points.
 */
public class Segment {
  public final Point start;
  public final Point end;

  public Segment(Point start, Point end) {
    this.start = start;
    this.end = end;
  }
}
