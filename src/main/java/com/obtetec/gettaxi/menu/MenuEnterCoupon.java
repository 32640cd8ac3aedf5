/*
 * Coupon screen whose ViewPager holds a code-entry page, a coupon list and, depending on the
 * appTypeNew string resource, a points page. The same appTypeNew test decides whether the points
 * fragment is added and whether its title is added, so pages and titles stay in step. An optional
 * tabPosition extra picks the starting page. When it is zero, the extras are passed to the entry
 * fragment as its arguments.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.BaseActivity2;
import unnamed.CouponHelpClickListener;
import unnamed.CouponListFragment;
import unnamed.CouponPointFragment;
import unnamed.CouponShareClickListener;
import unnamed.EnterCouponCloseListener;
import unnamed.SigningPagerAdapter;

public class MenuEnterCoupon extends BaseActivity2
{
    public static final int FLAG_NONE = 0x00;

    public MtaxiButton btnBack, btnHelp;
    public LinearLayout shareButton;
    public ViewPager viewPager;
    public TabLayout tabCoupon;

    public SigningPagerAdapter pagerAdapter;
    /**
     * Public hook with a single callback, onPagerReady, called below only on the page-0 path and
     * only when set.
     */
    public MenuEnterCoupon.PagerListener pagerListener;

    public final ArrayList tabTitles = new ArrayList();

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_enter_coupon);

        this.btnBack = this.<MtaxiButton>findViewById(R.id.btn_back);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.tabCoupon = (TabLayout) findViewById(R.id.tab_coupon);
        this.btnHelp = this.<MtaxiButton>findViewById(R.id.btn_help);
        this.shareButton = (LinearLayout) findViewById(R.id.btn_share);

        this.btnBack.setOnClickListener(new EnterCouponCloseListener(this));
        this.btnHelp.setOnClickListener(new CouponHelpClickListener(this));
        this.shareButton.setOnClickListener(new CouponShareClickListener(this));

        // Populate viewPager
        EnterCouponFragment fragmentCouponEntry = new EnterCouponFragment();
        CouponListFragment fragmentCouponList = new CouponListFragment();
        CouponPointFragment fragmentCouponPoint = new CouponPointFragment();

        ArrayList fragmentList = new ArrayList();
        fragmentList.add(fragmentCouponEntry);
        fragmentList.add(fragmentCouponList);

        // The points page is left out when appTypeNew equals either listed value, giving two pages
        // instead of three.
        if (!this.app.getString(R.string.appTypeNew).equals("123") && !this.app.getString(R.string.appTypeNew).equals("168"))
            fragmentList.add(fragmentCouponPoint);

        this.pagerAdapter = new SigningPagerAdapter(getSupportFragmentManager(), fragmentList);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabCoupon.setupWithViewPager(this.viewPager);

        // setupWithViewPager has already made tabs from the adapter. They are removed here and
        // rebuilt from the string-resource titles in tabTitles.
        this.tabCoupon.removeAllTabs();
        this.tabTitles.add(this.app.getString(R.string.menu_coupon_edit_num_title));
        this.tabTitles.add(this.app.getString(R.string.menu_coupon_list_title));
        if (!this.app.getString(R.string.appTypeNew).equals("123") && !this.app.getString(R.string.appTypeNew).equals("168"))
            this.tabTitles.add(this.app.getString(R.string.menu_coupon_point_title));

        TabLayout.Tab tab;
        for (int i = 0; i < this.tabTitles.size(); i++)
        {
            tab = this.tabCoupon.newTab();
            tab.setText((CharSequence) this.tabTitles.get(i));
            this.tabCoupon.addTab(tab);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // getInt gives 0 when tabPosition is absent, so a missing key takes the else branch.
            // For example, tabPosition 2 selects tab 1 and moves the pager to page 2.
            if (!(bundle.getInt("tabPosition") == 0))
            {
                int item = bundle.getInt("tabPosition");
                this.tabCoupon.getTabAt(item - 1).select();
                this.viewPager.setCurrentItem(item);
            } else
            {
                this.viewPager.setCurrentItem(0);
                if (this.pagerListener != null)
                {
                    this.pagerListener.onPagerReady(this.viewPager);
                }

                ((Fragment) this.pagerAdapter.fragments.get(0)).setArguments(bundle);
            }
        }

        // Help is hidden for the two appTypeNew values above and also for tmcCallCar.
        if (this.app.getString(R.string.appTypeNew).equals("123") || this.app.getString(R.string.appTypeNew).equals("168") || this.app.getString(R.string.appTypeNew).equals("tmcCallCar"))
        {
            this.btnHelp.setVisibility(View.GONE);
        }
    }

    public interface PagerListener
    {
        void onPagerReady(ViewPager viewPager);
    }
}
