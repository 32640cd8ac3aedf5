/*
 * Screen with two tabs, for enabled and used signings, above a ViewPager2. onCreate reads an
 * optional PaySigningBean under "signing" and an optional "isEbqrRedeem" flag from the intent
 * extras. It then rebuilds the tab row and attaches SigningListTabListener. Last, it starts
 * EbillInfoTask with a SigningListLoadCallback bound to this activity on a single-thread executor.
 */
package com.obtetec.gettaxi.Signing;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.QRSigningItem;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.EbillInfoTask;
import unnamed.SigningListBackListener;
import unnamed.SigningListLoadCallback;
import unnamed.SigningListTabListener;

public class SigningListActivity extends AppSession {

    public MtaxiButton backButton;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    public ArrayList<QRSigningItem> enabledItems;
    public ArrayList<QRSigningItem> usedItems;
    public PaySigningBean paySigning;
    public boolean isEbqrRedeem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signing_list);
        backButton = findViewById(R.id.btn_back);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_signing);
        backButton.setOnClickListener(new SigningListBackListener(this));

        Bundle bundle = getIntent().getExtras();
        // The containsKey checks leave the field defaults, null and false, in place when an extra
        // is absent.
        if (bundle.containsKey("signing")) {
            paySigning = (PaySigningBean) bundle.getSerializable("signing");
        }
        if (bundle.containsKey("isEbqrRedeem")) {
            isEbqrRedeem = bundle.getBoolean("isEbqrRedeem", false);
        }

        // Tabs are cleared first so only the two added below remain: enabled at index 0 and used
        // at index 1.
        tabLayout.removeAllTabs();

        TabLayout.Tab tabA = tabLayout.newTab();
        tabA.setText(app.getString(R.string.menu_pay_setting_signing_enable));
        tabLayout.addTab(tabA);

        TabLayout.Tab tabU = tabLayout.newTab();
        tabU.setText(app.getString(R.string.menu_pay_setting_signing_used));
        tabLayout.addTab(tabU);

        // The listener is attached after both tabs exist, so adding them, which selects the first
        // tab, is not reported to it.
        tabLayout.addOnTabSelectedListener(new SigningListTabListener(this));

        // Loading starts last, once the extras and the tabs are in place.
        new EbillInfoTask(app, new SigningListLoadCallback(this)).executeOnExecutor(Executors.newSingleThreadExecutor());
    }

}
