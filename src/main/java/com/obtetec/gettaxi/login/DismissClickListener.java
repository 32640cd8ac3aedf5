/*
 * Dialog button handler that only dismisses its dialog; it backs the cancel button of the
 * phone-code error dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
