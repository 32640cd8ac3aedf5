package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.data.Page;

/**
 * Runs the in-dispatch button's action from the server, as on the car-coming screen: "1" opens
 * target as a web page titled display, "2" opens the app page named target; any other action does
 * nothing.
 */
public final class DispatchInfoClickListener implements View.OnClickListener {
    public final DispatchDialog dialog;

    public DispatchInfoClickListener(DispatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CallCarConfig.InDispatchButton button = dialog.app.loginInfo.inDispatchButton;
        // Both actions need a BaseActivity2; from any other context the tap does nothing.
        if (button == null || !(dialog.context instanceof BaseActivity2)) {
            return;
        }
        BaseActivity2 activity = (BaseActivity2) dialog.context;
        if ("1".equals(button.action)) {
            // An empty or null target would open no page, so it is skipped.
            if (button.target != null && button.target.length() > 0) {
                MWebView.openUrl(activity, button.display != null ? button.display : "", button.target);
            }
        } else if ("2".equals(button.action)) {
            try {
                // Null becomes empty, so an unknown name always ends in the caught
                // IllegalArgumentException and never in a NullPointerException.
                activity.goToPage(Page.valueOf(button.target != null ? button.target : ""), null, null);
            } catch (IllegalArgumentException e) {
                // The unknown page name is logged instead of crashing.
                CrashlyticsLogger.logMessages("page", button.target);
            }
        }
    }
}
