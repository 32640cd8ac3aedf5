/*
 * Shows an address-history screen as tabs over a ViewPager2 whose pages come from
 * CallCaseAddressPagerAdapter, with the tab bar driving the pager through onTabSelected. The
 * intent extras (starting tab, account, password, extension, address id) are copied into public
 * fields in onCreate before the adapter is built, and the adapter is handed this activity.
 */
package com.obtetec.gettaxi.callcase;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.AddressHistoryBackListener;
import unnamed.BaseActivity2;
import unnamed.CallCaseAddressPagerAdapter;

/**
 * CallCase 叫車歷史位置
 */

public class ActivityCallCaseAddressHistory extends BaseActivity2 implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public MtaxiButton backButton;

    /**
     * Index of the tab to open first, from the tabIndex extra, defaulting to 0. An index with no
     * tab makes getTabAt return null, so the default tab stays selected.
     */
    public int tabIndex;
    public String userAccount;
    public String userPassword;
    public String userExtension;
    public String callCaseAddressId;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_case_address_history);

        this.backButton = findViewById(R.id.btn_back);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);

        this.backButton.setOnClickListener(new AddressHistoryBackListener(this));

        Intent intent = this.getIntent();
        this.tabIndex = intent.getIntExtra("tabIndex", 0);
        this.userAccount = intent.getStringExtra("userAccount");
        this.userPassword = intent.getStringExtra("userPassword");
        this.userExtension = intent.getStringExtra("userExtension");
        this.callCaseAddressId = intent.getStringExtra("callCaseAddressId");

        this.tabLayout.addOnTabSelectedListener(this);
        // Swiping is turned off, so the page changes only through onTabSelected.
        this.viewPager.setUserInputEnabled(false);
        this.viewPager.setAdapter(new CallCaseAddressPagerAdapter(this, this));

        // Selecting the tab fires onTabSelected, which moves the pager. For index 0 the first tab
        // is already selected, so TabLayout reports a reselect instead, and the pager stays on its
        // default page 0, which matches.
        TabLayout.Tab targetTab = this.tabLayout.getTabAt(this.tabIndex);
        if (targetTab != null)
            targetTab.select();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Tab position maps one-to-one onto the page index; for example, tab 2 shows page 2.
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

}
