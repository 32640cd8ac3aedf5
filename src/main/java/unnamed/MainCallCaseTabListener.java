package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.callcase.ActivityMainCallCase;

/**
 * Tabs of the call case main screen: shows the chosen page; the complete bar belongs to the
 * order form (tab 0) only.
 */
public final class MainCallCaseTabListener implements TabLayout.OnTabSelectedListener {
    public final ActivityMainCallCase activity;

    public MainCallCaseTabListener(ActivityMainCallCase activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are the pager's page numbers, 0 and 1.
        this.activity.viewPager.setCurrentItem(tab.getPosition());
        // The complete bar is hidden on the records page, which sends nothing.
        this.activity.completeLayout.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
