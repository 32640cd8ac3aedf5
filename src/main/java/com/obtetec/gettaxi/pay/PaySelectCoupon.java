/*
 * Coupon picker that builds an ordered list and hands it to a CouponAdapter. The list combines
 * server coupons, virtual coupons for each call flag, and fixed VVIP and no-use entries. onCreate
 * reads region, busy and welfare filters from the intent. It then either shows the list at once
 * (virtual-only mode, or a cached list under three minutes old) or calls loadCoupons, whose
 * CouponTask2 result is cached in app.couponList and passed to showCoupons. The region and busy
 * checks set disable flags on each bean as a side effect. isWelfareAllowed is a separate static
 * check against the location provider's region flags.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CouponAdapter;
import unnamed.CouponCloseClickListener;
import unnamed.CouponItemClickListener;
import unnamed.CouponRefreshClickListener;
import unnamed.CouponScrollListener;
import unnamed.CouponTask2;
import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public class PaySelectCoupon extends BaseActivity2 {
    public static final int NONE = 0;

    public MtaxiButton closeButton;
    public MtaxiButton refreshButton;
    public TextView autoCondHint;
    public ClickableRecyclerView couponList;
    public CouponAdapter adapter;

    /**
     * Call flags allowed in the current region; null means no region restriction.
     */
    public ArrayList<String> regionFlags;
    /**
     * Names of busy businesses; disableIfBusy maps each name to the call flags it blocks.
     */
    public ArrayList<String> busyFlags;
    public ArrayList<String> welfareFlags;
    public String welfare;
    /**
     * When true, no server coupons are requested or listed and the no-use entry is left out.
     */
    public boolean virtualOnly;
    public boolean vvipEnabled;
    public String usedCoupon;
    public Offset selectedOffset;
    public final ArrayList<PayCouponBean> coupons = new ArrayList<>();

    /**
     * Built with the instance, so it already exists when onCreate attaches it to the close button.
     */
    public final CouponCloseClickListener closeListener = new CouponCloseClickListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_select_coupon);

        closeButton = findViewById(R.id.btn_close);
        refreshButton = findViewById(R.id.btn_refresh);
        autoCondHint = findViewById(R.id.text_autocond_hint);
        couponList = findViewById(R.id.recyclerView_coupon);

        closeButton.setOnClickListener(closeListener);
        couponList.setOnItemClickListener(new CouponItemClickListener(this));
        couponList.addOnScrollListener(new CouponScrollListener(this));
        refreshButton.setOnClickListener(new CouponRefreshClickListener(this));

        app = (TaxiApp) getApplicationContext();
        Intent intent = getIntent();

        // These extras are read but their values are thrown away.
        intent.getStringExtra("coupon_type");
        intent.getSerializableExtra("couponFlagList");
        usedCoupon = intent.getStringExtra("used_coupon");
        // Defaults to an empty string so the adapter's selected code is never null.
        if (usedCoupon == null) usedCoupon = "";
        vvipEnabled = intent.getBooleanExtra("isEnableVVIP", false);
        autoCondHint.setVisibility(vvipEnabled ? View.VISIBLE : View.GONE);
        intent.getBooleanExtra("isPreFare", false);
        virtualOnly = intent.getBooleanExtra("isVirtualOnly", false);
        regionFlags = (ArrayList<String>) intent.getSerializableExtra("regionEnableFlagList");
        busyFlags = (ArrayList<String>) intent.getSerializableExtra("busyBusiness");

        // welfare and welfareFlags are read only when welfareDflag is present, so otherwise both
        // stay null.
        if (intent.hasExtra("welfareDflag")) {
            welfare = intent.getStringExtra("welfare");
            welfareFlags = (ArrayList<String>) intent.getSerializableExtra("welfareDflag");
        }
        if (intent.hasExtra("selectedOffset")) {
            selectedOffset = (Offset) intent.getSerializableExtra("selectedOffset");
        }

        adapter = new CouponAdapter(this, coupons);
        adapter.selectedCouponCode = usedCoupon;
        couponList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        couponList.setAdapter(adapter);

        // 僅虛擬優惠券時直接顯示，不請求優惠券
        if (virtualOnly) {
            showCoupons(null);
        } else {
            ArrayList<PayCouponBean> cachedCoupons = app.couponList;
            // The cache needs more than one entry, so a cached list of a single coupon still
            // triggers a request. Example: last fetch at 100000 ms and now 250000 ms gives 150000,
            // which is below 180000, so the cache is shown.
            if (cachedCoupons != null && cachedCoupons.size() > 1) {
                SharedPreferences prefs = app.getSharedPreferences("PickTeam", MODE_PRIVATE);
                // A missing timestamp reads as 0, which makes the elapsed time huge and forces a
                // request.
                long lastTime = prefs.getLong("last_get_coupon", 0L);
                if (System.currentTimeMillis() - lastTime < 3 * 60 * 1000) {
                    showCoupons(cachedCoupons);
                    return;
                }
            }
            loadCoupons();
        }
    }

    public final void loadCoupons() {
        // No progress dialog is shown when the activity is destroyed or finishing, but the task
        // still runs.
        if (!isActivityDestroyed() && !isFinishing()) {
            // The dialog is skipped when the window is going away, so it is never attached to a
            // dying activity.
            DialogHelper.showProgressDialog(this, app.getString(R.string.waiting));
        }
        CouponTask2 task = new CouponTask2(app, couponsCallback);
        // The query always uses the "D" type code, whatever coupon_type said.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
            new CouponTask2.CouponQuery[]{new CouponTask2.CouponQuery("D")});
    }

    public final ResultCallback5 couponsCallback = new SelectCouponCallback(this) {
        @Override
        public void onResult(Object result) {
            ArrayList<PayCouponBean> resultList = (ArrayList<PayCouponBean>) result;
            DialogHelper.dismissProgressDialog();

            // A good list replaces the app-wide cache before it is shown. A null result shows a
            // dialog whose exit listener is built from this callback.
            if (resultList != null) {
                app.couponList = resultList;
                showCoupons(resultList);
            } else {
                String msg = app.getString(R.string.no_resp);
                DialogHelper.showConfirmDialog(
                    PaySelectCoupon.this,
                    app.getString(R.string.note),
                    msg,
                    app.getString(R.string.iknow),
                    null,
                    new SelectCouponExitListener(this),
                    false,
                    null);
            }
        }
    };

    public final void showCoupons(ArrayList<PayCouponBean> coupons2) {
        // 分区：可用 / 受限
        ArrayList<PayCouponBean> finalResult = new ArrayList<>();
        ArrayList<PayCouponBean> regionCanUses = new ArrayList<>();
        ArrayList<PayCouponBean> bllessCanUses = new ArrayList<>();

        // 步骤1：分区标记
        if (!virtualOnly && coupons2 != null && coupons2.size() > 0) {
            for (PayCouponBean coupon : coupons2) {
                coupon.setRegionEnable(true);
                coupon.setBusyEnable(true);
                coupon.setConditionEnable(true);
                if (disableIfRegionNotAllowed(coupon) || disableIfBusy(coupon)) {
                    bllessCanUses.add(coupon);
                } else {
                    regionCanUses.add(coupon);
                }
            }
        }

        // 步骤2：生成 VVIP 虚拟优惠券
        if (vvipEnabled) {
            ArrayList<PayCouponBean> virtualCoupons = new ArrayList<>();
            // Keys are call flags and values are their descriptions; iteration follows the map's
            // insertion order, and the key "0" is skipped.
            LinkedHashMap<String, String> calls = app.getAutoCouponMap();
            if (calls != null && calls.size() != 0) {
                boolean hasSuperCoupon = app.sessionState != null
                        && app.sessionState.superCoupon != null
                        && app.sessionState.superCoupon.length() > 0;

                for (String callflag : calls.keySet()) {
                    if ("0".equals(callflag)) continue;
                    // 有 superCoupon 时跳过 F/I 的虚拟卷
                    if (hasSuperCoupon
                            && ("F".equals(callflag) || "I".equals(callflag)))
                        continue;
                    // 已有同类型真实优惠券时跳过
                    if (!virtualOnly && coupons2 != null) {
                        boolean skip = false;
                        for (PayCouponBean c : coupons2) {
                            if (callflag.equals(c.getCallflag())) { skip = true; break; }
                        }
                        if (skip) continue;
                    }

                    String desc = calls.get(callflag);
                    PayCouponBean virtualCoupon = new PayCouponBean();
                    virtualCoupon.setCoupon("VVIP_" + callflag);
                    virtualCoupon.setCallflag(callflag);
                    virtualCoupon.setEdate("");
                    virtualCoupon.setBusyEnable(true);
                    virtualCoupon.setRegionEnable(true);
                    virtualCoupon.setConditionEnable(true);
                    virtualCoupon.setS_txt(desc);

                    // callflag 对应的 dynamic flag
                    String dflag;
                    // Call flags not listed here, B among them, get "0_".
                    switch (callflag) {
                        case "F": dflag = "P7"; break;
                        case "I": dflag = "P8"; break;
                        case "H": dflag = "PA"; break;
                        case "K": dflag = "PD"; break;
                        case "A": case "G": dflag = "P_"; break;
                        default: dflag = "0_"; break;
                    }
                    virtualCoupon.setDynamic_flag(dflag);
                    virtualCoupon.setDynamic_flag_flag("1");

                    // Restricted virtual coupons are dropped, unlike real ones, which stay in the
                    // list marked disabled.
                    if (disableIfRegionNotAllowed(virtualCoupon)
                            || disableIfBusy(virtualCoupon)) {
                        // 受限的虚拟卷直接丢弃
                        continue;
                    }
                    virtualCoupons.add(virtualCoupon);
                }
            }
            // 虚拟卷放在最前面
            finalResult.addAll(virtualCoupons);
        }

        // 步骤3：优先加入可用优惠券
        finalResult.addAll(regionCanUses);

        // 步骤4：追加不能用的优惠券
        finalResult.addAll(bllessCanUses);

        // 步骤5：VVIP 优惠券
        if (vvipEnabled) {
            PayCouponBean vvipCoupon = new PayCouponBean();
            vvipCoupon.setCoupon("VVIP");
            vvipCoupon.setEdate("");
            vvipCoupon.setBusyEnable(true);
            vvipCoupon.setRegionEnable(true);
            vvipCoupon.setConditionEnable(true);
            vvipCoupon.setS_txt(app.getString(R.string.coupon_type_vvip));
            // Inserting at index 0 after everything else gives the order VVIP, then virtual
            // coupons, then usable coupons, then restricted ones.
            finalResult.add(0, vvipCoupon);
        }

        // 步骤6：不使用优惠券（有VVIP时插在位置1，否则0）
        if (!virtualOnly) {
            // Example: with VVIP on the list starts VVIP, noUse, and so on; with VVIP off, noUse
            // comes first.
            int insertIdx = vvipEnabled ? 1 : 0;
            PayCouponBean noUseCoupon = new PayCouponBean();
            noUseCoupon.setCoupon("noUse");
            noUseCoupon.setEdate("");
            noUseCoupon.setBusyEnable(true);
            noUseCoupon.setRegionEnable(true);
            noUseCoupon.setConditionEnable(true);
            noUseCoupon.setS_txt(app.getString(R.string.coupon_type_no_use));
            finalResult.add(insertIdx, noUseCoupon);
        }

        // The adapter's contents are replaced as a whole.
        adapter.clear();
        adapter.addAll(finalResult);
    }

    /**
     * Returns true and marks the bean region-disabled when a region list exists and does not hold
     * the coupon's call flag. A null call flag also counts as missing. The disable message is set
     * only when the region coupon map has an entry for that flag.
     */
    public final boolean disableIfRegionNotAllowed(PayCouponBean coupon) {
        // 不在 regionEnableFlagList 中的优惠券禁用
        if (regionFlags != null && !regionFlags.contains(coupon.getCallflag())) {
            coupon.setRegionEnable(false);
            // 设置禁用提示文字
            if (coupon.getCallflag() != null) {
                LinkedHashMap<String, String> regionMap = app.getRegionCouponMap();
                if (regionMap.containsKey(coupon.getCallflag())) {
                    coupon.setRegionDisableMsg(regionMap.get(coupon.getCallflag()));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true at the first busy name that blocks this call flag and marks the coupon
     * busy-disabled; unknown names are ignored. Example: busyFlags [pa85, vip] with call flag A:
     * pa85 only blocks H, then vip matches A, so the coupon is disabled.
     */
    public final boolean disableIfBusy(PayCouponBean coupon) {
        // 依 busyBusiness 列表禁用忙碌业务的优惠券
        if (busyFlags == null || busyFlags.size() <= 0 || coupon.getCallflag() == null)
            return false;

        for (String busyFlag : busyFlags) {
            switch (busyFlag) {
                case "super":
                    if (coupon.getCallflag().equals("F")) {
                        coupon.setBusyEnable(false);
                        return true;
                    }
                    break;
                case "pa85":
                    if (coupon.getCallflag().equals("H")) {
                        coupon.setBusyEnable(false);
                        return true;
                    }
                    break;
                case "pd85":
                    if (coupon.getCallflag().equals("K")) {
                        coupon.setBusyEnable(false);
                        return true;
                    }
                    break;
                case "vip":
                    if (coupon.getCallflag().equals("G") || coupon.getCallflag().equals("A")
                            || coupon.getCallflag().equals("B")) {
                        coupon.setBusyEnable(false);
                        return true;
                    }
                    break;
                case "diamond":
                    if (coupon.getCallflag().equals("I")) {
                        coupon.setBusyEnable(false);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public static boolean isWelfareAllowed(PaySelectCoupon activity, PayCouponBean coupon, String flag) {
        boolean allowed = true;
        if (activity.app.locationProvider.regionMap != null
                && activity.app.locationProvider.regionMap.containsKey(flag)
                && activity.app.locationProvider.regionMap.get(flag).flags != null
                && activity.app.locationProvider.regionMap.get(flag).flags.size() > 0) {
            for (String regionFlag : activity.app.locationProvider.regionMap.get(flag).flags) {
                if (!coupon.getCoupon().equals("VVIP") && !coupon.getCoupon().equals("noUse")
                        && (coupon.getCallflag() == null
                        || !coupon.getCallflag().equals("A") && !coupon.getCallflag().equals("B")
                        && (!regionFlag.equals("P_") || !coupon.getCallflag().equals("G"))
                        && (!regionFlag.equals("P8") || !coupon.getCallflag().equals("I"))
                        && (!regionFlag.equals("P7") || !coupon.getCallflag().equals("F")))) {
                    continue;
                }
                allowed = false;
            }
        }
        return allowed;
    }
}
