package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;

/** Records which tab of the chat room list is selected. */
public final class CommonTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ChatRoomListActivity activity;

    public CommonTabSelectedListener(ChatRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only a new selection is recorded. Reselecting a tab or leaving one changes nothing.
        // Positions follow the pager: 0 regular, 1 booking.
        activity.setSelectedTabIndex(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
