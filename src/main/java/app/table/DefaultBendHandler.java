package app.table;

/**
 * The bend handler of the default settings.
 */
public class DefaultBendHandler implements BendHandler {
}
