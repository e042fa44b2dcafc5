package app.table;

/**
 * The path calculator of the default settings.
 */
public class DefaultPathCalculator implements PathCalculator {
}
