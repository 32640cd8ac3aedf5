/*
 * Main call-case screen. It reads the CallCaseLoginState from the callCaseLoginState extra into
 * loginState, then shows tabbed pages in a ViewPager2 filled by MainCallCasePagerAdapter, with tab
 * changes handled by MainCallCaseTabListener. Back and complete buttons are wired to listener
 * classes that receive this activity. The login screen opens this activity with request code 1 and
 * closes itself when it gets RESULT_OK back.
 */
package com.obtetec.gettaxi.callcase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.CallCaseFragment;
import unnamed.MainCallCaseBackListener;
import unnamed.MainCallCaseCompleteListener;
import unnamed.MainCallCasePagerAdapter;
import unnamed.MainCallCaseTabListener;

/**
 * CallCase 主畫面
 */

public class ActivityMainCallCase extends BaseActivity2 {

    public MtaxiButton backButton;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public LinearLayout completeLayout;
    public MtaxiButton completeButton;

    public final CallCaseFragment tabHelper = new CallCaseFragment();

    // 帳號資訊
    public CallCaseLoginState loginState;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_call_case);

        this.backButton = this.findViewById(R.id.btn_back);
        this.viewPager = this.findViewById(R.id.viewPager);
        this.tabLayout = this.findViewById(R.id.tabLayout);
        this.completeLayout = this.findViewById(R.id.layout_complete);
        this.completeButton = this.findViewById(R.id.btn_complete);

        this.backButton.setOnClickListener(new MainCallCaseBackListener(this));
        this.completeButton.setOnClickListener(new MainCallCaseCompleteListener(this));

        Intent intent = this.getIntent();
        // Set before the tab listener and adapter are created, both of which receive this
        // activity; it is null if the extra is missing.
        this.loginState = (CallCaseLoginState) intent.getSerializableExtra("callCaseLoginState");

        this.tabLayout.addOnTabSelectedListener(new MainCallCaseTabListener(this));
        // Swipe paging is off, so pages change only through tab selection.
        this.viewPager.setUserInputEnabled(false);
        this.viewPager.setAdapter(new MainCallCasePagerAdapter(this, this));
    }
}
