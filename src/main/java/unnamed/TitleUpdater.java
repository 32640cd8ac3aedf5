package unnamed;

import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.chatting.activity.ChatActivity;

/**
 * Shows the room's title in the chat screen's title bar; run on the UI thread.
 */
public final class TitleUpdater implements Runnable {
    public final ChatActivity activity;
    public final String title;

    public TitleUpdater(ChatActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        // When the layout has no such view, nothing is shown.
        TextView titleView = (TextView) activity.findViewById(R.id.text_title);
        if (titleView != null) {
            // A null title clears the text instead of leaving the previous one in place.
            titleView.setText(title != null ? title : "");
        }
    }
}
