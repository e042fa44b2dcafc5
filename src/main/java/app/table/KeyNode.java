package app.table;

/**
 * Stands in for the key source that the seeds of hidden strings come from. It derives nothing
 * that decodes them: next only mixes its arguments.
 */
public final class KeyNode {
  private final long start;
  private final long end;

  private KeyNode(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public static KeyNode newRange(long start, long end, Object tag) {
    return new KeyNode(start, end);
  }

  public long next(long step) {
    return start ^ end ^ step;
  }
}
