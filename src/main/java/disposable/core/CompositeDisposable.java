package disposable.core;

import reactive.streams.disposable.exceptions.CompositeException;
import reactive.streams.disposable.exceptions.ErrorHandler;
import reactive.streams.disposable.internal.util.DisposableList;
import reactive.streams.disposable.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds disposables until dispose(), after which anything added is disposed at once instead of
 * kept.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Contains the current resources.
     * <p>Guarded by this.</p>
     */
	 DisposableList<Disposable> disposables;

    /**
     * Indicates this Composite can not accept further Disposables
     * because it was disposed via {@link #dispose()}.
     */
    volatile boolean disposed;


    /**
     * Removes and disposes the given Disposable if it is part of this
     * CompositeDisposable.
     *
     * @param disposable the disposable to
     *                             remove and dispose, not null
     * @return true if the operation was successful
     * @throws NullPointerException
     *             if {@code disposable} is null
     */
    @Override
    public boolean delete(Disposable disposable) {
        // Only what was actually removed here is disposed, so a disposable this composite does not
        // hold is left untouched.
        if (remove(disposable)) {
        	disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * Atomically adds the given Disposable to this composite and returns true if the composite
     * was not disposed, otherwise disposes the Disposable and returns false.
     * @param disposable the Disposable to add, not null
     * @return true if the Disposable was added, false otherwise
     * @throws NullPointerException if {@code disposable} is null
     */
    @Override
    public boolean add(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");

        // The volatile read skips the lock once disposed, and the second check under the lock
        // stops an add racing with dispose().
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {

                	DisposableList<Disposable> set = disposables;
                    // The list is created lazily and nulled by dispose(), so it may be absent
                    // here.
                    if (set == null) {
                        set = new DisposableList<Disposable>();
                        disposables = set;
                    }

                    set.add(disposable);

                    return true;
                }
            }
        }

        // Reached only when disposed, so the caller's disposable is still disposed.
        disposable.dispose();
        return false;
    }
    
    /**
     * Removes the given Disposable from this CompositeDisposable without
     * disposing it.
     *
     * @param disposable
     *            the Disposable to remove, not null
     * @return true if the operation was successful
     * @throws NullPointerException
     *             if {@code disposable} is null
     */
    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        // Once disposed the list is gone, so nothing can be removed.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            DisposableList<Disposable> set = disposables;
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }    
    /**
     * Returns the number of currently held Disposables.
     * @return the number of currently held Disposables
     */
    public int size() {
        if (disposed) {
            return 0;
        }
        synchronized (this) {
            if (disposed) {
                return 0;
            }
            DisposableList<Disposable> set = disposables;
            return set != null ? set.size() : 0;
        }
    }

    /**
     * Disposes every entry of a snapshot, so an error from one does not stop the rest; one error
     * is rethrown wrapped, several as CompositeException.
     */
    void disposeAll(DisposableList<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Object o : set.snapshot()) {
            // Entries that are not Disposable are skipped.
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Each error is reported to ErrorHandler as well as collected.
                    ErrorHandler.onError(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrap(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        
        DisposableList<Disposable> set;
        
        // Flag and list are swapped under the lock, but entries are disposed outside it, so their
        // dispose code never runs holding this monitor.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }

        // Only the first caller gets here, and later calls return at the checks above.
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
    
    
}
