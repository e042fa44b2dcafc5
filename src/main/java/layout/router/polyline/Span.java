/*
 * Holds an interval by its ends; NodeLayouter reckons node space from the min and max of stub
 * spans.
 */
package layout.router.polyline;

/**
 * An interval from min to max.
 */
class Span
{
    private final double min;
    private final double max;

    Span(double min, double max)
    {
        this.min = min;
        this.max = max;
    }

    double getMin()
    {
        return min;
    }

    double getMax()
    {
        return max;
    }
}
