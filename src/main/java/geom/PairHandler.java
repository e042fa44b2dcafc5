package geom;

/**
 * Handles a pair of objects, such as two segments that may cross.
 */
public interface PairHandler {
  void compare(Object first, Object second);
}
