package app.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an int for each edge; an edge without a value gives 0.
 */
public class EdgeMap {
  private final Map values = new HashMap();

  public int getInt(Object edge) {
    Integer value = (Integer)values.get(edge);
    return value != null ? value.intValue() : 0;
  }

  public void setInt(Object edge, int value) {
    values.put(edge, Integer.valueOf(value));
  }
}
