package reactive.streams.disposable.internal.empty;

import disposable.core.Disposable;

/**
 * A stateless Disposable that is always disposed.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
