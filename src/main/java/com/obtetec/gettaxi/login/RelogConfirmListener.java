/*
 * Confirm handler for re-login. It runs the same steps as the PickTeam confirm handler, but
 * against a LoginResultCallback's activity: a background logout task, then clearing user data,
 * then dismissing the dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

import java.util.concurrent.Executors;

import unnamed.AsyncTaskRunner;
import unnamed.LoginResultCallback;
import unnamed.LogoutCallback;
import unnamed.TaxiHelper;

public final class RelogConfirmListener implements DialogInterface.OnClickListener {
    public final LoginResultCallback parent;

    public RelogConfirmListener(LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int defaultCode = ActivityRegister.DEFAULT_CODE;
        AsyncTaskRunner task = new AsyncTaskRunner(parent.activity.app, new LogoutCallback());
        // The logout runs off the main thread on a new single-thread executor, while clearUserData
        // runs at once on the calling thread, so the two are not ordered.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[]{});
        TaxiHelper.clearUserData(parent.activity, true, false);
        dialog.dismiss();
    }
}
