/*
 * Holds an Action that ReferenceDisposable swaps to null on dispose, so onDispose runs the action
 * at most once; any Throwable it throws is rethrown through ExceptionHelper.wrap.
 */
package disposable.core;

import reactive.streams.disposable.functions.Action;
import reactive.streams.disposable.internal.util.ExceptionHelper;

/**
 * A Disposable container that calls an Action on dispose.
 */
final class ActionDisposable extends ReferenceDisposable<Action> {

	ActionDisposable(Action value) {
        super(value);
    }

    @Override
    protected void onDispose(Action action) {
        try {
            action.run();
        } catch (Throwable e) {
            throw ExceptionHelper.wrap(e);
        }
    }

    @Override
    public String toString() {
        // After disposal get() is null, so the text shows null where the action was.
        return "ActionDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

	private static final long serialVersionUID = -8219729196779211169L;

}
