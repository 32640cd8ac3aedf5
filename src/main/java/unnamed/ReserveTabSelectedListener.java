package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;

/** Shows the page of the selected tab: regular rooms for the first tab, booking rooms for the second. */
public final class ReserveTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ChatRoomListActivity activity;

    public ReserveTabSelectedListener(ChatRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto pages. false switches pages without the scroll
        // animation.
        activity.binding.viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting keeps the current page, so nothing happens.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
