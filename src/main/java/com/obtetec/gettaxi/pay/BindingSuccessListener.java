package com.obtetec.gettaxi.pay;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the PxPay binding screen with RESULT_OK once the bound account is acknowledged.
 */
public final class BindingSuccessListener implements DialogInterface.OnClickListener {
    public final PayNewPxPay activity;

    public BindingSuccessListener(PayNewPxPay activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result is set before finish so that the calling screen receives RESULT_OK.
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
