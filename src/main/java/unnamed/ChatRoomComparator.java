package unnamed;

import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;

import java.util.Comparator;

/** Orders chat rooms newest first, by their last message time. */
public final class ChatRoomComparator implements Comparator<ChatRoomInfoItem> {
    @Override
    public int compare(ChatRoomInfoItem a, ChatRoomInfoItem b) {
        // Swapping the arguments reverses ChatRoomInfoItem's own order.
        return b.compareTo(a);
    }
}
