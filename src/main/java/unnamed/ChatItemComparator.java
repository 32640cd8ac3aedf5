package unnamed;

import com.obtetec.gettaxi.chatting.item.ChatItem;

import java.util.Comparator;

/**
 * Orders chat messages oldest first by their message id, which is the send time in epoch seconds
 * (ids that are not numbers sort first, by text).
 */
public final class ChatItemComparator implements Comparator<ChatItem> {
    @Override
    public int compare(ChatItem first, ChatItem second) {
        long a = toNumber(first.getMsgId());
        long b = toNumber(second.getMsgId());
        if (a != b) {
            return Long.compare(a, b);
        }
        String idA = first.getMsgId() == null ? "" : first.getMsgId();
        String idB = second.getMsgId() == null ? "" : second.getMsgId();
        return idA.compareTo(idB);
    }

    private static long toNumber(String id) {
        try {
            return id == null ? Long.MIN_VALUE : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }
}
