/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the
 * owning CardResultCallback, closing that screen.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class PayCreditCardExitListener implements DialogInterface.OnClickListener {
    public final CardResultCallback owner;

    public PayCreditCardExitListener(CardResultCallback cardResultCallback) {
        this.owner = cardResultCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.owner.activity.finish();
    }
}
