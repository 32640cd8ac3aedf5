/*
 * Passes each Status received by onStatusResult straight to setResult on the stored
 * GoogleSignInExecutor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusCallback extends BaseStatusCallback {
    public final GoogleSignInExecutor taskSource;

    public StatusCallback(GoogleSignInExecutor googleSignInExecutor) {
        this.taskSource = googleSignInExecutor;
    }

    @Override
    public final void onStatusResult(Status status) {
        this.taskSource.setResult(status);
    }
}
