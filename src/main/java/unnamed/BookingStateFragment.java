/*
 * Hosts a two-tab booking screen in which the selected tab drives a ViewPager2 with swiping turned
 * off, so tab selection is the only way pages change. onCreateView inflates the layout, wires the
 * back and refresh buttons, and reads the "isBookingHistory" and "back" arguments. It then sets
 * the pager adapter and picks the starting tab. onResume and onPause keep the static isResumed
 * flag in step with the lifecycle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

public class BookingStateFragment extends BaseTaxiFragment implements TabLayout.OnTabSelectedListener {
    public final BookingStateProcessingFragment bookingStore = new BookingStateProcessingFragment();
    /** The booking history page, once the pager has made it. */
    public BookingStateProcessingFragment historyStore;
    public final ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Set from the "back" argument; stays false when the argument is absent.
     */
    public boolean goBack;
    /**
     * Set from the "isBookingHistory" argument; true starts the screen on tab 1 instead of tab 0.
     */
    public boolean isBookingHistory;
    public MtaxiButton backButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View rootView;
    public MtaxiButton refreshButton;
    public VisibilityListener listener;
    /**
     * Static, so all instances share one flag and whichever instance paused or resumed last sets
     * its value.
     */
    public static boolean isResumed;

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto pager page indexes.
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_booking_state_main, viewGroup, false);
        String str = "bookingId";

        backButton = rootView.findViewById(R.id.btn_back);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        refreshButton = rootView.findViewById(R.id.btn_refresh);

        backButton.setOnClickListener(new BackClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        // Registered before the starting tab is selected at the end of this method, so that
        // selection reaches this listener.
        tabLayout.addOnTabSelectedListener(this);

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(str)) {
            arguments.getInt(str);
        }
        if (arguments != null && arguments.containsKey("isBookingHistory")) {
            isBookingHistory = arguments.getBoolean("isBookingHistory", false);
        }

        if (arguments != null && arguments.containsKey("back")) {
            goBack = arguments.getBoolean("back");
        }

        // With swiping off, the page changes only through onTabSelected.
        viewPager.setUserInputEnabled(false);
        // The adapter gets the same arguments bundle, which may be null.
        BookingStatePagerAdapter pagerAdapter = new BookingStatePagerAdapter(this, activity, arguments);
        viewPager.setAdapter(pagerAdapter);
        // Selecting the tab after the adapter is set moves the pager through onTabSelected; tab 1 is
        // history. It assumes both tabs exist.
        tabLayout.getTabAt(isBookingHistory ? 1 : 0).select();

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Callback with a single visible flag; the listener field holds one.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
