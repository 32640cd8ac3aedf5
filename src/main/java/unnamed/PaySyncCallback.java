package unnamed;

import com.energyworldlmited.save.R;

/**
 * Shows the message that a pay sync returned on the screen that started it, unless that screen is
 * gone by then.
 */
public final class PaySyncCallback implements ResultCallback5<String> {

    public final BaseActivity2 activity;

    public PaySyncCallback(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String msg) {
        // An empty message shows nothing. A finishing or destroyed screen is skipped, because
        // showing a dialog on it can fail.
        if (msg == null || msg.length() == 0 || activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        DialogHelper.showOkDialog(activity, activity.app.getString(R.string.note), msg);
    }
}
