package unnamed;

import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;

/**
 * Row of a text from the driver or an agent: sender name, text, its translation when there is one,
 * and the time.
 */
public final class ChatIncomingTextHolder extends MessageHolders.IncomingTextMessageViewHolder<ChatMessage> {
    public final TextView nameView;
    public final TextView messageText;
    public final TextView transTextView;
    public final TextView timeView;

    public ChatIncomingTextHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.messageUserName);
        this.messageText = (TextView) view.findViewById(R.id.messageText);
        this.transTextView = (TextView) view.findViewById(R.id.messageTransText);
        this.timeView = (TextView) view.findViewById(R.id.messageTime);
    }

    @Override
    public void onBind(ChatMessage message) {
        // A message without a user shows an empty name, not the previous row's name.
        nameView.setText(message.user != null ? message.user.name : "");
        messageText.setText(message.text);
        // Null and empty translations both count as none.
        boolean translated = message.transText != null && message.transText.length() > 0;
        transTextView.setText(translated ? message.transText : "");
        // GONE rather than INVISIBLE, so a row without a translation takes no space for it. The
        // text is cleared too because rows are reused.
        transTextView.setVisibility(translated ? View.VISIBLE : View.GONE);
        // A new formatter for each bind, 24-hour hours and minutes, for example 14:05. A null time
        // shows nothing.
        timeView.setText(message.createdAt != null ? new SimpleDateFormat("HH:mm").format(message.createdAt) : "");
    }
}
