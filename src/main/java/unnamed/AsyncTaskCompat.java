/*
 * Abstract task base whose inner TaskFuture runs work as a FutureTask and, once finished, reads
 * the outcome through get(); subclasses supply onPreExecute.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class AsyncTaskCompat<Result> {
    public abstract void onPreExecute();

    public final class TaskFuture extends FutureTask<Result> {
        protected TaskFuture() {
            super(null);
        }

        @Override
        public final void run() {
            try {
                throw null;
            } finally {
                // Clears the thread's interrupt flag in finally, so it is reset however the body
                // ends.
                Thread.interrupted();
            }
        }

        @Override
        public final void done() {
            // get() does not block here, because done() runs only after the future has completed;
            // which exception it throws picks the branch below.
            try {
                get();
            } catch (InterruptedException e) {
                e.toString();
                CnPrefixes.prefixCn("AsyncTask");
                return;
            } catch (CancellationException e2) {
                throw null;
            } catch (ExecutionException e3) {
                // A failure inside the work arrives as ExecutionException and is rethrown
                // unchecked, carrying the original cause instead of the wrapper.
                throw new RuntimeException("An error occurred while executing doInBackground()", e3.getCause());
            }
            throw null;
        }
    }
}
