package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/** Closes the server's message about a refused dispatch; the rider may call again. */
public final class DispatchMessageClickListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback callback;

    public DispatchMessageClickListener(DispatchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button closes the message the same way; which button was pressed is not read.
        dialog.dismiss();
    }
}
