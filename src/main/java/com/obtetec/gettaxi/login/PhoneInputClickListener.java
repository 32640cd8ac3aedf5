/*
 * Confirm handler of the phone re-entry dialog: it stores the trimmed text of field 1001 in
 * inputDialog as enteredCode before calling requestCode, so the first new attempt already sends
 * it, then closes the dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;
import android.widget.EditText;

public final class PhoneInputClickListener implements DialogInterface.OnClickListener
{
    public final ActivityPhoneRegister activity;

    public PhoneInputClickListener(ActivityPhoneRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.enteredCode =
                ((EditText) this.activity.inputDialog
                        .findViewById(1001)).getText().toString().trim();
        this.activity.requestCode();
        dialog.dismiss();
    }
}
