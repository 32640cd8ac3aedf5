/*
 * Click handler for ActivityPointAdd that branches on the activity's mode string. Mode "5" opens
 * DiscountMainRecordActivity with type 0. Any other mode starts address navigation through
 * navigateToAddress, with call type 4 for mode "2" and 5 otherwise.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

public final class PointAddClickListener implements View.OnClickListener {
    public final ActivityPointAdd activity;

    public PointAddClickListener(ActivityPointAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int callType;

        // A null mode throws NullPointerException here, so the activity must set mode before the
        // button can be clicked.
        if (activity.mode.equals("5")) {
            Intent intent = new Intent(activity, DiscountMainRecordActivity.class);
            Bundle bundle = new Bundle();
            int defaultType = DiscountMainRecordActivity.defaultType;
            bundle.putInt("type", 0);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            String mode = activity.mode;

            switch (mode) {
                case "0":
                default:
                    callType = 5;
                    break;
                case "2":
                    // When a signing is present, its company id is written to bankSettings under
                    // "call_car_signing_company_id" before navigating. apply() writes to disk
                    // asynchronously, but the in-memory value is visible at once.
                    if (activity.signing != null) {
                        activity.bankSettings.edit().putString("call_car_signing_company_id", activity.signing.getCompanyId()).apply();
                    }

                    callType = 4;
                    break;
            }

            BaseActivity2 host;
            // Assignment compiles only because ActivityPointAdd is a BaseActivity2, so the
            // activity serves both as host and as the context passed in.
            host = activity;
            host.navigateToAddress(host, null, false, callType, null);
        }
    }
}
