package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

import java.util.concurrent.Executors;

/**
 * Tapping the balance loads it again for the screen's mode, as on resume.
 */
public final class BalanceClickListener implements View.OnClickListener {
    public final ActivityPointAdd activity;

    public BalanceClickListener(ActivityPointAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no mode set yet, a tap loads nothing.
        if (activity.mode == null) {
            return;
        }
        switch (activity.mode) {
            case "0":
                DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));
                // A new single-thread executor per tap, so the task does not queue behind other
                // AsyncTasks on the default serial executor.
                new PointBalanceTask(activity.app, activity.pointBalanceCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{});
                break;
            case "2":
                // Mode "2" loads the voucher balance only once a signing is chosen. Otherwise the
                // signing list loads first.
                if (activity.signing != null) {
                    activity.loadVoucherBalance();
                } else {
                    activity.loadSigningList();
                }
                break;
            case "5":
                activity.loadDiscountBalance();
                break;
            // Other modes have nothing to reload.
            default:
                break;
        }
    }
}
