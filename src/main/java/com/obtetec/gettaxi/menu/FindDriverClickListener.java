/*
 * Lost-item helper on the trip detail screen. When chat with the driver is available, it shows a
 * note whose button opens ChatActivity for this trip; otherwise it forwards the click to the
 * detail screen's call button.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.chatting.activity.ChatActivity;

import unnamed.DialogHelper;

public final class FindDriverClickListener implements View.OnClickListener {

    public final MenuTravelDetail detail;

    public FindDriverClickListener(MenuTravelDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        if (MenuTravelDetail.isChatAvailable(detail)) {
            // The note has a single button; pressing it starts the chat and then dismisses the
            // dialog.
            DialogHelper.showDialogForResult(detail,
                    detail.app.getString(R.string.note),
                    detail.getString(R.string.travel_help_find_lost_contact_driver_alert),
                    detail.app.getString(R.string.travel_help_find_lost_contact_driver_alert_go),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            Intent chat = new Intent(detail, ChatActivity.class);
                            Bundle bun = new Bundle();

                            StringBuilder title = new StringBuilder();
                            // The title follows the same rule as the chat button: the driver alone
                            // when drvDisplay is "plate", otherwise mvpn, " | " and the driver.
                            // The extras wid and mid carry the trip's work and member ids.
                            if ("plate".equals(detail.history.getDrvDisplay())) {
                                title.append(detail.history.getDriver());
                            } else {
                                title.append(detail.history.getMvpn()).append(" | ").append(detail.history.getDriver());
                            }
                            bun.putString("title", title.toString());
                            bun.putString("wid", detail.history.getWorkId());
                            bun.putString("mid", detail.history.getMid());

                            chat.putExtras(bun);
                            detail.startActivity(chat);

                            dialog.dismiss();
                        }
                    }
            );
        } else {
            // performClick runs callButton's own click listener, so this path behaves exactly like
            // tapping call.
            detail.callButton.performClick();
        }
    }
}
