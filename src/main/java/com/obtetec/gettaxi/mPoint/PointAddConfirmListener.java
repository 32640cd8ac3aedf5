package com.obtetec.gettaxi.mPoint;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;

/**
 * Confirm handler. It does the login check and the emptyValue warning, then opens the pay-method web
 * view; without a warning, only once the amount passes the limit check (canPayAvailable).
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
        } else if (ActivityPointAdd.canPayAvailable(this.pointAdd)) {
            // An amount that leaves the balance below zero opens no pay page.
            ActivityPointAdd.openPayMethodWebView(this.pointAdd);
        }
    }
}
