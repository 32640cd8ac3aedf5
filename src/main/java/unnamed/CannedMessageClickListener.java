package unnamed;

import android.view.View;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

/**
 * Sends a canned reply as the user's own message when its button is tapped in the chat screen.
 */
public final class CannedMessageClickListener implements View.OnClickListener {
    public final ActivityViewHolder holder;
    public final String message;

    public CannedMessageClickListener(ActivityViewHolder holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Outside a ChatActivity, or with a null or empty message, the tap does nothing, so
        // nothing empty is ever submitted.
        if (holder.activity instanceof ChatActivity && message != null && message.length() > 0) {
            ((ChatActivity) holder.activity).onSubmit(message);
        }
    }
}
