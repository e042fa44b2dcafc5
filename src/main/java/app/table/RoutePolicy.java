package app.table;

/**
 * A handler of a settings entry, registered under its class.
 */
public interface RoutePolicy {
}
