package app.reflect;

import java.util.ArrayList;

/**
 * A collection of graph elements, nodes or edges.
 */
public class GraphElements extends ArrayList {
}
