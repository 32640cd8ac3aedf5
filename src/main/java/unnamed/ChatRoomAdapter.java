package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the chat room list: the room's name, its last message and time, an unread mark, and for
 * booking rooms the booking time and route.
 */
public final class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.RoomHolder> {
    public final Context context;
    public ArrayList<ChatRoomInfoItem> items;

    public ChatRoomAdapter(Context context, ArrayList<ChatRoomInfoItem> items) {
        this.context = context;
        // A null list becomes an empty one, so the count and getItem never have to check for null.
        this.items = items != null ? items : new ArrayList<ChatRoomInfoItem>();
    }

    public void setItems(ArrayList<ChatRoomInfoItem> items) {
        this.items = items != null ? items : new ArrayList<ChatRoomInfoItem>();
        // The whole list is redrawn after every change.
        notifyDataSetChanged();
    }

    public ChatRoomInfoItem getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @NonNull
    @Override
    public RoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_room_item, parent, false);
        return new RoomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RoomHolder holder, int position) {
        ChatRoomInfoItem item = items.get(position);
        holder.nameText.setText(item.get_username() != null ? item.get_username() : "");
        holder.messageText.setText(item.get_message() != null ? item.get_message() : "");
        // Stored timestamps are epoch seconds; 0 means the room has no message yet.
        long timestamp = item.get_timestamp();
        // Seconds are multiplied by 1000 because Date takes milliseconds; for example, 60 becomes
        // 60000.
        holder.timeText.setText(timestamp > 0
                ? new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault()).format(new Date(timestamp * 1000L))
                : "");
        // INVISIBLE keeps the mark's space, so read and unread rows line up.
        holder.unreadView.setVisibility(item.get_read() ? View.INVISIBLE : View.VISIBLE);
        if (item.isBook()) {
            holder.bookingLayout.setVisibility(View.VISIBLE);
            holder.bookTimeText.setText(item.getBookTime());
            holder.originText.setText(item.getOriginAddress());
            holder.destinationText.setText(item.getDestinationAddress());
        } else {
            // Rows are reused, so non-booking rows must hide the booking part explicitly.
            holder.bookingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the row's views once, so binding does no lookups.
     */
    public static final class RoomHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView messageText;
        public final TextView timeText;
        public final View unreadView;
        public final View bookingLayout;
        public final TextView bookTimeText;
        public final TextView originText;
        public final TextView destinationText;

        public RoomHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_room_name);
            messageText = (TextView) itemView.findViewById(R.id.text_room_message);
            timeText = (TextView) itemView.findViewById(R.id.text_room_time);
            unreadView = itemView.findViewById(R.id.img_room_unread);
            bookingLayout = itemView.findViewById(R.id.layout_room_booking);
            bookTimeText = (TextView) itemView.findViewById(R.id.text_room_book_time);
            originText = (TextView) itemView.findViewById(R.id.text_room_origin);
            destinationText = (TextView) itemView.findViewById(R.id.text_room_destination);
        }
    }
}
