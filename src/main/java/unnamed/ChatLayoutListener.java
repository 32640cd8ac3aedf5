/*
 * After a global layout, shrinks the chat message list by the heights of the input bar and the
 * title bar plus a density-scaled margin, then unregisters itself.
 */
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
        ViewGroup.LayoutParams layoutParams = chatActivity.getMessagesList().getLayoutParams();
        // The density is truncated to an int before scaling, so at density 2.75 the margin is 2 *
        // 20 = 40 px, not 55.
        layoutParams.height = chatActivity.getMessagesList().getHeight() - chatActivity.getInputLayout().getHeight() - chatActivity.getTitleBarLayout().getHeight()
                - ((int) Resources.getSystem().getDisplayMetrics().density) * 20;
        chatActivity.getMessagesList().setLayoutParams(layoutParams);
        // Setting new layout params requests another layout pass, so staying registered would
        // shrink the list again each time. The removal goes through the input layout's observer.
        chatActivity.getInputLayout().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
