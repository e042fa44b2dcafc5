package app.layout.order;

/**
 * A stage of a layered layout; it owns the NodeEventListeners.
 */
class LayoutStage {
}
