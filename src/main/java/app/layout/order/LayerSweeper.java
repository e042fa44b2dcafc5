package app.layout.order;

/**
 * Sweeps the layers of a layered graph; it owns the PositionComparators.
 */
class LayerSweeper {
}
