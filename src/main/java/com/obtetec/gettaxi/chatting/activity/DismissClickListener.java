/*
 * Dialog button listener that closes the dialog it is attached to and does nothing else.
 */
package com.obtetec.gettaxi.chatting.activity;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
