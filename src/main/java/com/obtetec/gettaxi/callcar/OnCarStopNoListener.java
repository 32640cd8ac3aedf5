package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Passes a negative answer to the on-car screen and dismisses the dialog.
 */
public final class OnCarStopNoListener implements DialogInterface.OnClickListener
{
    public final OnCarConfirmHolder owner;

    public OnCarStopNoListener(OnCarConfirmHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // False marks the negative stop answer; otherwise this mirrors the yes listener.
        OnCar.applyStopChoice(owner.owner.owner, false);
        dialog.dismiss();
    }
}
