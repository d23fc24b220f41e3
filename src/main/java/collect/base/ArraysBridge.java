/*
 * Wraps Arrays.asList, which returns a fixed-size list backed by the given array.
 */
package collect.base;

import java.util.Arrays;
import java.util.List;

class ArraysBridge {
    ArraysBridge() {
    }

    static <T> List<T> asList(final T[] array) {
        return Arrays.asList(array);
    }
}
