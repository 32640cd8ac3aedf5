package com.obtetec.gettaxi.chatting.activity;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

/**
 * Tells the user the chat room is closed (expired or unknown) and closes the screen on confirm.
 */
public final class InvalidRoomRunnable implements Runnable {
    public final ChatActivity activity;

    public InvalidRoomRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        DialogHelper.showAlert(activity, activity.app.getString(R.string.note),
                activity.app.getString(R.string.chatting_room_closed), activity.app.getString(R.string.ok),
                (dialog, which) -> activity.finish());
    }
}
