/*
 * Closes the delete confirmation on cancel, leaving member data untouched.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class DeleteMemberDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
