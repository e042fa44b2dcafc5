package app.table;

/**
 * A host that a named handler set of the settings registry is applied to. It also holds the one
 * registry and the Class keys of the handler types.
 */
public class ConfigHost {
  static Class costModelClass;
  static Class layoutSourceClass;
  static Class shapeStoreClass;
  static Class nodeShapeFactoryClass;
  static Class sizeMapperClass;
  static Class pathCalculatorClass;
  static Class spacingRuleClass;
  static Class gridSourceClass;
  static Class routePolicyClass;
  static Class styleSourceClass;
  static Class bendHandlerClass;
  static Class endpointResolverClass;
  static Class connectorFactoryClass;
  static Class labelLayoutClass;
  static Class validatorClass;
  static Class resultSinkClass;

  private static final SettingsRegistry registry = new SettingsRegistry(new Marker());

  private SettingsEntry entry = registry.getDefaults();
  /** Goes up with each refresh. */
  int revision;

  /** Returns the one settings registry. */
  public static SettingsRegistry getRegistry() {
    return registry;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static SettingsEntry getEntry(ConfigHost host) {
    return host.entry;
  }

  static void setEntry(ConfigHost host, SettingsEntry entry) {
    host.entry = entry;
  }

  /** Marks the host as changed, so that what it shows is made anew with its handlers. */
  public void refresh() {
    revision++;
  }
}
