package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.text.SimpleDateFormat;

/**
 * Row of a picture this user sent: the picture, the send time and the delivery state.
 */
public final class ChatOutcomingImageHolder extends MessageHolders.OutcomingImageMessageViewHolder<ChatMessage> {
    public final ImageView imageView;
    public final TextView statusView;
    public final TextView timeView;

    public ChatOutcomingImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.statusView = (TextView) view.findViewById(R.id.messageStatus);
        this.timeView = (TextView) view.findViewById(R.id.messageTime);
    }

    /** "msg_deliver" shows delivered, "msg_read" shows read, any other command shows nothing. */
    public static void bindStatus(TextView statusView, String cmd) {
        TaxiApp app = (TaxiApp) TaxiApp.appContext;
        if ("msg_deliver".equals(cmd)) {
            statusView.setText(app.getString(R.string.chatting_message_status_delivery));
        } else if ("msg_read".equals(cmd)) {
            statusView.setText(app.getString(R.string.chatting_message_status_read));
        } else {
            // Other commands clear the text, so a reused row never keeps an old status.
            statusView.setText("");
        }
    }

    @Override
    public void onBind(ChatMessage message) {
        // Without an image loader on the adapter, the picture is not loaded.
        if (getImageLoader() != null) {
            // payload is the holder's own payload field, passed on to the loader.
            getImageLoader().loadImage(imageView, message.imageUrl, payload);
        }
        // Uses the same status words as text rows.
        bindStatus(statusView, message.cmd);
        timeView.setText(message.createdAt != null ? new SimpleDateFormat("HH:mm").format(message.createdAt) : "");
    }
}
