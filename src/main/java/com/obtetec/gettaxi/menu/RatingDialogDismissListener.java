/*
 * Closes the specify-driver notice; the rating screen is not opened afterwards.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class RatingDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
