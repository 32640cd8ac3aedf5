package unnamed;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

public final class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatActivity activity;

    public ChatLayoutListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ChatActivity chatActivity = this.activity;
        ViewGroup.LayoutParams layoutParams = chatActivity.messagesList.getLayoutParams();
        layoutParams.height = chatActivity.messagesList.getHeight() - chatActivity.inputLayout.getHeight() - chatActivity.titleBarLayout.getHeight()
                - ((int) Resources.getSystem().getDisplayMetrics().density) * 20;
        chatActivity.messagesList.setLayoutParams(layoutParams);
        chatActivity.inputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
