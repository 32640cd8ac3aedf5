package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

/**
 * Dismisses the GPS warning dialog without opening device settings.
 */
public final class GpsCancelDismissListener implements DialogInterface.OnClickListener
{
    /**
     * Closes the GPS warning; settings are not opened and no permission is requested.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
