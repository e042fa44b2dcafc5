package layout;

/**
 * A side of a node where a port lies.
 */
public enum PortSide {
  NORTH, EAST, SOUTH, WEST;

  /** Returns the heading that points out of this side. */
  public Heading getHeading() {
    return Heading.values()[ordinal()];
  }
}
