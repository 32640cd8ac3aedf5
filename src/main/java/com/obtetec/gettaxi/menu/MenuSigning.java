/*
 * Builds a two-tab signing screen. A ViewPager holds a PaySigningFragment and a SigningFragment
 * through SigningPagerAdapter. The TabLayout is linked to the pager, its generated tabs are
 * removed, and tabs are added again with titles from string resources in the same order as the
 * fragments. The back button closes the screen through MenuSigningCloseListener.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.MenuSigningCloseListener;
import unnamed.PaySigningFragment;
import unnamed.SigningPagerAdapter;
import unnamed.SigningFragment;

public class MenuSigning extends BaseActivity2{
    public MtaxiButton backButton;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public final ArrayList tabTitles = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_signing);
        backButton = findViewById(R.id.btn_back);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_signing);

        PaySigningFragment paySigningFragment = new PaySigningFragment();
        SigningFragment signingUsedFragment = new SigningFragment();
        ArrayList fragments = new ArrayList();
        fragments.add(paySigningFragment);
        fragments.add(signingUsedFragment);
        SigningPagerAdapter adapter = new SigningPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Clears the tabs that setupWithViewPager created, so the titles come only from tabTitles.
        tabLayout.removeAllTabs();

        tabTitles.add(app.getString(R.string.menu_pay_setting_signing_enable));
        tabTitles.add(app.getString(R.string.menu_pay_setting_signing_used));

        // The local copy shadows the field; the first title labels the first fragment added above.
        ArrayList tabTitles = this.tabTitles;
        int count = tabTitles.size();
        for (int i = 0; i < count; i++) {
            CharSequence title = (CharSequence) tabTitles.get(i);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }

        backButton.setOnClickListener(new MenuSigningCloseListener(this));
    }
}
