/*
 * Submits a member id from the open-signing screen. An empty id shows a note and stops. Otherwise
 * a waiting dialog is shown and EbillOpenStepTask runs on a new single-thread executor with the
 * id, the activity's companyId and the app's region phone. Results go to an OpenStepCallback that
 * also holds the id.
 */
package com.obtetec.gettaxi.menu;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.EbillOpenStepTask;
import unnamed.OpenStepCallback;

public final class OpenSigningClickListener implements View.OnClickListener {
    public final MenuOpenSigningNotTelOpen activity;

    public OpenSigningClickListener(MenuOpenSigningNotTelOpen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The note does not return by itself; the check below reads the same field, so an empty
        // field both shows the note and returns.
        if (this.activity.editMemberId.getText().length() == 0) {
            DialogHelper.showDialogForResult(this.activity,
                    activity.app.getString(R.string.note),
                    activity.app.getString(R.string.menu_open_signing_not_tel_open_hint),
                    activity.app.getString(R.string.ok),
                    new OpenSigningDismissListener());
        }

        String memberId = this.activity.editMemberId.getText().toString();
        if (memberId.length() == 0) {
            return;
        }

        DialogHelper.showProgressDialog(this.activity,
                this.activity.getString(R.string.waiting));
        // Task parameters are passed in the order member id, companyId, phone.
        new EbillOpenStepTask(this.activity.app, new OpenStepCallback(this.activity, memberId))
                .executeOnExecutor(Executors.newSingleThreadExecutor(),
                        memberId, this.activity.companyId, this.activity.app.regionInfo.phone);
    }
}
