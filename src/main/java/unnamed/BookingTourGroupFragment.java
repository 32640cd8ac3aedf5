/*
 * Shows booking tours as a row of group tabs over a ViewPager2 with swiping turned off, so pages
 * change only through tab selection. onCreateView reads route, promo code and booking setting from
 * the arguments, then takes the tour from this fragment, from the app-wide cached tour, or from a
 * background fetch whose callback builds the tabs and pager. setupTabs must run before
 * setupViewPager, because the pager step selects tabs by group index. Selecting a tab moves the
 * pager and highlights the tab; unselecting restores the grey style.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingTour;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.List;
import java.util.concurrent.Executors;

public class BookingTourGroupFragment extends BaseTaxiFragment implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public MtaxiButton checkStateButton;
    public MtaxiButton customButton;
    public LinearLayout actionLayout;

    public TaxiApp app;
    public int route;
    public String promoCode;
    public BookingTour tour;
    public View rootView;

    public BookingSetting bookingSetting;

    /**
     * Receives the fetch result. The tabs and pager are built only when the fragment is still
     * attached and the tour has a group list; otherwise the activity refreshes its tabs if it
     * reports a tour as selected.
     */
    public final ResultCallback tourCallback = new ResultCallback() {
        @Override
        public final void onResult(Object result) {
            BookingTour tour = (BookingTour) result;
            BookingTourGroupFragment fragment = BookingTourGroupFragment.this;
            // Unlike the cached path in onCreateView, an empty group list passes this check;
            // setupTabs then adds no tabs and selects none.
            if (fragment.isAdded() && tour != null && tour.getTourTravelList() != null) {
                fragment.tour = tour;
                fragment.setupTabs();
                fragment.setupViewPager();
                fragment.actionLayout.setVisibility(View.VISIBLE);
            } else {
                if (((BookingMainActivity) fragment.activity).isTourSelected()) {
                    ((BookingMainActivity) fragment.activity).refreshTabs();
                }
            }
        }
    };

    public BookingTourGroupFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.fragment_booking_tour_group, container, false);
        tabLayout = rootView.findViewById(R.id.tab_tour_group);
        viewPager = rootView.findViewById(R.id.viewPager);
        checkStateButton = rootView.findViewById(R.id.btn_checkState);
        customButton = rootView.findViewById(R.id.btn_custom);
        actionLayout = rootView.findViewById(R.id.layout_action);


        checkStateButton.setOnClickListener(new CheckStateClickListener(this));
        customButton.setOnClickListener(new CustomTourClickListener(this));


        app = (TaxiApp) requireContext().getApplicationContext();
        Bundle bundle = getArguments();
        // getArguments must not be null here or this line throws; a missing key gives 0 for route
        // and null for the promo code and booking setting.
        route = bundle.getInt("route");
        promoCode = bundle.getString("promoCode");
        bookingSetting = ((BookingSetting) bundle.getSerializable("bookingSetting"));

        if (isAdded()) {
            // Lookup order: a tour already on this fragment, then the tour cached on the app, then
            // a BookingTourFetchTask run on a new single-thread executor.
            if (tour == null) tour = app.bookingTour;
            if (tour == null) {
                BookingTourFetchTask bookingTourTask = new BookingTourFetchTask();
                bookingTourTask.app = app;
                bookingTourTask.callback = tourCallback;
                BookingTourFetchTask.TourQuery query = new BookingTourFetchTask.TourQuery();
                query.appType = this.app.getString(R.string.appTypeNew);
                query.promoCode = this.promoCode;
                bookingTourTask.executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        query
                );
            } else {
                // The action buttons stay hidden when the cached tour has no groups.
                if (tour.getTourTravelList() != null && tour.getTourTravelList().size() > 0) {
                    setupTabs();
                    setupViewPager();
                    actionLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        return rootView;
    }

    public final void setupTabs() {
        tabLayout.addOnTabSelectedListener(this);
        // Clearing first lets this run again for a new tour without leaving duplicate tabs.
        tabLayout.removeAllTabs();
        if (tour != null && tour.getTourTravelList() != null) {
            for (BookingTour.TourTravelList travelList : tour.getTourTravelList()) {
                // The tab layout's root view is the TextView itself
                TextView customTabView = (TextView) LayoutInflater.from(activity).inflate(R.layout.tab_booking_tour, null);
                customTabView.setText(travelList.getTourGroup());

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(customTabView);

                // Each tab starts in the grey style, so only a tab that onTabSelected restyles
                // looks active.
                styleUnselectedTab(tab);
                tabLayout.addTab(tab);
            }

            // With an empty list there is no tab at index 0, so nothing is selected.
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            if (firstTab != null) firstTab.select();
        }
    }

    public final void setupViewPager() {
        // Swiping is off, so the visible page changes only when onTabSelected sets it from the tab
        // position.
        viewPager.setUserInputEnabled(false);

        TourTravelPagerAdapter pagerAdapter = new TourTravelPagerAdapter(this, activity);
        viewPager.setAdapter(pagerAdapter);

        // A route of 0 or less, which is also the value when the argument is missing, leaves the
        // tab selection made by setupTabs.
        if (route > 0) {
            // Selects the tab of every group that contains the requested route
            for (int i = 0; i < tour.getTourTravelList().size(); i++) {
                List<BookingTour.TourTravel> travels = tour.getTourTravelList().get(i).getTourTravel();
                for (BookingTour.TourTravel e : travels) {
                    if (e.getSn() == route) {
                        // The break leaves only the inner loop, so when several groups hold the
                        // route, the last one stays selected. Example: route 7 found in groups 0
                        // and 2 selects tab 0, then tab 2.
                        tabLayout.getTabAt(i).select();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // With no tour loaded yet, becoming visible asks the activity to refresh its tabs when it
        // reports a tour as selected, the same fallback the fetch callback uses.
        if (isVisibleToUser) {
            if (tour == null) {
                if (activity != null && ((BookingMainActivity) activity).isTourSelected()) {
                    ((BookingMainActivity) activity).refreshTabs();
                }
            }
        }
    }

    public final void styleUnselectedTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabText = customView.findViewById(R.id.tab);
            tabText.setTextColor(getResources().getColor(R.color.text_comment));
            tabText.setBackground(getResources().getDrawable(R.drawable.background_gray_stroke_round_corner_circle));
            tabText.setAlpha(0.7f);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

        View customView = tab.getCustomView();
        if (customView != null) {
            TextView tabText = customView.findViewById(R.id.tab);
            // The active text color depends on whether the app-type string resource equals this
            // literal: green if it does, light red if not. The outlined background and full
            // opacity apply in both cases.
            if (new String("173").equals(app.getString(R.string.appTypeNew))) {
                tabText.setTextColor(getResources().getColor(R.color.green));
            } else {
                tabText.setTextColor(getResources().getColor(R.color.Light_Red));
            }
            tabText.setBackground(getResources().getDrawable(R.drawable.background_red_stroke_round_corner_circle));
            tabText.setAlpha(1.0f);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab e) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        styleUnselectedTab(tab);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Clearing after super discards everything the superclass wrote, so nothing saved here
        // comes back on recreation, and the screen is rebuilt from the arguments and the app's
        // cached tour.
        bundle.clear();
    }
}
