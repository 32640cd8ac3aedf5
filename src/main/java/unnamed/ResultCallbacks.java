package unnamed;

/**
 * Generic result callback that receives a Provider3 of results.
 */
public interface ResultCallbacks<T> {
    interface ResultCallback<T> {
        void onResult(Provider3<T> results);
    }
}
