/*
 * Dismisses the same-stop dialog shown by the address picker and does nothing else.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class NoSameMidwayDismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
