/*
 * Closes the far-from-GPS origin note and nothing else, so the map edit screen stays open.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class FarOriginDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
