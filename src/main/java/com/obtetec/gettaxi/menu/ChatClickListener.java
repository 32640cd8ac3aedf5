/*
 * Click handler on the trip detail screen. When MenuTravelDetail reports that chat is available,
 * it opens ChatActivity for the trip's driver, passing a title and the trip's work and member ids
 * as extras. Otherwise it shows the region's chat-timeout alert, if one is configured.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.chatting.activity.ChatActivity;

import unnamed.DialogHelper;
import unnamed.MemberProfile;

public final class ChatClickListener implements View.OnClickListener {

    public final MenuTravelDetail detail;

    public ChatClickListener(MenuTravelDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        if (MenuTravelDetail.isChatAvailable(detail)) {
            Intent chat = new Intent(detail, ChatActivity.class);
            Bundle bun = new Bundle();

            StringBuilder title = new StringBuilder();
            // The constant-first equals sends a null drvDisplay to the else branch. For example,
            // driver "ABC-123" with mvpn "88" gives the title "ABC-123" for "plate" and "88 |
            // ABC-123" otherwise.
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
        } else {
            //check info exists
            MemberProfile regionInfo = detail.app.regionInfo;
            // With no regionInfo, or an empty chatTimeoutAlert, the click does nothing.
            if (null != regionInfo) {
                String message = regionInfo.chatTimeoutAlert;
                if (null != message && message.length() > 0) {
                    DialogHelper.showDialogForResult(detail,
                            detail.app.getString(R.string.note),
                            detail.app.regionInfo.chatTimeoutAlert,
                            detail.app.getString(R.string.ok),
                            new ChatDialogDismissListener());
                }
            }
        }
    }
}
