/*
 * Shows the no-response note on the member screen after a failed profile update;
 * MemberLoadCallback posts it to the UI thread. It does nothing when the activity is finishing or
 * destroyed. A stored dialog that is hidden is shown again. Otherwise a new dialog is built whose
 * OK button finishes the screen.
 */
package com.obtetec.gettaxi.menu;

import android.app.Dialog;
import android.content.DialogInterface;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class NoResponseRunnable implements Runnable {
    public final MemberLoadCallback callback;

    public NoResponseRunnable(MemberLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.thread.member.isFinishing() ||
                this.callback.thread.member.isActivityDestroyed()) {
            return;
        }

        // This noResponseDialog field is shared with EmailPushRunnable, so either path may reshow
        // a dialog the other built, along with that dialog's button action.
        Dialog dialog = this.callback.thread.member.noResponseDialog;
        if (dialog != null && !dialog.isShowing()) {
            this.callback.thread.member.noResponseDialog.show();
        } else {
            this.callback.thread.member.noResponseDialog =
                    DialogHelper.showDialogForResult(this.callback.thread.member,
                    this.callback.thread.member.app.getString(R.string.note),
                    this.callback.thread.member.app.getString(R.string.no_resp),
                    this.callback.thread.member.app.getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NoResponseRunnable.this.callback.thread.member.finish();
                            dialog.dismiss();
                        }
                    });
        }
    }
}
