/*
 * Dialog button handler that only dismisses the dialog it was clicked in and does nothing else.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
