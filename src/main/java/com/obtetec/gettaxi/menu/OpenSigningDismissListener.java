/*
 * Closes the empty-member-id note on the open-signing screen; nothing else happens.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class OpenSigningDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
