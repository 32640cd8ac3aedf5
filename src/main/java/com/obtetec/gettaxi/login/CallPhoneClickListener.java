/*
 * Dialog button handler that opens the dialer from the phone-code error dialog, first asking for
 * the call permission when the activity lacks it.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

public final class CallPhoneClickListener implements DialogInterface.OnClickListener
{
    public final ActivityPhoneRegister activity;

    public CallPhoneClickListener(ActivityPhoneRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Without the permission only the request is made and the dialog closes; the dialer is not
        // started here.
        if (!this.activity.hasCallPhonePermission())
        {
            this.activity.requestCallPermission();
            dialog.dismiss();
            return;
        }
        this.activity.startDialer();
        dialog.dismiss();
    }
}
