/*
 * Saves the nickname from the member screen. The keyboard is hidden first. An empty name shows an
 * alert that refocuses the field and forces the keyboard open again after 10 ms. A non-empty name
 * is passed on through MenuMember.saveMemberInfo.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class NicknameSaveClickListener implements View.OnClickListener {
    public final MenuMember member;

    public NicknameSaveClickListener(MenuMember member) {
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        // Hiding the keyboard before validation is why the empty-name path must force it open
        // again.
        this.member.hideKeyboard();
        if (this.member.editName.getText().length() == 0) {
            DialogHelper.showDialogForResult(this.member,
                    this.member.app.getString(R.string.menu_setting_member_nickname_alert_title),
                    this.member.app.getString(R.string.menu_setting_member_nickname_alert_msg),
                    this.member.app.getString(R.string.understand),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            member.editName.requestFocus();
                            // Same 10 ms delayed toggle as the confirm listener; SHOW_FORCED keeps
                            // the keyboard up until it is explicitly hidden.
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
            // Reached only when the name has at least one character.
            MenuMember.saveMemberInfo(this.member);
        }
    }
}
