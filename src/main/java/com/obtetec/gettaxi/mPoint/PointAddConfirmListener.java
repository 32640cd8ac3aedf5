package com.obtetec.gettaxi.mPoint;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;

/**
 * Confirm handler. It does the login check and the emptyValue warning, then opens the pay-method web
 * view. Unlike PointAddClickListener, it does no amount-limit check before opening.
 */
public final class PointAddConfirmListener implements View.OnClickListener {
    public final ActivityPointAdd pointAdd;

    public PointAddConfirmListener(ActivityPointAdd pointAdd) {
        this.pointAdd = pointAdd;
    }

    @Override
    public final void onClick(View v) {
        if (this.pointAdd.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(this.pointAdd);
        } else if (this.pointAdd.emptyValue.length() > 0) {
            ActivityPointAdd activityPointAdd = this.pointAdd;
            DialogHelper.showConfirmDialog(activityPointAdd, activityPointAdd.app.getString(R.string.note), this.pointAdd.emptyValue, this.pointAdd.app.getString(R.string.cancel), this.pointAdd.app.getString(R.string.mpoint_continue_add), new PointAddCancelListener(), true, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    ActivityPointAdd.openPayMethodWebView(PointAddConfirmListener.this.pointAdd);
                }
            });
        } else {
            ActivityPointAdd.openPayMethodWebView(this.pointAdd);
            // The result of canPayAvailable is ignored here, so it does not block the web view that
            // has already been opened.
            ActivityPointAdd.canPayAvailable(this.pointAdd);
        }
    }
}
