package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.bean.UpdateAlert;

/**
 * Shows the server's update notice on the home map: an alert with buttons is kept on the app and
 * shown; no alert leaves the screen as it is.
 */
public final class UpdateAlertCallback implements ResultCallback5<UpdateAlert> {
    public final GmapMainActivity activity;
    public final int mode;

    public UpdateAlertCallback(GmapMainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(UpdateAlert updateAlert) {
        // An alert with no buttons counts as no alert and is not stored.
        if (updateAlert != null && updateAlert.getAlertButtonList() != null && updateAlert.getAlertButtonList().size() > 0) {
            // The alert is stored even when the screen is finishing. Only showing it needs a live
            // screen.
            activity.app.updateAlert = updateAlert;
            if (!activity.isFinishing()) {
                activity.showUpdateAlert(updateAlert);
            }
        }
    }
}
