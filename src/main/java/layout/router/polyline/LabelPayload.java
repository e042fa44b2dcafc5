package layout.router.polyline;

import layout.LabelLayout;

/**
 * The payload of a label's bounds: the label and its crossing cost factor.
 */
class LabelPayload
{
    private final LabelLayout label;
    private final double factor;

    LabelPayload(LabelLayout label, double factor, Object tag)
    {
        this.label = label;
        this.factor = factor;
    }

    static LabelLayout getLabel(LabelPayload payload)
    {
        return payload.label;
    }

    static double getFactor(LabelPayload payload)
    {
        return payload.factor;
    }
}
