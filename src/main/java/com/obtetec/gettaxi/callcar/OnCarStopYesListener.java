package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Passes a positive answer to the on-car screen and dismisses the dialog.
 */
public final class OnCarStopYesListener implements DialogInterface.OnClickListener
{
    public final OnCarConfirmHolder owner;

    public OnCarStopYesListener(OnCarConfirmHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // True marks the positive stop answer; the target screen is reached through two levels of
        // owners.
        OnCar.applyStopChoice(owner.owner.owner, true);
        dialog.dismiss();
    }
}
