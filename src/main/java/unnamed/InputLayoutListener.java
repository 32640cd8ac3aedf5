package unnamed;

import android.view.ViewTreeObserver;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

/**
 * Keeps the newest message in sight when the input bar moves, e.g. when the keyboard opens.
 */
public final class InputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChatActivity activity;
    private int lastTop = -1;

    public InputLayoutListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.getInputLayout() == null || activity.getMessagesList() == null) {
            return;
        }
        int top = activity.getInputLayout().getTop();
        if (top != lastTop) {
            lastTop = top;
            // The list is laid out from the bottom, so position 0 is the newest message.
            activity.getMessagesList().scrollToPosition(0);
        }
    }
}
