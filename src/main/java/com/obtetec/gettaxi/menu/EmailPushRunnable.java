package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.MemberHolder;

/**
 * Applies the result of the email update on the UI thread and decides whether the member screen
 * closes.
 */
public final class EmailPushRunnable implements Runnable {
    public final MemberHolder memberHolder;
    public final String message;

    public EmailPushRunnable(MemberHolder memberHolder, String message) {
        this.memberHolder = memberHolder;
        this.message = message;
    }

    @Override
    public void run() {
        if (((MenuMember) this.memberHolder.member).isFinishing() ||
                ((MenuMember) this.memberHolder.member).isActivityDestroyed()) {
            return;
        }

        // A null message means no response: show the cached or a new no-response dialog and keep
        // the screen open.
        if (this.message == null) {
            if (((MenuMember) this.memberHolder.member).dialog3 != null &&
                    !((MenuMember) this.memberHolder.member).dialog3.isShowing()) {
                ((MenuMember) this.memberHolder.member).dialog3.show();
            } else {
                ((MenuMember) this.memberHolder.member).dialog3 = DialogHelper.showDialogForResult(
                        (MenuMember) this.memberHolder.member,
                        ((MenuMember) this.memberHolder.member).app.getString(R.string.note),
                        ((MenuMember) this.memberHolder.member).app.getString(R.string.no_resp),
                        ((MenuMember) this.memberHolder.member).app.getString(R.string.ok),
                        new EmailPushDismissListener());
            }
            return;
        }

        ((MenuMember) this.memberHolder.member).app.regionInfo.email =
                ((MenuMember) this.memberHolder.member).memberInfo.email;
        // A non-empty message marks the email as unconfirmed and closes the screen only after the
        // user acknowledges it.
        if (this.message.length() > 0) {
            ((MenuMember) this.memberHolder.member).app.regionInfo.emailConfirmed = false;
            DialogHelper.showDialogForResult(
                    (MenuMember) this.memberHolder.member, ((MenuMember) this.memberHolder.member).app.getString(R.string.menu_setting_member_email_push_title),
                    this.message,
                    ((MenuMember) this.memberHolder.member).app.getString(R.string.understand),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ((MenuMember) EmailPushRunnable.this.memberHolder.member).finish();
                        }
                    });
        } else {
            // An empty message marks the email as confirmed, but only when an email is set, and
            // then closes immediately.
            String email = ((MenuMember) this.memberHolder.member).app.regionInfo.email;
            if (email != null && email.length() > 0) {
                ((MenuMember) this.memberHolder.member).app.regionInfo.emailConfirmed = true;
            }
            ((MenuMember) this.memberHolder.member).finish();
        }
    }
}
