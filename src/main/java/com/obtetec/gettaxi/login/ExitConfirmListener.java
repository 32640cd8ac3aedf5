/*
 * Dialog button handler that ends the activity held by the given LoginResultCallback and then
 * closes the dialog, so choosing it leaves that screen.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

import unnamed.LoginResultCallback;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final LoginResultCallback parent;

    public ExitConfirmListener(LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
        dialog.dismiss();
    }
}
