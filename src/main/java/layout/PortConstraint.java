package layout;

/**
 * Binds an edge end to a side of its node, or to none where the side is null.
 */
public class PortConstraint {
  private final Heading side;

  public PortConstraint(Heading side) {
    this.side = side;
  }

  public boolean isNorth() {
    return side == Heading.NORTH;
  }

  public boolean isSouth() {
    return side == Heading.SOUTH;
  }

  public boolean isWest() {
    return side == Heading.WEST;
  }

  public boolean isEast() {
    return side == Heading.EAST;
  }
}
