/*
 * Short countdown that marks the chat as connected while it runs and hides the connect-status
 * button when it finishes.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

public final class ChatHideTimer extends CountDownTimer {
    public final ChatActivity activity;

    public ChatHideTimer(ChatActivity activity) {
        // The tick interval (3000 ms) is longer than the total (2000 ms), so CountDownTimer
        // typically fires one tick at the start and then finishes about two seconds later.
        super(2000L, 3000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.activity.getConnectStatusButton().setVisibility(View.GONE);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long tick) {
        ChatActivity chatActivity = this.activity;
        String str = ChatActivity.chatRoomId;
        chatActivity.updateConnectStatus(true);
    }
}
