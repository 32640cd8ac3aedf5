package unnamed;

/**
 * Receives the result of a background task.
 */
public interface ResultCallback<T> {
    /**
     * Called with the task's outcome. Implementations check for null themselves.
     */
    void onResult(T result);
}
