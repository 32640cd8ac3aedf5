package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.Signing.SigningListActivity;

/**
 * Shows the signing list page of the chosen tab; swiping is off, so the tabs are the only way to
 * change pages.
 */
public final class SigningListTabListener implements TabLayout.OnTabSelectedListener {
    public final SigningListActivity activity;

    public SigningListTabListener(SigningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are page indexes, so the tabs must be in the same order as the adapter's
        // fragments.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselecting or reselecting a tab needs no action, because the page only changes on
     * selection.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
