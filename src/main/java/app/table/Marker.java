package app.table;

/**
 * Proves that the registry is created by its holder, ConfigHost.
 */
final class Marker {
}
