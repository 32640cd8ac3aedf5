/*
 * Guards leaving the nickname editor. An empty name field shows an alert whose button refocuses
 * the field, forces the soft keyboard open after a 10 ms delay and dismisses the alert. A
 * non-empty name finishes the member screen. Unlike NicknameSaveClickListener, it neither hides
 * the keyboard first nor calls saveMemberInfo.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class NicknameConfirmClickListener implements View.OnClickListener {
    public final MenuMember member;

    public NicknameConfirmClickListener(MenuMember member) {
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        if (this.member.editName.getText().length() == 0) {
            DialogHelper.showDialogForResult(this.member,
                    this.member.app.getString(R.string.menu_setting_member_nickname_alert_title),
                    this.member.app.getString(R.string.menu_setting_member_nickname_alert_msg),
                    this.member.app.getString(R.string.understand),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            member.editName.requestFocus();
                            // The delay lets focus settle before the keyboard is forced; new
                            // Handler() binds to the looper of the UI thread that runs the dialog
                            // click.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((InputMethodManager) member.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                }
                            }, 10L);
                            dialog.dismiss();
                        }
                    });
        } else {
            this.member.finish();
        }
    }
}
