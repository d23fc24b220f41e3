/*
 * Public facade of static collection helpers: each method passes its arguments unchanged to one
 * helper class (EmptyLists, SingletonLists, ListMatchers, ListSorter, ElementAccess) or to the
 * inherited CollectionsBase, and returns that result. initialize only forwards to
 * EmptyLists.initialize, and EmptyLists also serves emptyList and listOf.
 */
package collect.base;

import stdlib.functions.types.Predicate;

import java.util.Comparator;
import java.util.List;

public final class CollectionUtils extends CollectionsBase {
    /**
     * Delegates to EmptyLists, which also backs emptyList and listOf; nothing in this class
     * records whether it has run.
     */
    public static void initialize() {
        EmptyLists.initialize();
    }

    public static <T> List<T> singletonList(final T element) {
        return SingletonLists.singletonList(element);
    }
    public static <T> boolean anyMatch(final List<T> list, final Predicate<? super T,Boolean> predicate) {
        return ListMatchers.anyMatch(list, predicate);
    }
    public static <T> List<T> emptyList() {
        return EmptyLists.emptyList();
    }
    public static <T> T maxOfList(final List<? extends T> list) {
        return CollectionsBase.maxOfList(list);
    }
    /**
     * Varargs, so callers may pass separate elements or one array, and the resulting array goes to
     * EmptyLists.listOf as is.
     */
    public static <T> List<T> listOf(final T... elements) {
        return EmptyLists.listOf(elements);
    }
    public static <T> void sortList(final List<T> list, final Comparator<? super T> comparator) {
        ListSorter.sortList(list, comparator);
    }
    public static <T> T maxOf(final Iterable<? extends T> iterable) {
        return CollectionsBase.maxOf(iterable);
    }
    public static <T> T elementAt(final Iterable<? extends T> iterable, final int index) {
        return ElementAccess.elementAt(iterable, index);
    }
    public static <T> T minOfList(final List<? extends T> list) {
        return CollectionsBase.minOfList(list);
    }
    public static <T> List<T> takeList(final Iterable<? extends T> iterable, final int number) {
        return CollectionsBase.takeList(iterable, number);
    }
}
