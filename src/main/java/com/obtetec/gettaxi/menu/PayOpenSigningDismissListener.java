/*
 * Closes the empty-member-id note on the pay open-signing screen without other effects.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class PayOpenSigningDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
