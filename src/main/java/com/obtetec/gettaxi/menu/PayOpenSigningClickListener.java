/*
 * Looks up signing information for a member id on the pay open-signing screen. It hides the
 * keyboard, then shows a note and stops when the id field is empty. Otherwise it shows a waiting
 * dialog and runs SigningInfoTask on a new single-thread executor with one Param for the id,
 * reporting to SigningCallback.
 */
package com.obtetec.gettaxi.menu;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.SigningCallback;
import unnamed.SigningInfoTask;

public final class PayOpenSigningClickListener implements View.OnClickListener {
    public final MenuPayOpenSigning activity;

    public PayOpenSigningClickListener(MenuPayOpenSigning activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideKeyboard();
        // The note does not return by itself; the length test below ends the click for an empty
        // id.
        if (this.activity.editMemberId.getText().length() == 0) {
            DialogHelper.showDialogForResult(this.activity,
                    this.activity.app.getString(R.string.note),
                    this.activity.app.getString(R.string.menu_pay_setting_new_company_msg),
                    this.activity.app.getString(R.string.ok),
                    new PayOpenSigningDismissListener());
        }

        String memberId = this.activity.editMemberId.getText().toString();
        if (memberId.length() == 0) {
            return;
        }

        DialogHelper.showProgressDialog(this.activity,
                this.activity.getString(R.string.waiting));
        // Each click builds its own executor, so repeated taps start separate lookups in parallel.
        new SigningInfoTask(new SigningCallback(this.activity)).executeOnExecutor(Executors.newSingleThreadExecutor(),
                new SigningInfoTask.Param[]{new SigningInfoTask.Param(memberId)});
    }
}
