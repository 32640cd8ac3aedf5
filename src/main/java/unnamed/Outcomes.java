/*
 * Models an operation's state as one of three Result subclasses: success, failure with a cause, or
 * in progress. Success and in-progress carry no data, so the interface shares one instance of
 * each.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Outcomes {
    Result.Success success = new Result.Success();
    Result.InProgress inProgress = new Result.InProgress();

    abstract class Result {
        public static final class Success extends Result {
            @Override
            @NonNull
            public final String toString() {
                return "SUCCESS";
            }
        }

        public static final class Failure extends Result {
            public final Throwable cause;

            public Failure(@NonNull Throwable cause) {
                this.cause = cause;
            }

            @Override
            @NonNull
            public final String toString() {
                // Only the cause's message is printed: a cause without a message prints as
                // "FAILURE (null)", and a null cause throws NullPointerException here.
                return "FAILURE (" + cause.getMessage() + ")";
            }
        }

        public static final class InProgress extends Result {
            @Override
            @NonNull
            public final String toString() {
                return "IN_PROGRESS";
            }
        }
    }
}
