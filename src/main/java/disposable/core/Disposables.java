package disposable.core;

import reactive.streams.disposable.functions.Action;
import reactive.streams.disposable.internal.empty.EmptyDisposable;
import reactive.streams.disposable.internal.runnable.EmptyRunnable;

import java.util.Objects;

/**
 * Utility methods to create various common {@link Disposable} instances.
 */

public final class Disposables {
    /**
     * Wraps an Action into a Disposable that runs it once when disposed.
     * @throws NullPointerException  if action is null
     */

    public static Disposable fromAction(Action action) {

        // Checked here so a null action fails at creation, not later on dispose.
        Objects.requireNonNull(action, "action is null");

        return new ActionDisposable(action);
    }
    /**
     * Returns the shared EmptyDisposable instance rather than a new object.
     */
    public static Disposable disposed() {
        return EmptyDisposable.INSTANCE;
    }
    public static Disposable empty() {
        return fromRunnable(EmptyRunnable.INSTANCE);
    }
    public static Disposable fromRunnable(Runnable run) {

        // Same null rule as fromAction.
        Objects.requireNonNull(run, "run is null");

        return new RunnableDisposable(run);
    }
}
