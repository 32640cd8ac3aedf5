/*
 * Dialog button handler that finishes the PickTeamCallback's activity and then dismisses the
 * dialog.
 */
package com.obtetec.gettaxi.login;

import android.content.DialogInterface;

public final class PickTeamExitListener implements DialogInterface.OnClickListener {
    public final PickTeamCallback parent;

    public PickTeamExitListener(PickTeamCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
        dialog.dismiss();
    }
}
