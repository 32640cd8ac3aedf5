/*
 * Shows a note dialog on the member screen. Its positive button removes the saved loginJson
 * preference entry and clears user data through TaxiHelper with both flags true. Cancel just
 * dismisses.
 */
package com.obtetec.gettaxi.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;

public final class LogoutClickListener implements View.OnClickListener {
    public final MenuMember member;

    public LogoutClickListener(MenuMember member) {
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showDialogForResult(this.member,
                this.member.app.getString(R.string.note),
                this.member.app.getString(R.string.menu_setting_member_hint),
                this.member.app.getString(R.string.modify),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same guarded removal as the delete path; an absent entry causes no
                        // write.
                        if (member.getSharedPreferences("loginJson", Context.MODE_PRIVATE).contains("loginJson")) {
                            member.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().remove("loginJson").apply();
                        }

                        // Unlike the delete listener, this callback does not dismiss the dialog
                        // itself.
                        TaxiHelper.clearUserData(member, true, true);
                    }
                },
                this.member.app.getString(R.string.cancel),
                new LogoutDismissListener());
    }
}
