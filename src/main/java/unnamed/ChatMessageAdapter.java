/*
 * RecyclerView adapter that shows one button per row. The row count comes from the static messages
 * list, but the labels come from WaitMessageHolder.waitMessages. Each button gets a
 * CannedMessageClickListener that carries its holder and text, and all row content is set when the
 * holder is created, not when it is bound.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

public final class ChatMessageAdapter extends RecyclerView.Adapter {
    public static ArrayList<String> messages;
    public Activity activity;

    @Override
    public final int getItemCount() {
        ArrayList<String> messages = ChatMessageAdapter.messages;
        return messages != null ? messages.size() : 0;
    }

    @Override
    public final int getItemViewType(int index) {
        // Giving each position its own view type makes the viewType in onCreateViewHolder the row
        // index. A recycled holder is then only reused for the same position, so onBindViewHolder
        // can leave the row as it is.
        return index;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayout(parent, R.layout.chat_item_can_msg, parent, false);
        Activity activity = this.activity;
        ActivityViewHolder viewHolder = new ActivityViewHolder(view);
        WaitMessageHolder.getInstance().getClass();
        ArrayList<String> messages = WaitMessageHolder.waitMessages;
        viewHolder.activity = activity;
        String message = null;
        // A null waitMessages list, or a position past its end, leaves message null.
        if (messages != null && messages.size() > viewType) {
            message = messages.get(viewType);
        }
        TextView buttonText = view.findViewById(R.id.id_can_msg_button);
        // A null or empty message hides its button.
        if (message == null || message.length() == 0) {
            buttonText.setVisibility(View.GONE);
        }
        buttonText.setText(message);
        buttonText.setOnClickListener(new CannedMessageClickListener(viewHolder, message));
        return viewHolder;
    }
}
