package app.animation;

/**
 * Something that an animation moves.
 */
public interface Movable {
}
