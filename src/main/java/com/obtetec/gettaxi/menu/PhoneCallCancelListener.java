/*
 * Closes the phone-call choice dialog on cancel, placing no call.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

public final class PhoneCallCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
