package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;

/**
 * The home map's chat button: opens the chat room list, as the main screen's chat button does.
 */
public final class ChattingClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public ChattingClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ChatRoomListActivity.class);
        Bundle bundle = new Bundle();
        // The list is opened from the home screen, not from a chat room.
        bundle.putBoolean("fromChatRoom", false);
        intent.putExtras(bundle);
        // A plain start, with no result expected. With fromChatRoom false, a picked room opens in
        // ChatActivity instead of coming back here.
        activity.startActivity(intent);
    }
}
