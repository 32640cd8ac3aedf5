/*
 * Cancel handler of the phone re-entry dialog: it hides the activity's waiting layout and closes
 * the dialog; resetState has already run when that dialog was shown, so nothing else needs
 * stopping.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;
import android.view.View;

public final class HideLayoutClickListener implements DialogInterface.OnClickListener
{
    public final ActivityPhoneRegister activity;

    public HideLayoutClickListener(ActivityPhoneRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.loopeningLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
