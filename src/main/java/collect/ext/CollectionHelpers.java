/*
 * Exposes the inherited asIterable, which adapts an ElementSequence into an Iterable.
 */
package collect.ext;

public final class CollectionHelpers extends CollectionExtBase {
    public static <T> Iterable<T> asIterable(final ElementSequence<? extends T> sequence) {
        return CollectionExtBase.asIterable(sequence);
    }
}
