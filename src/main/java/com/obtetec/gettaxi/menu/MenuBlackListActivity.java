/*
 * Shows two tabs, history and blacklist, with one BlackListFragment for each, paged by a
 * ViewPager2. onCreate builds the titles from string resources, adds one tab per title and selects
 * the first. It then hands both fragments and an empty bundle to BlackListPagerAdapter.
 * TabSelectedListener and BackClickListener are both given this activity.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.BaseActivity2;
import unnamed.BlackListFragment;
import unnamed.BlackListPagerAdapter;
import unnamed.TabSelectedListener;

public class MenuBlackListActivity extends BaseActivity2
{
    public MtaxiButton btnBack;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    /**
     * Raw list of titles, read back with a CharSequence cast when each tab is built.
     */
    public final ArrayList tabTitles = new ArrayList();
    public final ArrayList<History> history = new ArrayList<>();
    public final ArrayList<History> blackList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_black_list);

        this.btnBack = findViewById(R.id.btn_back);
        this.viewPager = findViewById(R.id.viewPager);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.btnBack.setOnClickListener(new BackClickListener(this));
        this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        // Tabs are cleared first so that the tab count equals the number of titles added below.
        this.tabLayout.removeAllTabs();
        this.tabTitles.add(this.app.getString(R.string.menu_main_page_history_title));
        this.tabTitles.add(this.app.getString(R.string.menu_blacklist_tab));

        for (int i = 0; i < this.tabTitles.size(); i++)
        {
            TabLayout.Tab tab = this.tabLayout.newTab();
            tab.setText((CharSequence) this.tabTitles.get(i));
            this.tabLayout.addTab(tab);
        }

        // Select first tab after adding them
        this.tabLayout.getTabAt(0).select();

        // Populate viewPager
        BlackListFragment fragmentHistory = new BlackListFragment();
        BlackListFragment fragmentBlackList = new BlackListFragment();

        Bundle bundle = new Bundle();

        // A limit of 1 keeps the page next to the visible one created, so with two pages both
        // fragments stay alive.
        this.viewPager.setOffscreenPageLimit(1);

        BlackListPagerAdapter adapter = new BlackListPagerAdapter(this, this, bundle, fragmentHistory, fragmentBlackList);
        this.viewPager.setAdapter(adapter);
    }
}
