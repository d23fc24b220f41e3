/*
 * Public facade whose static methods each forward their array argument unchanged to ArrayViews or
 * ArrayBase.
 */
package collect.base;

import java.util.List;

public final class ArrayUtils extends ArrayBase {
    public static <T> List<T> asList(final T[] array) {
        return ArrayViews.asList(array);
    }

    public static char maxChar(final char[] array) {
        return ArrayBase.maxChar(array);
    }
}
