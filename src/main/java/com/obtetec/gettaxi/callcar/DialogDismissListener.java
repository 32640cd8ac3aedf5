/*
 * Dialog button listener that only dismisses its own dialog; showNoResultDialog uses it.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
