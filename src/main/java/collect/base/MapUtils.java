/*
 * Public facade that forwards map sizing to SizeChecks and building a map from MapEntry pairs to
 * MapFactory, with arguments unchanged.
 */
package collect.base;

import stdlib.MapEntry;

import java.util.Map;

public final class MapUtils extends MapsBase {
    public static int mapCapacity(final int expectedSize) {
        return SizeChecks.mapCapacity(expectedSize);
    }

    public static <K, V> Map<K, V> mapOf(final Iterable<? extends MapEntry<? extends K, ? extends V>> entries) {
        return MapFactory.mapOf(entries);
    }
}
