/*
 * Mutable pairing of one rectangle with a list of items, both public.
 */
package app.layout.order;

import java.awt.geom.Rectangle2D;
import java.util.List;

final class BoundsInfo {
  public Rectangle2D bounds;
  public List items;
}
