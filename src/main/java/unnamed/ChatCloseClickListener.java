/*
 * Closes the chat screen: a tap on the view this listener is attached to finishes the held
 * ChatActivity, and the tapped view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

public final class ChatCloseClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public ChatCloseClickListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override()
    public final void onClick(View view) {
        activity.finish();
    }
}
