/*
 * Handles a tap on the call button in the chat screen. If the chat activity has call-phone
 * permission, it runs an async task on a new single-thread executor to look up a number for the
 * current static chat room id. When the result arrives and the activity is still open, it shows a
 * call dialog. If permission is missing, it requests CALL_PHONE with request code 901.
 */
package com.obtetec.gettaxi.chatting.activity;

import android.view.View;

import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.Executors;

import unnamed.CallNumberTask;
import unnamed.PermissionUtils;
import unnamed.ResultCallback5;
import unnamed.TaxiHelper;

public final class CallClickListener implements View.OnClickListener {
    public final ChatActivity chatActivity;

    public CallClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        ChatActivity chat = chatActivity;
        if (chat.hasCallPhonePermission()) {
            CallNumberTask task = new CallNumberTask();
            task.app = chat.app;
            // The callback does nothing on a null result or a finishing activity, so a result that
            // arrives after the screen closes shows no dialog.
            task.listener = new ResultCallback5() {
                @Override
                public final void onResult(Object o) {
                    String calledNo = (String) o;
                    final ChatActivity chat = CallClickListener.this.chatActivity;
                    if (calledNo != null && !chat.isFinishing()) {
                        TaxiApp app = chat.app;
                        // An empty number falls back to the service number.
                        TaxiHelper.showCallDialog(chat, calledNo.length() > 0 ? calledNo : app.loginInfo.serviceTel, "1");
                    }
                }
            };
            // The request carries the static chat room id as its work id.
            CallNumberTask.WorkIdRequest request = new CallNumberTask.WorkIdRequest();
            request.workId = ChatActivity.chatRoomId;
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), new CallNumberTask.WorkIdRequest[] {request});
        } else if (!chat.hasCallPhonePermission()) {
            PermissionUtils.requestPermissions(chat, new String[] {
                    "android.permission.CALL_PHONE"}, 901);
        }
    }
}
