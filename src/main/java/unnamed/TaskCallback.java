package unnamed;

import com.obtetec.gettaxi.MenuUpdateActivity;
import com.obtetec.gettaxi.menu.ApkDownloadCallback;

/**
 * The update screen's download callback: the downloaded APK is installed as the side menu's
 * update installs it.
 */
public final class TaskCallback implements ResultCallback5 {
    public final MenuUpdateActivity activity;
    public final int type;

    public TaskCallback(MenuUpdateActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResult(Object result) {
        // Every type takes the same install path as the side menu's update.
        ApkDownloadCallback.install(activity, result);
    }
}
