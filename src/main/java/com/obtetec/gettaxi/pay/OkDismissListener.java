/*
 * Click handler that only dismisses its dialog; PayNewCreditCard uses it on the dialog that shows
 * the server's message.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class OkDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
