/*
 * Base for API calls whose outcome goes to a task completion source. Subclasses supply doExecute,
 * and run turns a failure into an exception on the task. trySetException is used for every
 * failure, so once the task holds an outcome, later failures are ignored.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletingCall extends ApiCall {
    public final TaskCompletionSource taskSource;

    public TaskCompletingCall(int apiKey, TaskCompletionSource taskSource) {
        super(apiKey);
        this.taskSource = taskSource;
    }

    @Override // unnamed.ApiCall
    public final void failWithStatus(@NonNull Status status) {
        this.taskSource.trySetException(new ApiException(status));
    }

    @Override // unnamed.ApiCall
    public final void failWithException(@NonNull Exception exc) {
        this.taskSource.trySetException(exc);
    }

    @Override // unnamed.ApiCall
    public final void run(ApiRequest apiRequest) throws DeadObjectException {
        try {
            doExecute(apiRequest);
        } catch (DeadObjectException e) {
            // A dead remote object fails the task and is then rethrown, so it still reaches the
            // caller.
            failWithStatus(ApiResultHandler.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiResultHandler.toStatus(e));
        } catch (RuntimeException e) {
            // Runtime errors reach the task unwrapped, not as a status-based ApiException.
            this.taskSource.trySetException(e);
        }
    }

    public abstract void doExecute(ApiRequest apiRequest) throws RemoteException;
}
