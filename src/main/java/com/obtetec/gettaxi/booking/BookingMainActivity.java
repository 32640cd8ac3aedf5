/*
 * Builds the main booking screen. onCreate reads the launch extras, adds one tab per booking
 * setting whose name matches a known keyword, and then either starts a fare query or calls
 * setupPager to attach the page adapter and select the starting tab. Selecting a tab drives the
 * non-swipeable ViewPager through onTabSelected, which also recolors the label, while
 * onTabUnselected grays the label and restores its icon. Activity results go to activeFragment
 * when it is set and otherwise to the page currently shown. State such as tabPosition,
 * bookingRemind and remindDraft lives in public fields that setupPager and the listeners read.
 */
package com.obtetec.gettaxi.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Executors;

import unnamed.BaseTaxiFragment;
import unnamed.BaseWorkActivity;
import unnamed.BookingBackClickListener;
import unnamed.BookingCouponClickListener;
import unnamed.BookingOtherClickListener;
import unnamed.BookingPagerAdapter;
import unnamed.BookingPayClickListener;
import unnamed.DialogHelper;
import unnamed.FareQueryCallback;
import unnamed.FareQueryTask;
import unnamed.OpenMenuClickListener;

/**
 * 預約叫車主頁面
 * 各預約類型的Fragment 以不可滑動的viewPager呈現
 *
 */
public class BookingMainActivity extends BaseWorkActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /** 地址位置 */
    public ArrayList<Address> addresses;

    /** 預約類型設定 */
    public ArrayList<BookingSetting> bookingSettings = new ArrayList<>();

    /**
     * Payment method from the "selectedPaymethod" extra; null when that extra is absent.
     */
    public PayMethod payMethod;

    public static final int defaultTab = 0;

    /**
     * Index of the tab to open first; it starts as the "tabPosition" extra (0 when missing) and
     * setupPager replaces it with the index of the setting whose type matches bookingRemind.
     */
    public int tabPosition;

    /**
     * 產生預約頁面的adapter 主要透過他來呈現更換Fragment
     */
    public BookingPagerAdapter pagerAdapter;

    public BookingRemind bookingRemind;

    /**
     * 優先轉交onActivityResult的Fragment
     */
    public BaseTaxiFragment activeFragment;

    /**
     * These four come from extras; missing keys give an empty string for airportTerminal and
     * msgCallCar, false for isBookOnly and 0 for addBookingTime.
     */
    public String airportTerminal;
    public String msgCallCar;
    public boolean isBookOnly;
    public int addBookingTime;

    public MtaxiButton backButton;
    public MtaxiButton personalButton;
    public MtaxiButton couponButton;
    public MtaxiButton payButton;
    public MtaxiButton otherButton;

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;

    public boolean isToList;
    public boolean back;
    /**
     * With the extra key absent, route and time are 0, promoCode is an empty string, and
     * partnerKey and transactionId are null.
     */
    public int route;
    public String type;

    public String promoCode;

    public String partnerKey;
    public String transactionId;
    public long time;

    /** 當前Tab 為預約旅遊類別 */
    public final boolean isTourSelected() {
        // getSelectedTabPosition gives -1 when no tab is selected, and getTabAt then returns null,
        // so the method returns false in that case.
        TabLayout.Tab currentTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        // Comparing with the localized label works because onCreate sets every added tab's own
        // text to that label, whatever name the custom view shows.
        return currentTab != null && currentTab.getText().toString().equals(app.getString(R.string.map_main_form_booking_tour));
    }

    /**
     * 存下預約草稿並切換到指定Tab
     * */
    public final void saveBookingAndSelectTab(Calendar date, ArrayList<Address> allPoint, PayMethod payMethod, String passengers, String baggage, int position) {
        // The draft is replaced, not merged. Passengers and baggage must be decimal integer
        // strings, since Integer.valueOf throws NumberFormatException otherwise: "2" becomes 2,
        // but "" throws.
        remindDraft = new BookingRemind();
        remindDraft.setDate(date);
        remindDraft.setPoint(allPoint);
        remindDraft.setPassengers(Integer.valueOf(passengers));
        remindDraft.setBaggage(Integer.valueOf(baggage));
        remindDraft.setSelectedPaymethod(payMethod);

        // position must be an existing tab index, since getTabAt returns null otherwise. Selecting
        // a different tab runs onTabSelected, which moves the pager; selecting the current tab
        // reaches only onTabReselected, which does nothing.
        tabLayout.getTabAt(position).select();
    }

    /** 預約草稿 */
    public BookingRemind remindDraft;

    public BookingMainActivity() {
        // Starting with an empty list keeps addresses non-null before onCreate reads the "point"
        // extra.
        addresses = new ArrayList<>();
    }

    /**
     * Only tabs with a custom view are recolored: green when the appTypeNew string equals "173",
     * the invite red otherwise.
     */
    public final void applyTabColor(TabLayout.Tab tab_select) {
        if (tab_select.getCustomView() != null) {
            TextView tab = tab_select.getCustomView().findViewById(R.id.tab);
            boolean isNewApp = app.getString(R.string.appTypeNew).equals("173");
            int color = this.getResources().getColor(isNewApp ? R.color.green : R.color.btn_invite_red);
            tab.setTextColor(color);
        }
    }

    // 通知頁面資料已變更，再切換到第四個Tab
    public final void refreshTabs() {
        pagerAdapter.notifyDataSetChanged();
        // Index 3 is fixed, so this needs at least four tabs, or getTabAt(3) returns null and select()
        // throws.
        tabLayout.getTabAt(3).select();
    }

    /**
     * 建立頁面adapter並選到對應的Tab
     * */
    public final void setupPager() {
        // A new adapter is built on each call and bound to the support fragment manager, so any
        // adapter set earlier is replaced.
        pagerAdapter = new BookingPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // With a reminder present, the first setting whose types value equals the reminder type
        // wins. Example: types [A, B, C] with reminder B gives tabPosition 1; with no match,
        // tabPosition keeps its value from the extras.
        if (bookingRemind != null) {
            for (int i = 0; i < bookingSettings.size(); ++i) {
                BookingSetting s = bookingSettings.get(i);
                if (bookingRemind.getType().equals(s.getTypes())) {
                    tabPosition = i;
                    break;
                }
            }
        }

        if (tabPosition - 1 < tabLayout.getTabCount()) {
            final TabLayout.Tab currentTab;
            currentTab = tabLayout.getTabAt(tabPosition);
            // getTabAt returns null for an index outside the tab range, and tabs without the
            // custom label view are skipped.
            if (currentTab != null && currentTab.getCustomView() != null) {
                // When tabPosition is 0, the first tab is already selected because addTab selects
                // the first tab added, so select() only reaches onTabReselected; the coloring and
                // setCurrentItem here still apply in that case.
                currentTab.select();
                TextView tab = currentTab.getCustomView().findViewById(R.id.tab);
                boolean isNewApp = app.getString(R.string.appTypeNew).equals("173");
                int color = this.getResources().getColor(isNewApp ? R.color.green : R.color.btn_invite_red);
                tab.setTextColor(color);
                applyTabColor(currentTab);
            }
            viewPager.setCurrentItem(tabPosition);
        }
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        // Clearing activeFragment makes onActivityResult fall back to the newly shown page until
        // other code sets it again.
        activeFragment = null;
        // Paging by swipe is disabled in onCreate, so tab selection is what changes the page.
        viewPager.setCurrentItem(tab.getPosition());
        applyTabColor(tab);
    }

    @Override
    public final void onPageScrolled(int i, float v, int positionOffsetPixels) {
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        // Unselected tabs turn gray and reset their icon. The icon is matched by the localized
        // label stored in tab.getText().
        if (tab.getCustomView() != null) {
            TextView tab_text = ((TextView) tab.getCustomView().findViewById(R.id.tab));
            tab_text.setTextColor(this.getResources().getColor(R.color.gray));
            if (tab.getText() != null) {

                // The chain uses the same six labels as onCreate; a label matching none of them
                // keeps its current icon.
                if (tab.getText().toString().equals(app.getString(R.string.map_main_form_booking_airport_pickup))) {
                    tab_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_airport_pickup, 0, 0);
                } else if (tab.getText().toString().equals(app.getString(R.string.map_main_form_booking_airport_seeoff))) {
                    tab_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_airport_seeoff, 0, 0);
                } else if (tab.getText().toString().equals(app.getString(R.string.map_main_form_booking_general))) {
                    tab_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_general, 0, 0);
                } else if (tab.getText().toString().equals(app.getString(R.string.map_main_form_booking_tour))) {
                    tab_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_tour, 0, 0);
                } else if (tab.getText().toString().equals(app.getString(R.string.map_main_form_booking_tour_list))) {
                    tab_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_tour_list, 0, 0);
                }
                else if (tab.getText().toString().equals(app.getString(R.string.map_main_form_booking_delivery))) {
                    tab_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_delivery, 0, 0);
                }
            }
        }
    }

    @Override
    public final void onPageSelected(final int i) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fragment stored in activeFragment gets the result first, even when it is not the page
        // on screen.
        if (activeFragment != null) {
            activeFragment.onActivityResult(requestCode, resultCode, data);
        } else if (pagerAdapter != null) {
            BaseTaxiFragment f_current;
            // The adapter is asked for the page object at the current item, and the cast requires
            // it to be a BaseTaxiFragment.
            f_current = (BaseTaxiFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            f_current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        int i;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_main);

        personalButton = findViewById(R.id.btn_personal);
        couponButton = findViewById(R.id.btn_open_coupon);
        payButton = findViewById(R.id.btn_pay);
        otherButton = findViewById(R.id.btn_other);
        backButton = findViewById(R.id.btn_back);
        viewPager = findViewById(R.id.viewPager);

        tabLayout = findViewById(R.id.tabLayout);

        backButton.setOnClickListener(new BookingBackClickListener(this));

        couponButton.setOnClickListener(new BookingCouponClickListener(this));

        otherButton.setOnClickListener(new BookingOtherClickListener(this));

        payButton.setOnClickListener(new BookingPayClickListener(this));

        personalButton.setOnClickListener(new OpenMenuClickListener(this));

        // Same test as applyTabColor; it also sets the indicator color further down.
        boolean isNewApp = app.getString(R.string.appTypeNew).equals("173");
        if (isNewApp) {
            backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_left_white, 0, 0, 0);
        }

        final Intent intent = getIntent();
        final Bundle bundlePoint = intent.getExtras();
        // type stays null unless the extra equals "bookingstatelist".
        if (bundlePoint.containsKey("type")) {
            if (bundlePoint.getString("type").equals("bookingstatelist")) {
                type = bundlePoint.getString("type");
            }
        }

        // Without a "point" extra, addresses becomes an empty list with capacity 2.
        addresses = (ArrayList<Address>) bundlePoint.getSerializable("point");
        if (addresses == null) {
            addresses = new ArrayList<>(2);
        }

        msgCallCar = bundlePoint.getString("msg_callcar", "");

        // This replaces the empty list made at field initialization; the tab loop and
        // setOffscreenPageLimit read its size, so the extra has to be present.
        bookingSettings = (ArrayList<BookingSetting>) bundlePoint.getSerializable("bookingSettings");

        bookingRemind = (BookingRemind) bundlePoint.getSerializable("bookingRemind");
        bundlePoint.remove("bookingRemind");

        airportTerminal = bundlePoint.getString("airportTerminal", "");
        isBookOnly = bundlePoint.getBoolean("isBookOnly", false);
        addBookingTime = bundlePoint.getInt("addBookingTime", 0);

        // getInt gives 0 when the key is missing, which opens the first tab unless setupPager
        // finds a reminder match.
        tabPosition = bundlePoint.getInt("tabPosition");
        isToList = bundlePoint.containsKey("isToList") ? bundlePoint.getBoolean("isToList") : false;
        bundlePoint.getBoolean("isTourCustom", false);
        payMethod = (PayMethod) bundlePoint.getSerializable("selectedPaymethod");
        back = bundlePoint.getBoolean("back", false);

        route = bundlePoint.containsKey("route") ? bundlePoint.getInt("route") : 0;
        promoCode = bundlePoint.containsKey("promoCode") ? bundlePoint.getString("promoCode") : "";
        partnerKey = bundlePoint.containsKey("PartnerKey") ? bundlePoint.getString("PartnerKey") : null;
        transactionId = bundlePoint.containsKey("TransactionID") ? bundlePoint.getString("TransactionID") : null;
        time = bundlePoint.containsKey("time") ? bundlePoint.getLong("time") : 0;

        // 清除舊的Tab
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        // 將預約項目新增到Tab上
        for (i = 0; i < bookingSettings.size(); i++)
        {
            TextView tab;
            tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_booking, null);
            TabLayout.Tab tab_select = null;

            // Keywords are tested in a fixed order and the first match wins, so a name containing
            // both 接機 and 預約 becomes an airport pickup tab. A name matching no keyword gets no
            // tab, so the tab count can be smaller than bookingSettings.size().
            if (bookingSettings.get(i).getName().contains("接機")) {
                // Chinese locales show the server name; other locales show the localized label.
                // tab.getText() always holds the localized label, since the icon and tour checks compare
                // against it.
                tab.setText(app.getLocale().contains("zh") ? bookingSettings.get(i).getName(): app.getString(R.string.map_main_form_booking_airport_pickup));
                // Each branch applies the same styling: 15sp text, a 10 pixel max width, -1
                // horizontal padding, -10 drawable padding, and the icon drawn above the text.
                tab.setTextSize(15);
                tab.setMaxWidth(10);
                tab.setPadding(-1, 0, -1, 0);
                tab.setCompoundDrawablePadding(-10);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_airport_pickup, 0, 0);
                tab_select = tabLayout.newTab();
                tab_select.setCustomView(tab);
                // The Tab's own text is the localized label, separate from the custom view text,
                // and onTabUnselected and isTourSelected match on it.
                tab_select.setText(app.getString(R.string.map_main_form_booking_airport_pickup));
            }else if (bookingSettings.get(i).getName().contains("送機")) {
                tab.setText(app.getLocale().contains("zh") ? bookingSettings.get(i).getName(): app.getString(R.string.map_main_form_booking_airport_seeoff));
                tab.setTextSize(15);
                tab.setMaxWidth(10);
                tab.setPadding(-1, 0, -1, 0);
                tab.setCompoundDrawablePadding(-10);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_airport_seeoff, 0, 0);
                tab_select = tabLayout.newTab();
                tab_select.setCustomView(tab);
                tab_select.setText(app.getString(R.string.map_main_form_booking_airport_seeoff));
            }
            else if (bookingSettings.get(i).getName().contains("預約")) {
                tab.setText(app.getLocale().contains("zh") ? bookingSettings.get(i).getName(): app.getString(R.string.map_main_form_booking_general));
                tab.setTextSize(15);
                tab.setMaxWidth(10);
                tab.setPadding(-1, 0, -1, 0);
                tab.setCompoundDrawablePadding(-10);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_general, 0, 0);
                tab_select = tabLayout.newTab();
                tab_select.setCustomView(tab);
                tab_select.setText(app.getString(R.string.map_main_form_booking_general));
            }
            else if (bookingSettings.get(i).getName().contains("包車")) {
                tab.setText(app.getLocale().contains("zh") ? bookingSettings.get(i).getName(): app.getString(R.string.map_main_form_booking_tour));
                tab.setTextSize(15);
                tab.setMaxWidth(10);
                tab.setPadding(-1, 0, -1, 0);
                tab.setCompoundDrawablePadding(-10);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_tour, 0, 0);
                tab_select = tabLayout.newTab();
                tab_select.setCustomView(tab);
                tab_select.setText(app.getString(R.string.map_main_form_booking_tour));
            }

            else if (bookingSettings.get(i).getName().contains("旅遊")) {
                tab.setText(app.getLocale().contains("zh") ? bookingSettings.get(i).getName(): app.getString(R.string.map_main_form_booking_tour_list));
                tab.setTextSize(15);
                tab.setMaxWidth(10);
                tab.setPadding(-1, 0, -1, 0);
                tab.setCompoundDrawablePadding(-10);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_tour_list, 0, 0);
                tab_select = tabLayout.newTab();
                tab_select.setCustomView(tab);
                tab_select.setText(app.getString(R.string.map_main_form_booking_tour_list));
            }
            else if (bookingSettings.get(i).getName().contains("快送")) {
                tab.setText(app.getLocale().contains("zh") ? bookingSettings.get(i).getName(): app.getString(R.string.map_main_form_booking_delivery));
                tab.setTextSize(15);
                tab.setMaxWidth(10);
                tab.setPadding(-1, 0, -1, 0);
                tab.setCompoundDrawablePadding(-10);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_form_booking_delivery, 0, 0);
                tab_select = tabLayout.newTab();
                tab_select.setCustomView(tab);
                tab_select.setText(app.getString(R.string.map_main_form_booking_delivery));
            }

            // tab_select stays null when no keyword matched, and that setting is skipped.
            if (tab_select != null) {
                tabLayout.addTab(tab_select);
            }
        }
        for (i = 0; i < tabLayout.getTabCount(); i++) {
            // Child 0 of the TabLayout is the strip holding one view per tab, so index i reaches
            // tab i's view; each gets a 5 pixel right margin.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(0, 0, 5, 0);
            tab.setLayoutParams(p);
            tab.requestLayout();
        }
        tabLayout.setSelectedTabIndicatorColor(this.getResources().getColor(isNewApp ? R.color.green : R.color.btn_invite_red));

        // The listener is added after the tabs are built, so adding them fires no callbacks into
        // this activity.
        tabLayout.addOnTabSelectedListener(this);

        viewPager.addOnPageChangeListener(this);

        // 所有預約頁面都保留在記憶體中
        viewPager.setOffscreenPageLimit(bookingSettings.size());

        // With swiping off, only tab selection and setCurrentItem change the page.
        viewPager.setPagingEnabled(false);

        String fareId = bundlePoint.getString("fareId", "");
        if (fareId != null && fareId.length() > 0) {
            DialogHelper.showProgressDialog(this, getString(R.string.waiting));
            FareQueryCallback cb = new FareQueryCallback(this);
            FareQueryTask task = new FareQueryTask();
            task.callback = cb;
            FareQueryTask.FareQueryParams request = new FareQueryTask.FareQueryParams();
            request.actId = fareId;
            // Each query gets its own single-thread executor and runs off the main thread behind
            // the progress dialog.
            task.executeOnExecutor(
                    Executors.newSingleThreadExecutor(),
                    request);
            // Returning here skips setupPager, so on this path the pager has no adapter when
            // onCreate ends and the bookingRemind tab match has not yet run.
            return;
        }

        // Without a fareId, the pager is built and the starting tab selected at once.
        setupPager();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super discards everything super wrote, so a recreated activity gets an
        // empty saved Bundle and rebuilds its state from the intent extras.
        outState.clear();
    }
}
