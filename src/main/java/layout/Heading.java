package layout;

/**
 * The four compass headings, in clockwise order.
 */
public enum Heading {
  NORTH, EAST, SOUTH, WEST;

  /** Returns the opposite heading. */
  public Heading reverse() {
    return values()[(ordinal() + 2) % 4];
  }
}
