/*
 * Gets the one registry that ConfigHost holds, registers a handler set under "compact", applies it
 * to a new host and prints the registered names. Then it maps each Heading through
 * Direction.fromDirection and prints the heading with the name of the matching direction.
 */
import app.table.ConfigHost;
import app.table.SettingsRegistry;
import layout.Heading;
import layout.router.polyline.Direction;

/**
 * Registers a handler set, applies it to a host and prints the local direction of each heading.
 */
public class Example {
  public static void main(String[] args) {
    SettingsRegistry registry = ConfigHost.getRegistry();
    registry.register("compact", registry.createHandlerMap());
    registry.apply(new ConfigHost(), "compact");
    System.out.println("registered: " + registry.getNames());

    Direction[] directions = {Direction.HORIZONTAL, Direction.VERTICAL, Direction.TOP, Direction.BOTTOM};
    // Kept in the same order as directions, so names[k] labels directions[k].
    String[] names = {"HORIZONTAL", "VERTICAL", "TOP", "BOTTOM"};
    Heading[] headings = Heading.values();
    for (int i = 0; i < headings.length; i++) {
      Direction direction = Direction.fromDirection(headings[i]);
      for (int k = 0; k < directions.length; k++) {
        // Compared by identity; a heading whose direction is none of the four prints nothing.
        if (direction == directions[k]) {
          System.out.println(headings[i] + " -> " + names[k]);
        }
      }
    }
  }
}
