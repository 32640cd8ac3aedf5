/*
 * Shows the ride history screen as three tabbed pages in a ViewPager, backed by
 * HistoryListFragment, TaxiFragment and BookingRemindListFragment in that order. onCreate reads
 * optional launch extras, gives one extras bundle to all three fragments, replaces the
 * adapter-built tabs with three titled tabs, then picks the starting tab. A child result for
 * request 90 with RESULT_OK is passed up and closes this screen.
 */
package com.obtetec.gettaxi.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.data.BookingRemind;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.BookingRemindListFragment;
import unnamed.FinishClickListener3;
import unnamed.HistoryListFragment;
import unnamed.SigningPagerAdapter;
import unnamed.TaxiFragment;

public class MenuHistory extends BaseActivity2 {
    public MtaxiButton backButton;
    /**
     * Raw list of tab title strings; index i labels the page at fragment index i.
     */
    public final ArrayList tabTitles = new ArrayList();
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public int tabIndex;

    /**
     * Set only when the launch extras carry a "bookingRemind" entry; its presence overrides
     * tabIndex and opens tab 1.
     */
    public BookingRemind bookingRemind;

    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards RESULT_OK to this screen's caller before finishing, so the caller also sees
        // RESULT_OK.
        if (requestCode == 90 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_history);
        this.backButton = (MtaxiButton) findViewById(R.id.btn_back);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_travel);
        this.backButton.setOnClickListener(new FinishClickListener3(this));
        this.tabLayout.addOnTabSelectedListener(new MenuHistoryTabListener(this));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("bookingRemind")) {
                this.bookingRemind = (BookingRemind) extras.get("bookingRemind");
            }
            // Defaults to -1 when the key is absent; with no extras at all the field stays 0, and
            // in both cases the first tab stays selected.
            this.tabIndex = extras.getInt("tabIndex", -1);
        }
        this.activityLaunched = false;
        HistoryListFragment historyListFragment = new HistoryListFragment();
        TaxiFragment taxiFragment = new TaxiFragment();
        BookingRemindListFragment bookingRemindListFragment = new BookingRemindListFragment();
        // May be null, and each fragment then gets null arguments.
        Bundle fragmentArgs = getIntent().getExtras();
        historyListFragment.setArguments(fragmentArgs);
        taxiFragment.setArguments(fragmentArgs);
        bookingRemindListFragment.setArguments(fragmentArgs);
        ArrayList fragments = new ArrayList();
        fragments.add(historyListFragment);
        fragments.add(taxiFragment);
        fragments.add(bookingRemindListFragment);
        this.viewPager.setAdapter(new SigningPagerAdapter(getSupportFragmentManager(), fragments));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // setupWithViewPager built tabs from the adapter; they are cleared so the loop below can
        // add tabs titled from these string resources.
        this.tabLayout.removeAllTabs();
        this.tabTitles.add(app.getString(R.string.menu_history_tab_common_travel));
        this.tabTitles.add(app.getString(R.string.menu_history_tab_reserve_travel));
        this.tabTitles.add(app.getString(R.string.menu_history_tab_booking_remind));
        for (int i = 0; i < this.tabTitles.size(); i++) {
            TabLayout tabLayout = this.tabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText((CharSequence) this.tabTitles.get(i));
            tabLayout.addTab(tab);
        }
        int tabIndex = this.tabIndex;
        if (this.bookingRemind != null) {
            this.tabLayout.getTabAt(1).select();
        } else if (tabIndex > 0) {
            this.tabLayout.getTabAt(tabIndex).select();
        }
    }
}
