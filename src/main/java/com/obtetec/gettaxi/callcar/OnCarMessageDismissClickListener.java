/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class OnCarMessageDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
