package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.menu.MenuBlackListActivity;

/**
 * Shows the pager page of the chosen tab, on screens whose pages change only through the tabs; on
 * the airport map screen the chosen fleet tab refills the place picker.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    /**
     * Typed as the base screen. The constructors let in only the three screens handled below.
     */
    public final BaseActivity2 host;

    public TabSelectedListener(DiscountMainRecordActivity activity) {
        this.host = activity;
    }

    public TabSelectedListener(MenuBlackListActivity activity) {
        this.host = activity;
    }

    public TabSelectedListener(BookingAirportMapEditActivity activity) {
        this.host = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The airport map screen has no pager here; the chosen tab only refills the place picker.
        if (host instanceof BookingAirportMapEditActivity) {
            BookingAirportMapEditActivity.refreshWheelData((BookingAirportMapEditActivity) host);
            return;
        }
        ViewPager2 pager = null;
        if (host instanceof DiscountMainRecordActivity) {
            pager = ((DiscountMainRecordActivity) host).viewPager;
        } else if (host instanceof MenuBlackListActivity) {
            pager = ((MenuBlackListActivity) host).viewPager;
        }
        // The tab position is used as the page index, so tabs and pages must be in the same order.
        if (pager != null) {
            pager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
