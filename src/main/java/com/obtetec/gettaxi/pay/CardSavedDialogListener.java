package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

/**
 * Closes the new-card screen once the saved-card notice is confirmed; the result was set before.
 */
public final class CardSavedDialogListener implements DialogInterface.OnClickListener {
    public final PayNewCreditCard activity;

    public CardSavedDialogListener(PayNewCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
