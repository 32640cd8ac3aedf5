package unnamed;

/**
 * Receives a task's result on the main thread; the discount record screen writes these as
 * lambdas.
 */
public interface TaskResultCallback<T> extends ResultCallback5<T> {
}
