package geom;

/**
 * The point where two segments cross.
 */
public class Crossing extends Point {
  public Crossing(double x, double y) {
    super(x, y);
  }
}
