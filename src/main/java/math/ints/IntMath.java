/*
 * Public facade of integer helpers: each method hands its arguments, in the same order, to the
 * inherited IntsBase and returns that result unchanged.
 */
package math.ints;

public final class IntMath extends IntsBase {
    /**
     * Arguments go in the order value, minimum, maximum, the same order IntsBase.clamp takes.
     */
    public static int clamp(final int value, final int minimum, final int maximum) {
        return IntsBase.clamp(value, minimum, maximum);
    }

    public static int maxInt(final int a, final int b) {
        return IntsBase.maxInt(a, b);
    }

    public static int minInt(final int a, final int b) {
        return IntsBase.minInt(a, b);
    }

    public static IntRange range(final int start, final int endInclusive) {
        return IntsBase.range(start, endInclusive);
    }

    public static SteppedRange rangeList(final int start, final int endInclusive) {
        return IntsBase.rangeList(start, endInclusive);
    }
}
