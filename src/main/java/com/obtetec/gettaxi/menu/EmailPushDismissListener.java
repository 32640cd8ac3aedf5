/*
 * Closes the no-response note raised by EmailPushRunnable without any other action.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class EmailPushDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
