/*
 * Outcome of an operation: a success flag plus, for results built with failureWithException, the
 * causing exception. SUCCESS is one shared instance with no error.
 */
package unnamed;

import androidx.annotation.NonNull;

public class OperationResult {

    public static final OperationResult SUCCESS = new OperationResult(true, null, null);
    public final boolean success;
    public final Throwable error;

    public OperationResult(boolean success, String message, Exception error) {
        this.success = success;
        this.error = error;
    }

    /**
     * Does nothing in this class; subclasses may override it.
     */
    public void release() {}

    public static OperationResult failure(@NonNull String message) {
        return new OperationResult(false, message, null);
    }

    public static OperationResult failureWithException(@NonNull String message, @NonNull Exception throwable) {
        return new OperationResult(false, message, throwable);
    }
}
