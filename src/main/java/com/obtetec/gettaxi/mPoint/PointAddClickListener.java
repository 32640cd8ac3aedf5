/*
 * Handles the add-points button of the ActivityPointAdd screen it holds. It differs from
 * PointAddConfirmListener in order and target. The amount limit is checked before login, so even a
 * guest gets the limit error, and passing the checks calls openPayPage rather than the pay-method
 * web view. When emptyValue is non-empty, that text becomes a confirm dialog, and the pay page
 * opens only if its continue button is pressed.
 */
package com.obtetec.gettaxi.mPoint;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;

/**
 * Add-points button handler. It checks the amount limit first, then login, then an optional
 * warning stored in emptyValue, before proceeding.
 */
public final class PointAddClickListener implements View.OnClickListener {
    public final ActivityPointAdd pointAdd;

    public PointAddClickListener(ActivityPointAdd pointAdd) {
        this.pointAdd = pointAdd;
    }

    @Override
    public final void onClick(View v) {
        if (!ActivityPointAdd.canPayAvailable(this.pointAdd)) {
            ActivityPointAdd activityPointAdd = this.pointAdd;
            // The error fills "@point" with the balance and "@addpoint" with its negation, so a
            // balance of -50 shows -50 and 50.
            ActivityPointAdd.showErrorDialog(activityPointAdd, activityPointAdd.app.getString(R.string.mpoint_add_limit).replace("@point", String.valueOf(this.pointAdd.pointBalance.getBalance())).replace("@addpoint", String.valueOf(0 - this.pointAdd.pointBalance.getBalance())));
            return;
        }
        if (this.pointAdd.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(this.pointAdd);
        } else if (this.pointAdd.emptyValue.length() > 0) {
            ActivityPointAdd activityPointAdd2 = this.pointAdd;
            DialogHelper.showConfirmDialog(activityPointAdd2, activityPointAdd2.app.getString(R.string.note), this.pointAdd.emptyValue, this.pointAdd.app.getString(R.string.cancel), this.pointAdd.app.getString(R.string.mpoint_continue_add), new PointAddDismissListener(), true, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    PointAddClickListener.this.pointAdd.openPayPage();
                }
            });
        } else {
            this.pointAdd.openPayPage();
        }
    }
}
