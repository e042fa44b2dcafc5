package app.reflect;

import java.util.HashMap;
import java.util.Map;

/**
 * A data provider that holds a value for each key that was set.
 */
public class NodeMap implements NodeMapView {
  private final Map values = new HashMap();

  public void set(Object key, Object value) {
    values.put(key, value);
  }

  public Object get(Object key) {
    return values.get(key);
  }

  public double getDouble(Object key) {
    Number value = (Number)values.get(key);
    return value != null ? value.doubleValue() : 0;
  }

  public boolean getBool(Object key) {
    return Boolean.TRUE.equals(values.get(key));
  }
}
