/*
 * Request whose reply handler completes the task with the bundle stored under "data".
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class IpcResultRequest extends IpcRequest {
    public IpcResultRequest(int i, int i2, Bundle bundle) {
        super(i, i2, bundle);
    }

    @Override
    public final void handleResponse(Bundle what) {
        Bundle bundle = what.getBundle("data");
        // A missing "data" entry completes the task with Bundle.EMPTY instead of null.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String str = this.toString();
            String.valueOf(bundle);
        }
        taskSource.setResult(bundle);
    }

    @Override
    public final boolean isOneWay() {
        return false;
    }
}
