// Stand-in for Google Play's in-app update manager (com.google.android.play:app-update, not served
// here), under the name that the app's code gives it. There is no Play Store on this host, so the
// store answers that no update is available.
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class UpdateManagerFactory {

    public static UpdateManagerFactory create(Context context) {
        return new UpdateManagerFactory();
    }

    public Task<UpdateInfo> getUpdateInfo() {
        return Tasks.forResult(new UpdateInfo(UpdateInfo.UPDATE_NOT_AVAILABLE));
    }
}
