/*
 * Handles the outcome of an email update for the member screen. It returns at once if the activity
 * is finishing or destroyed. A null message reuses or creates the shared no-response dialog;
 * otherwise the member's email is copied into the app's region info. A non-empty message marks the
 * email unconfirmed and shows that message, finishing the screen when acknowledged. An empty
 * message marks the email confirmed when one is set, then finishes at once.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.MemberHolder;

public final class EmailPushRunnable implements Runnable {
    public final MemberHolder memberHolder;
    public final String message;

    public EmailPushRunnable(MemberHolder memberHolder, String message) {
        this.memberHolder = memberHolder;
        this.message = message;
    }

    @Override
    public void run() {
        // A dialog cannot be shown on a finishing or destroyed activity, so nothing happens then.
        if (this.memberHolder.member.isFinishing() ||
                this.memberHolder.member.isActivityDestroyed()) {
            return;
        }

        if (this.message == null) {
            // A stored dialog that is hidden is shown again; if it is null or already showing, a
            // new one is built and stored, replacing the reference.
            if (this.memberHolder.member.noResponseDialog != null &&
                    !this.memberHolder.member.noResponseDialog.isShowing()) {
                this.memberHolder.member.noResponseDialog.show();
            } else {
                this.memberHolder.member.noResponseDialog = DialogHelper.showDialogForResult(
                        this.memberHolder.member,
                        this.memberHolder.member.app.getString(R.string.note),
                        this.memberHolder.member.app.getString(R.string.no_resp),
                        this.memberHolder.member.app.getString(R.string.ok),
                        new EmailPushDismissListener());
            }
            return;
        }

        // Copied before the branch so both the confirmed and unconfirmed paths see the same email.
        this.memberHolder.member.app.regionInfo.email =
                this.memberHolder.member.memberInfo.email;
        if (this.message.length() > 0) {
            this.memberHolder.member.app.regionInfo.emailConfirmed = false;
            DialogHelper.showDialogForResult(
                    this.memberHolder.member, this.memberHolder.member.app.getString(R.string.menu_setting_member_email_push_title),
                    this.message,
                    this.memberHolder.member.app.getString(R.string.understand),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EmailPushRunnable.this.memberHolder.member.finish();
                        }
                    });
        } else {
            String email = this.memberHolder.member.app.regionInfo.email;
            // A null or empty email leaves emailConfirmed at its prior value.
            if (email != null && email.length() > 0) {
                this.memberHolder.member.app.regionInfo.emailConfirmed = true;
            }
            this.memberHolder.member.finish();
        }
    }
}
