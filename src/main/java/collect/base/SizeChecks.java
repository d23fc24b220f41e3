package collect.base;

final class SizeChecks {
    private SizeChecks() {
    }

    /**
     * Initial capacity for a hash map expected to hold the given number of entries without a
     * rehash at the default load factor.
     */
    static int checkedSize(final int capacity) {
        if (capacity < 0) {
            return capacity;
        }
        if (capacity < 3) {
            return capacity + 1;
        }
        if (capacity < (1 << 30)) {
            return (int) (capacity / 0.75f + 1f);
        }
        return Integer.MAX_VALUE;
    }
}
