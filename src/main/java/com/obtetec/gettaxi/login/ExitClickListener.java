/*
 * Dialog button handler for the stop message: it finishes the phone registration activity and then
 * dismisses the dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener
{
    public final ActivityPhoneRegister activity;

    public ExitClickListener(ActivityPhoneRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
        dialog.dismiss();
    }
}
