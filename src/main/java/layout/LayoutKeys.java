package layout;

/**
 * Keys of the data providers that a LayoutGraph holds.
 */
public final class LayoutKeys {
  /** A provider that flags the labels to leave out. */
  public static final Object IGNORED_LABELS = "layout.LayoutKeys.IGNORED_LABELS";

  private LayoutKeys() {
  }
}
