/*
 * Dismisses the note shown when a busy switch's business or condition isn't found; nothing else.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class SwitchFailDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
