package disposable.core;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class that manages a disposable resource.
 *
 * @param <T> the resource type
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    /**
     * Constructor that sets the resource instance atomically.
     * @param value the value, not null
     */
    ReferenceDisposable(T value) {
        super(Objects.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        // The plain read avoids a write once disposed, and getAndSet lets only one caller take the
        // value, so onDispose runs at most once.
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                onDispose(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        // Null marks the disposed state, which is why the constructor rejects null.
        return get() == null;
    }

    /**
     * Called with the non-null value to dispose.
     * @param value the value, never null
     */
    protected abstract void onDispose(T value);

	private static final long serialVersionUID = 6537757548749041217L;

}
