/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the
 * owning SelectCouponCallback, closing that screen.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class SelectCouponExitListener implements DialogInterface.OnClickListener {
    public final SelectCouponCallback owner;

    public SelectCouponExitListener(SelectCouponCallback selectCouponCallback) {
        this.owner = selectCouponCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.activity.finish();
    }
}
