package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;

import java.util.ArrayList;

/**
 * Opens a chat room picked from the list. When the list was opened from a chat room, the room id
 * goes back to it as the result (ChatActivity's request 1108); otherwise ChatActivity starts for
 * the room and the list reloads when it returns (request 6).
 */
public final class ChatRoomClickListener {
    public final ChatRoomFragment fragment;

    public ChatRoomClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    public void onRoomClick(int position) {
        ArrayList<ChatRoomInfoItem> list = fragment.chatRoomList;
        Activity activity = fragment.getActivity();
        // The list or the fragment's activity may be gone by the time the tap arrives, so a stale
        // position or a detached fragment does nothing.
        if (activity == null || list == null || position < 0 || position >= list.size()) {
            return;
        }
        ChatRoomInfoItem item = list.get(position);
        String wid = item.get_wid();
        // A room without a wid can be neither opened nor returned, so the tap is ignored.
        if (wid == null || wid.isEmpty()) {
            return;
        }
        if (fragment.getFromChatRoom()) {
            Intent data = new Intent();
            data.putExtra("wid", wid);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("wid", wid);
        intent.putExtra("title", item.get_username());
        intent.putExtra("isBook", item.isBook());
        intent.putExtra("bookId", item.getBookId());
        // Started from the fragment, so the request 6 result comes back to the fragment.
        fragment.startActivityForResult(intent, 6);
    }
}
