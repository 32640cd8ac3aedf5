/*
 * Chat list view holder that fills a message row's status and time labels from a
 * ConversationMessage. It then passes the row's target and the message id to MessageBinder. The
 * overridden e, f and h all call the same bindMessage, so every row variant is bound the same way.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.text.SimpleDateFormat;

public class ChatMessageViewHolder extends ChatMessageHolders.BaseViewHolder<ConversationMessage> {
    public final TaxiApp app;
    public final TextView statusView;
    public final TextView timeView;

    public ChatMessageViewHolder(View view) {
        super(view);
        // The app context is cast to TaxiApp and used only to look up localized status strings.
        this.app = (TaxiApp) TaxiApp.appContext;
        this.statusView = (TextView) view.findViewById(R.id.messageStatus);
        this.timeView = (TextView) view.findViewById(R.id.messageTime);
    }

    public final void bindMessage(ConversationMessage conversationMessage) {
        String str = conversationMessage.description;
        // getClass() throws NullPointerException early if the description is null.
        str.getClass();
        if (str.equals("msg_deliver")) {
            this.statusView.setText(this.app.getString(R.string.chatting_message_status_delivery));
        } else if (str.equals("msg_read")) {
            this.statusView.setText(this.app.getString(R.string.chatting_message_status_read));
        } else {
            // Any other description, including an empty one, clears the label so a reused row does
            // not keep an old status.
            this.statusView.setText("");
        }
        // Formatted as 24-hour hours and minutes in the default time zone; for example, a quarter
        // past two in the afternoon shows as 14:15.
        this.timeView.setText(new SimpleDateFormat("HH:mm").format(conversationMessage.timestamp));
        MessageBinder.bind(this.target, conversationMessage.getId());
    }

    @Override
    public final void e(ConversationMessage conversationMessage) {
        bindMessage(conversationMessage);
    }

    @Override
    public final void f(ConversationMessage conversationMessage) {
        bindMessage(conversationMessage);
    }

    @Override
    public final void h(ConversationMessage conversationMessage) {
        bindMessage(conversationMessage);
    }
}
