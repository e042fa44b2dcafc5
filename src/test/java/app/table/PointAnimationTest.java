/*
 * Checks that PointAnimation moves a MotionTarget's distance and location along straight lines
 * from the values present at captureStart to the given end.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;

import org.junit.Test;

public class PointAnimationTest {
    @Test
    public void movesInStraightLineFromCapturedStart() {
        MotionTarget t = new MotionTarget();
        PointAnimation a = new PointAnimation(t, 10, new Point2D.Double(4, 8));
        t.setDistance(2);
        t.setLocation(0, 2);
        a.captureStart();
        assertEquals(500, a.getDuration());
        a.setProgress(0.5);
        // Halfway: distance 2 + (10 - 2) * 0.5 = 6, and the location is midway between (0, 2) and
        // (4, 8).
        assertAt(t, 6, 2, 5);
        a.setProgress(1);
        assertAt(t, 10, 4, 8);
        a.setProgress(0);
        assertAt(t, 2, 0, 2);
    }

    private static void assertAt(MotionTarget t, double d, double x, double y) {
        assertEquals(d, t.getDistance(), 1e-9);
        assertEquals(new Point2D.Double(x, y), t.getLocation());
    }
}
