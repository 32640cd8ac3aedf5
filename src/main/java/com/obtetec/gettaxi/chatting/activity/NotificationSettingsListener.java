/*
 * On a tap, shows a note dialog with the dispatch_push_msg text and two buttons. Cancel only
 * dismisses the dialog. The settings button opens the system notification settings screen for this
 * app's package. Any exception while launching that screen is caught and ignored.
 */
package com.obtetec.gettaxi.chatting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class NotificationSettingsListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    public NotificationSettingsListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        String chatRoomId = ChatActivity.chatRoomId;
        // Labels alternate with their listeners: cancel first, then settings.
        Object[] options = {chatActivity.app.getString(R.string.dispatch_push_msg_cancel),
                new DismissClickListener(),
                chatActivity.app.getString(R.string.dispatch_push_msg_setting),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        try {
                            // The pieces join into the action
                            // "android.settings.APP_NOTIFICATION_SETTINGS" and the extra key
                            // "android.provider.extra.APP_PACKAGE", which is the platform intent
                            // for per-app notification settings.
                            String str = "android.settings.";
                            String str2 = "APP_NOTIFICATION_SETTINGS";
                            Intent intent = new Intent(str + str2);
                            String str3 = "android.provider.extra.";
                            String str4 = "APP_PACKAGE";
                            intent.putExtra(str3 + str4, NotificationSettingsListener.this.chatActivity.getPackageName());
                            NotificationSettingsListener.this.chatActivity.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }};
        DialogHelper.showDialogForResult(chatActivity, chatActivity.app.getString(R.string.note), chatActivity.app.getString(R.string.dispatch_push_msg), options);
    }
}
