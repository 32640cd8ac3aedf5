/*
 * Closes the note shown when a trip can no longer be rated, with no other effect.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class TravelHelpComplainDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
