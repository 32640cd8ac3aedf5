/*
 * Confirm handler for the PickTeam dialog. It starts a logout task with a LogoutCallback on its
 * own single-thread executor, clears stored user data for the activity and closes the dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

import unnamed.AsyncTaskRunner;
import unnamed.LogoutCallback;
import unnamed.TaxiHelper;

public final class PickTeamConfirmListener implements DialogInterface.OnClickListener {
    public final PickTeamCallback parent;

    public PickTeamConfirmListener(PickTeamCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int pickCode = PickTeam.PICK_CODE;
        AsyncTaskRunner task = new AsyncTaskRunner(parent.activity.app, new LogoutCallback());
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[]{});
        // Data is cleared right after the task is queued, without waiting for the logout result.
        TaxiHelper.clearUserData(parent.activity, true, false);
        dialog.dismiss();
    }
}
