package disposable.core;

/**
 * add disposes what it refuses, delete disposes what it removes, and remove never disposes, so the
 * method chosen decides who owns the disposable afterward.
 */
public interface DisposableContainer {


    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     *
     * @param disposable
     *            the disposable to remove and dispose, cannot be null
     * @return true if the operation was successful
     * @throws NullPointerException if disposable is null
     */
    boolean delete(Disposable disposable);

    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     *
     * @param disposable
     *            the disposable to add, cannot be null
     * @return true if successful, false if this container has been disposed
     * @throws NullPointerException if disposable is null
     */
    boolean add(Disposable disposable);

    /**
     * Removes the disposable without disposing it.
     *
     * @param disposable
     *            the disposable to remove, cannot be null
     * @return true if the operation was successful
     * @throws NullPointerException if disposable is null
     */
    boolean remove(Disposable disposable);
}
