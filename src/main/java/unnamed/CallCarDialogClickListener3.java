/*
 * Handles a dialog button on the call-car screen by preparing the shared AppSession.dispatchInfo
 * point list and then leaving the screen. Unless the app's saved bundle already holds both an
 * origin-only and a destination-only address, it makes the list end in an empty (null) slot. It
 * then either returns the list to the caller as an activity result or opens the home page with the
 * whole dispatch info.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Page;

public final class CallCarDialogClickListener3 implements DialogInterface.OnClickListener {
    public final CallCarActivity activity;

    public CallCarDialogClickListener3(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean flag = CallCarActivity.globalFlag;
        CallCarActivity act = this.activity;
        Bundle args = act.app.savedBundle;
        // When both saved addresses are present, the click does nothing at all.
        if (!(args != null && args.getSerializable("origin_address_only") != null && act.app.savedBundle.getSerializable("destination_address_only") != null)) {
            // Appends a null slot unless the list already has two or more entries and ends in
            // null: [A] becomes [A, null], [A, B] becomes [A, B, null], and [A, null] stays as it
            // is.
            if (AppSession.dispatchInfo.getPoint().size() < 2 || AppSession.dispatchInfo.getPoint().get(AppSession.dispatchInfo.getPoint().size() - 1) != null) {
                AppSession.dispatchInfo.getPoint().add(AppSession.dispatchInfo.getPoint().size(), null);
            }

            // Only a list that started empty reaches size 1 here, as [null] after the step above.
            // This adds a second null so that at least two slots exist.
            if (AppSession.dispatchInfo.getPoint().size() == 1) {
                AppSession.dispatchInfo.getPoint().add(1, null);
            }

            if (act.isForResult) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                // target is the index of the trailing empty slot, for example 2 for [A, B, null].
                bundle.putInt("target", AppSession.dispatchInfo.getPoint().size() - 1);
                bundle.putSerializable("point", AppSession.dispatchInfo.getPoint());
                bundle.putBoolean("isOriginLock", act.isOriginLock);
                bundle.putBoolean("isDestLock", act.isDestLock);
                resultIntent.putExtras(bundle);
                act.setResult(Activity.RESULT_OK, resultIntent);
                act.finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dispatchInfo", AppSession.dispatchInfo);
                bundle.putInt("target", AppSession.dispatchInfo.getPoint().size() - 1);
                bundle.putBoolean("isOriginLock", act.isOriginLock);
                bundle.putBoolean("isDestLock", act.isDestLock);
                act.goToPage(Page.PAGE_HOME, bundle, null);
            }
        }
    }
}
