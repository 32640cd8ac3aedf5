/*
 * Handles the button of the re-login dialog: it starts an AsyncTaskRunner with a ClearCallback on
 * a new single-thread executor, clears the user's data through TaxiHelper and closes the dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

import unnamed.TaxiHelper;
import unnamed.AsyncTaskRunner;
import unnamed.ClearCallback;

public final class ConfirmClearListener implements DialogInterface.OnClickListener
{
    public final ActivityPhoneRegister activity;

    public ConfirmClearListener(ActivityPhoneRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ClearCallback callback = new ClearCallback();
        AsyncTaskRunner runner = new AsyncTaskRunner(this.activity.app, callback);
        runner.executeOnExecutor(Executors.newSingleThreadExecutor());
        // clearUserData runs right after the task is started, without waiting for its callback.
        TaxiHelper.clearUserData(this.activity, true, false);
        dialog.dismiss();
    }
}
