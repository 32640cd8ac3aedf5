/*
 * Dialog button handler that closes the map activity and then dismisses the dialog; the map screen
 * uses it as the alternative to turning location on.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final GmapMainActivity activity;

    public ExitClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.activity.finish();
        dialog.dismiss();
    }
}
