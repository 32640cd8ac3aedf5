/*
 * Asks the member screen's user to confirm account deletion. OK removes the saved loginJson entry
 * from the private preferences file of the same name, clears user data through TaxiHelper with the
 * flags true, false, and then dismisses the dialog. Cancel only dismisses.
 */
package com.obtetec.gettaxi.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;

public final class DeleteMemberClickListener implements View.OnClickListener {
    public final MenuMember member;

    public DeleteMemberClickListener(MenuMember member) {
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.showDialogForResult(this.member,
                this.member.app.getString(R.string.menu_setting_member_delete_title),
                this.member.app.getString(R.string.menu_setting_member_delete_msg),
                this.member.app.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The contains check skips the edit when no saved login exists; apply
                        // writes the removal asynchronously.
                        if (member.getSharedPreferences("loginJson", Context.MODE_PRIVATE).contains("loginJson")) {
                            member.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().remove("loginJson").apply();
                        }

                        // The second flag is false here, while the logout listener passes true,
                        // true.
                        TaxiHelper.clearUserData(member, true, false);
                        dialog.dismiss();
                    }
                },
                this.member.app.getString(R.string.cancel),
                new DeleteMemberDismissListener());
    }
}
