package unnamed;

import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;

/**
 * Row of a text this user sent: the text, the send time and the delivery state that the message's
 * command carries.
 */
public final class ChatOutcomingTextHolder extends MessageHolders.OutcomingTextMessageViewHolder<ChatMessage> {
    public final TextView messageText;
    public final TextView statusView;
    public final TextView timeView;

    public ChatOutcomingTextHolder(View view) {
        super(view);
        this.messageText = (TextView) view.findViewById(R.id.messageText);
        this.statusView = (TextView) view.findViewById(R.id.messageStatus);
        this.timeView = (TextView) view.findViewById(R.id.messageTime);
    }

    @Override
    public void onBind(ChatMessage message) {
        messageText.setText(message.text);
        // Uses the same delivered and read words as picture rows.
        ChatOutcomingImageHolder.bindStatus(statusView, message.cmd);
        // 24-hour hours and minutes in the default locale, for example 14:05.
        timeView.setText(message.createdAt != null ? new SimpleDateFormat("HH:mm").format(message.createdAt) : "");
    }
}
