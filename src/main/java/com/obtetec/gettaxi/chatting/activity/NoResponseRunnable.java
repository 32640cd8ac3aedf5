/*
 * Shows a note dialog with the no_resp text and a single OK button. Pressing OK dismisses the
 * dialog, sets RESULT_OK on the chat activity, removes the stored room for the static chat room
 * id, and then finishes the activity. The room is therefore removed before the screen closes.
 */
package com.obtetec.gettaxi.chatting.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.energyworldlmited.save.R;

import unnamed.ChatStorage;
import unnamed.DialogHelper;

public final class NoResponseRunnable implements Runnable {
    public final ChatActivity chatActivity;

    public NoResponseRunnable(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void run() {
        String chatRoomId = ChatActivity.chatRoomId;
        // Each button label is followed by its listener.
        Object[] options = {chatActivity.app.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                NoResponseRunnable.this.chatActivity.setResult(Activity.RESULT_OK);
                ChatStorage.removeRoom(ChatActivity.chatRoomId);
                NoResponseRunnable.this.chatActivity.finish();
            }
        }};
        DialogHelper.showDialogForResult(chatActivity, chatActivity.app.getString(R.string.note), chatActivity.app.getString(R.string.no_resp), options);
    }
}
