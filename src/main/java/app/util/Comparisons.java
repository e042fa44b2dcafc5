package app.util;

/**
 * Three-way comparisons of primitive values: negative, zero or positive.
 */
public final class Comparisons {
  private Comparisons() {
  }

  public static int compare(int a, int b) {
    return a < b ? -1 : (a > b ? 1 : 0);
  }

  public static int compare(double a, double b) {
    return a < b ? -1 : (a > b ? 1 : 0);
  }
}
