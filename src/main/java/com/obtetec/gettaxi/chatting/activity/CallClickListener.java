package com.obtetec.gettaxi.chatting.activity;

import android.view.View;

import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.Executors;

import unnamed.CallRoomTask;
import unnamed.PermissionUtils;
import unnamed.ResultCallback5;

/**
 * Starts a call for the current chat room when CALL_PHONE is granted; otherwise it only asks for
 * the permission.
 */
public final class CallClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    public CallClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity chat = chatActivity;
        if (chat.hasCallPhonePermission()) {
            CallRoomTask task = new CallRoomTask(chat.app, new ResultCallback5() {
                @Override
                public final void onResult(Object o) {
                    CallRoomTask.Result result = (CallRoomTask.Result) o;
                    final ChatActivity chat = CallClickListener.this.chatActivity;
                    // A null result or a finishing activity drops the response without handling
                    // it.
                    if (result != null && !chat.isFinishing()) {
                        String chatRoomId = ChatActivity.chatRoomId;
                        TaxiApp app = chat.app;
                        int code = CallRoomTask.callCode;
                        ((CallRoomTask.ResultHandler) null).handleResult(chat, app, result);
                    }
                }
            });
            // Each click builds a new single-thread executor, so every request runs on its own
            // thread.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), new CallRoomTask.Params[] {
                    new CallRoomTask.Params(ChatActivity.chatRoomId, 0)});
        } else if (!chat.hasCallPhonePermission()) {
            // Request code 901 must match the code the activity checks when the permission result
            // comes back.
            PermissionUtils.requestPermissions(chat, new String[] {
                    "android.permission.CALL_PHONE"}, 901);
        }
    }
}
