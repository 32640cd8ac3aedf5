package unnamed;

/**
 * Receives a task's result on the main thread; the discount record screen writes these as
 * lambdas.
 */
public interface TaskResultCallback extends ResultCallback5 {
}
