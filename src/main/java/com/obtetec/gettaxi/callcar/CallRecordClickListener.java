package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * "To the record" in the duplicate-call prompt: the rider goes to the work already called instead
 * of calling again.
 */
public final class CallRecordClickListener implements DialogInterface.OnClickListener {
    public final DispatchResultCallback callback;

    public CallRecordClickListener(DispatchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.returnToWorkPage();
    }
}
