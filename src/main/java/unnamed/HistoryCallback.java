package unnamed;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;
import com.obtetec.gettaxi.chatting.item.ChatItem;
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;

import java.util.ArrayList;

/**
 * Stores a fetched room history in place of the local one, marks the room's history as loaded and
 * shows it again; a failed fetch (null) changes nothing, so the next visit tries again.
 */
public final class HistoryCallback implements ResultCallback5 {
    public final ChatActivity activity;

    public HistoryCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        // The room id is the static current room, read when the result arrives rather than when
        // the fetch began.
        String wid = ChatActivity.chatRoomId;
        if (result == null || wid == null || activity.isFinishing()) {
            return;
        }
        ArrayList<ChatItem> items = (ArrayList<ChatItem>) result;
        // The items are saved before the room is marked as loaded, so the loaded flag never comes
        // ahead of its data.
        ChatStorage.saveChatItems(wid, items);
        ChatRoomInfoItem info = ChatStorage.getChatRoomInfo(wid);
        // When there is no stored room info, the items are still saved, but no loaded flag is set.
        if (info != null) {
            info.setGetHistory(true);
            ChatStorage.saveChatRoomInfo(wid, info);
        }
        activity.adapter.clear();
        activity.displayHistory();
    }
}
