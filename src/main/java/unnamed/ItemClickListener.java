package unnamed;

import android.view.View;

import com.obtetec.util.ClickableRecyclerView;

/** Row taps of a chat room list page; the page's ChatRoomClickListener opens the room. */
public final class ItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final ChatRoomFragment fragment;

    public ItemClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.getChatRoomClickListener().onRoomClick(position);
    }
}
