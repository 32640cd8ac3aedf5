/*
 * Drives the on-sale screen, with back, coupon, share and MGM entry points, each wired to its own
 * listener. Intent extras can trigger a click on the MGM button or open the coupon entry screen as
 * soon as the activity is created. Each resume starts a brand ambassador check on one shared
 * executor, and onDestroy shuts that executor down.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.BrandAmbassadorCheckTask;
import unnamed.MenuOnSaleCouponClick;
import unnamed.OnSaleBackClickListener;
import unnamed.OnSaleMgmClickListener;
import unnamed.OnSaleShareClickListener;
import unnamed.ResultDispatcher;

public class MenuOnSale extends BaseActivity2 {
    public static final int DEFAULT_STATE = 0;
    public final int maxWaitSeconds = 60;
    public MtaxiButton btnBack;
    public MtaxiButton btnCoupon;
    public ConstraintLayout btnMgmDiplomat;
    public LinearLayout layoutShare;
    public String webId;
    /**
     * One executor for the whole activity, so checks started on repeated resumes run one after
     * another.
     */
    private final ExecutorService checkExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_onsale);
        this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
        this.btnCoupon = (MtaxiButton) findViewById(R.id.btn_coupon);
        this.layoutShare = (LinearLayout) findViewById(R.id.layout_share);
        this.btnMgmDiplomat = (ConstraintLayout) findViewById(R.id.btn_mgm_diplomat);
        this.btnBack.setOnClickListener(new OnSaleBackClickListener(this));
        this.btnCoupon.setOnClickListener(new MenuOnSaleCouponClick(this));
        this.layoutShare.setOnClickListener(new OnSaleShareClickListener(this));
        this.btnMgmDiplomat.setOnClickListener(new OnSaleMgmClickListener(this));
        Intent intent = getIntent();
        BaseBundle extras = intent.getExtras();
        // webId stays null unless the caller supplied a "webid" extra.
        if (extras != null && extras.containsKey("webid")) {
            this.webId = extras.getString("webid");
        }
        // A non-empty webid or any "type" extra simulates a tap on the MGM button, so the caller
        // lands on that flow directly.
        if ((this.webId != null && this.webId.length() > 0) || (extras != null && extras.containsKey("type"))) {
            this.btnMgmDiplomat.performClick();
        }
        // When the caller asks for it, MenuEnterCoupon opens on top of this screen right away.
        if (intent.getBooleanExtra("isToOpenCoupon", false)) {
            startActivity(new Intent(this, MenuEnterCoupon.class));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another screen refreshes the
        // check; ResultDispatcher is given this activity and the code 1.
        new BrandAmbassadorCheckTask(this.app, new ResultDispatcher(this, 1)).executeOnExecutor(this.checkExecutor, new String[DEFAULT_STATE]);
    }

    @Override
    public final void onDestroy() {
        // Shuts the executor down before super.onDestroy(); a check that is already running is
        // allowed to finish.
        this.checkExecutor.shutdown();
        super.onDestroy();
    }
}
