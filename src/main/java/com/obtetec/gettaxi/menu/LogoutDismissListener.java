/*
 * Closes the logout dialog on cancel, leaving the saved login in place.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class LogoutDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
