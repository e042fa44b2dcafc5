/*
 * Moves a MotionTarget's distance and location linearly from the values read at captureStart to
 * fixed targets over 500 ms. captureStart must run before setProgress, which dereferences
 * startPoint.
 */
package app.table;

import java.awt.geom.Point2D;

import app.animation.Animation;
import app.animation.Movable;

class PointAnimation implements Animation {

    MotionTarget target;
    
    double startValue;
    double targetValue;
    Point2D startPoint;
    Point2D targetPoint;
    
    public PointAnimation(MotionTarget target, double distance, Point2D point) {
        targetValue = distance;
        targetPoint = point;
        this.target = target;
    }
    
    public Movable getTarget() {
        return target;
    }

    public long getDuration() {
        return 500;
    }

    public void captureStart() {
        // Read here rather than in the constructor, so motion starts from the target's state when
        // the animation begins.
        startValue = target.getDistance();
        startPoint = target.getLocation();
    }

    public void onEnd() {
    }

    // Linear interpolation between the captured start state and the target state.
    public void setProgress(double p1) {
        // Example: p1 = 0.25, start 0, target 100 gives distance 25.
        double p0 = 1.0 - p1;
        target.setDistance(p0 * startValue + p1 * targetValue);
        target.setLocation(
            p0 * startPoint.getX() + p1 * targetPoint.getX(),
            p0 * startPoint.getY() + p1 * targetPoint.getY());
    }
    
}
