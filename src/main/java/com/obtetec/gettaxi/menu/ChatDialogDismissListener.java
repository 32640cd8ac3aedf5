/*
 * Dialog button listener whose only action is to dismiss the dialog it was pressed in.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class ChatDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
