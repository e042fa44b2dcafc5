package app.reflect;

/**
 * Read access to the values that a data provider holds for its keys.
 */
public interface NodeMapView {
  Object get(Object key);

  /** Returns the number held for the key, or 0 where there is none. */
  double getDouble(Object key);

  /** Returns the flag held for the key, or false where there is none. */
  boolean getBool(Object key);
}
