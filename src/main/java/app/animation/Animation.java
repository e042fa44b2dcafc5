package app.animation;

/**
 * An animation that runs over its duration, with its progress going from 0 to 1.
 */
public interface Animation {
  Movable getTarget();

  /** Returns the duration in milliseconds. */
  long getDuration();

  /** Called when the animation begins. */
  void captureStart();

  /** Called when the animation has ended. */
  void onEnd();

  void setProgress(double progress);
}
