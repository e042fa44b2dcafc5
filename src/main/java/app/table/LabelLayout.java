package app.table;

/**
 * A handler of a settings entry, registered under its class, that lays out the labels of the
 * host it is attached to.
 */
public interface LabelLayout {
  /** Called when the entry that holds this handler is applied to the host. */
  void attach(ConfigHost host);
}
