/*
 * Builds a taxi order in the shared AppSession.dispatchInfo and sends it. onCreate reads the
 * caller's extras, fills the order with the login's fleets, selects the requested fleet and
 * condition, adds one tab per fleet, and starts the condition, busy-status and stop-mission
 * requests. Changes of fleet, condition, tip or route go through selectBusiness, selectCondition
 * and fetchConditions. The FareConditionTask answer returns to onConditions, which stores fares in
 * the adapter and the order. The call button's listener runs the static checks and prompts below,
 * whose answered flags let the next press pass, and finally callCar sends a DispatchTask.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Dialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.bean.GpsRangeBean;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BusySwitch;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.bean.Welfare;
import com.obtetec.gettaxi.data.Business;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.util.ClickableRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.BusyStatusTask;
import unnamed.CallCarConditionAdapter;
import unnamed.CallCarDialogClickListener3;
import unnamed.CallCarItemClickListener;
import unnamed.CustTypeList;
import unnamed.DialogHelper;
import unnamed.DismissOnClickListener;
import unnamed.FareConditionTask;
import unnamed.PayDbManager;
import unnamed.PreFareParser;
import unnamed.StopMissionTask;

/**
 * 叫車確認畫面
 *   Started by BaseActivity2.startCallCarActivity with the pickup ("currentAddress"), the business
 *   and condition codes and the payment ui ("pay"); the rider picks car type, fare condition and
 *   payment, then the dispatch request goes out (DispatchTask, answered in DispatchResultCallback).
 */
public class CallCarActivity extends AppSession {
    /** The rider's m-point balance, loaded before a fare paid with points is accepted. */
    public static MPointBalance mPointBalance;
    /** Bfleet ids whose conditions need a pre-fare before dispatch. */
    public static final ArrayList<String> preFareBfleetIds = new ArrayList<>();
    /**
     * Shared by every instance: isRunning is set at the end of onCreate and cleared in onDestroy,
     * isVisible follows onResume/onPause, and testMode is what isTestMode reports.
     */
    public static boolean isRunning, isVisible, isShowing, active, firstTime = true, stateFlag, globalFlag, testMode;

    /** Answer of CustomerInfoTask: the customer types the rider may call as. */
    public interface CustomerInfoCallback {
        void onResult(CustTypeList result);
    }

    /** Answer of FareConditionTask: the parsed fare conditions, or null on failure. */
    public interface CallCarListener {
        void onResult(PreFareParser parser);
    }

    /**
     * Only three preference files are opened in onCreate ("BusSetting", "BankSetting" and
     * "PickTeam"); the other fields are aliases of them. conditionPrefs keeps the last condition
     * code picked for each bfleetId.
     */
    public SharedPreferences businessPrefs, alertPrefs, callCarPrefs, conditionPrefs, couponPrefs, payPrefs, preferences;
    /**
     * The pick-up passed as "currentAddress"; its location picks regionData and is the point sent
     * to BusyStatusTask.
     */
    public Address currentAddress;
    /**
     * The route's addresses; onCreate puts the pick-up first when the list is still empty.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Fleet and condition codes from the extras, "" when absent; business picks the fleet index,
     * condition the first condition tried.
     */
    public String business, condition;
    /**
     * The "pay" extra, 0 when absent.
     */
    public int payUi;
    /**
     * isDispatching keeps callCar from sending twice until onDispatchFailed or resetCallCar clears
     * it; isForResult defaults to whether a calling activity waits for a result; isOriginLock is
     * read by canChangeOrigin.
     */
    public boolean isDispatching, isCallingCar, dispatchSucceeded, isForResult, isOriginLock, isDestLock;
    /** Set when the rider already confirmed the fare condition, so the next call skips that check. */
    public boolean skipConditionCheck;
    public boolean cancelTermAgreed;
    public Dialog pickupDialog;
    /**
     * lastCallTime is stamped by callCar and zeroed by continueCallCar before it presses the
     * button again.
     */
    public long lastCallTime, searchStartTime;
    /**
     * stopSearchTimeout removes everything posted on this handler and drops the runnable.
     */
    public Handler searchTimeoutHandler;
    public Runnable searchTimeoutRunnable;
    public Dialog dispatchDialog, noticeDialog;
    /** Runs the dispatch dialog's delayed steps; cleared when that dialog closes. */
    public final Handler dispatchHandler = new Handler();
    public boolean isDispatchDialogShowing;

    /** The screen's views that the call button's checks press or change. */
    public View callCarButton, payMethodButton;
    public TextView textCallTaxi;
    /** The order's fleets, one tab each; a tab's selection selects its fleet (BusinessTabListener). */
    public TabLayout businessTabs;
    /**
     * Set by a tap on a condition of another fleet while it selects that fleet's tab, with the
     * condition ("fleetId|code") when its row was in full view.
     */
    public boolean tabChangedByCondition, conditionVisible;
    public String pendingConditionKey;
    /** The order's coupon when a condition was tapped last. */
    public PayCouponBean coupon;
    /**
     * updateFastSwitch clears its selection to AdapterView.INVALID_POSITION when fast switching is
     * off.
     */
    public Spinner fastSwitchView;
    /**
     * Wired in onCreate to this screen and the application; onConditions hands it the order's fare
     * maps.
     */
    public CallCarConditionAdapter conditionAdapter;
    public ClickableRecyclerView conditionList;
    /** The application, as the condition list reads it. */
    public TaxiApp appContext;

    /** Balances read by the balance checks: the prepaid card (pay UI 7) and the signing (pay UI 4). */
    public PrePayBalanceP2 prePayBalance, signingBalance;
    public Welfare selectedWelfareItem;
    public ArrayList<Welfare> welfareList = new ArrayList<>();
    /** Set when the selected signing allows company payment only. */
    public boolean companyPayOnly;

    /**
     * Prompts of the call button that, once answered, let the next click pass that check; each is
     * cleared when the rider leaves the screen or the call is sent.
     */
    public boolean balanceConfirmed, confirmPassed, welfareMsgConfirmed, dangerConfirmed, cardExpireConfirmed,
            tipPromptShown, peakFareConfirmed, signingTaskConfirmed, negoConfirmed, referPromptShown;
    public boolean isShareCoupon;
    public boolean isLoadingServiceFee, actQueryStarted;
    public String lastActQueryKey = "";
    /** True while a pre-fare request for the selected condition is under way. */
    public boolean preFareLoading;

    /** The fleet whose conditions were reloaded last; its next call needs no other condition check. */
    public String freshBfleetId;
    /** When the conditions of each fleet were last asked for, and the fleets whose request failed. */
    public final HashMap<String, Long> conditionRequestTimes = new HashMap<>();
    /**
     * A fleet is added when its condition answer is null, and removed on a later good answer or by
     * retryConditions.
     */
    public final HashSet<String> failedConditionFleets = new HashSet<>();
    /** The condition request under way, if any. */
    public android.os.AsyncTask<?, ?, ?> conditionTask;
    /** Busy flags of the conditions that the server marked as busy. */
    public final HashSet<String> busyFlags = new HashSet<>();
    /** When the rider last edited the destination on this screen. */
    public long destEditTime;
    public StopMissionTask stopMissionTask;

    /** The car-type screen (CarKindActivity); its answer is the index of the fleet picked. */
    public static final int REQUEST_CAR_KIND = 22;
    /** The tip picked last: its index in the login's tip list, for meter and fixed fares and each tip list. */
    public int tipIndex, secondTipIndex, preFareTipIndex, preFareSecondTipIndex;
    /** Fares already shown for the tip in force; a new tip clears them. */
    public final HashMap<String, Object> priceCache = new HashMap<>();
    /**
     * The tip dialog last shown by showTipDialog.
     */
    public Dialog tipDialog;
    /** The coupon picker (PaySelectCoupon), whose answer is the coupon for the call. */
    public static final int REQUEST_COUPON = 5;
    /** The coupon row; it shows the coupon picked. */
    public TextView couponButton;
    /** The first default region (GpsRangeBean.regionList) with the pick-up: the coupons each dynamic flag takes there. */
    public GpsRangeBean regionData;

    /** How often the works of a dispatch are polled while its dialog shows, in ms. */
    public static final long POLL_INTERVAL = 3000L;

    /**
     * Lets the static helpers reach the screen created last without keeping it alive. It is null
     * until onCreate runs, and while it is null those helpers change only the order or do nothing.
     */
    private static WeakReference<CallCarActivity> current = new WeakReference<>(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_call_car);
        // Published first, so static helpers called from listeners set up below already find this
        // screen.
        current = new WeakReference<>(this);
        appContext = app;
        callCarButton = findViewById(R.id.btn_call_car);
        payMethodButton = findViewById(R.id.btn_pay_method);
        textCallTaxi = (TextView) findViewById(R.id.text_call_taxi);
        businessTabs = (TabLayout) findViewById(R.id.tab_business);
        fastSwitchView = (Spinner) findViewById(R.id.spinner_fast_switch);
        conditionList = (ClickableRecyclerView) findViewById(R.id.recycler_condition);
        // The call and pay buttons are optional in the layout; a missing one simply gets no
        // listener.
        if (callCarButton != null) {
            callCarButton.setOnClickListener(new CallCarClickListener(this));
        }
        if (payMethodButton != null) {
            payMethodButton.setOnClickListener(new PayClickListener(this));
        }
        // The adapter reads this screen and the application through its fields, so they are set
        // before it is attached to the list.
        conditionAdapter = new CallCarConditionAdapter(this);
        conditionAdapter.activity = this;
        conditionAdapter.app = app;
        conditionAdapter.context2 = this;
        conditionAdapter.descPrefix = "";
        if (conditionList != null) {
            // A RecyclerView shows nothing without a layout manager; conditions are listed
            // vertically.
            conditionList.setLayoutManager(new LinearLayoutManager(this));
            conditionList.setAdapter(conditionAdapter);
            conditionList.setOnItemClickListener(new CallCarItemClickListener(this));
        }
        // Three preference files back seven fields: callCarPrefs shares "BusSetting", and
        // condition, coupon and general prefs all share "PickTeam".
        businessPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);
        alertPrefs = getSharedPreferences("PickTeam", MODE_PRIVATE);
        callCarPrefs = businessPrefs;
        conditionPrefs = alertPrefs;
        couponPrefs = alertPrefs;
        payPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        preferences = alertPrefs;
        // Without extras every field keeps its default: no pick-up, empty codes, pay 0 and no
        // locks.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentAddress = (Address) extras.getSerializable("currentAddress");
            business = extras.getString("business", "");
            condition = extras.getString("condition", "");
            payUi = extras.getInt("pay", 0);
            // With no "isForResult" extra, a screen started for a result (getCallingActivity
            // non-null) counts as one.
            isForResult = extras.getBoolean("isForResult", getCallingActivity() != null);
            isOriginLock = extras.getBoolean("isOriginLock", false);
            isDestLock = extras.getBoolean("isDestLock", false);
        }
        // The list is seeded only once, so a route already held is not duplicated.
        if (currentAddress != null && addresses.isEmpty()) {
            addresses.add(currentAddress);
        }
        // The first region whose area holds the pick-up wins and the loop stops there; with no
        // match regionData stays null.
        if (currentAddress != null && currentAddress.getLocation() != null) {
            for (GpsRangeBean region : GpsRangeBean.regionList()) {
                if (region.isInArea(currentAddress.getLocation())) {
                    regionData = region;
                    break;
                }
            }
        }
        couponButton = (TextView) findViewById(R.id.btn_coupon);
        // A tap on the coupon row opens the coupon picker, whose answer arrives as REQUEST_COUPON
        // in onActivityResult.
        couponButton.setOnClickListener(new CouponClickListener(this));
        // An order left in AppSession is reused, so its fleet, condition and coupon carry over; a
        // new one is made only when none exists.
        if (AppSession.dispatchInfo == null) {
            AppSession.dispatchInfo = new DispatchInfo();
        }
        // A call from the coupon call screen names its coupon, which the member's coupons hold.
        String couponId = extras != null ? extras.getString("autoCouponId") : null;
        // Without a couponId the loop runs over an empty list, so equals is never called on null.
        // Every coupon whose code matches is applied, so the last match stays.
        for (PayCouponBean coupon : couponId != null ? app.couponList : new ArrayList<PayCouponBean>()) {
            if (couponId.equals(coupon.getCoupon())) {
                AppSession.dispatchInfo.setCoupon(coupon);
                couponButton.setText(coupon.getS_txt());
            }
        }
        // The order takes the fleets of the login; the caller's fleet, condition and pay are selected.
        if (AppSession.dispatchInfo.getBusiness() == null && app.loginInfo != null && app.loginInfo.businesses != null) {
            AppSession.dispatchInfo.setBusiness(app.loginInfo.businesses);
        }
        // An unknown or empty business code leaves the order's fleet index unchanged.
        if (AppSession.dispatchInfo.getBusiness() != null && business != null && business.length() > 0) {
            int index = AppSession.dispatchInfo.findBusinessIndex(business);
            if (index >= 0) {
                AppSession.dispatchInfo.setBusinessIndex(index);
            }
        }
        // The order keeps a condition it already has. Otherwise the caller's code is tried, and if
        // it matches none (for example the "" default) the first condition of the selected fleet
        // is taken.
        if (AppSession.dispatchInfo.getBusiness() != null && AppSession.dispatchInfo.getSelectedCondition() == null) {
            AppSession.dispatchInfo.setCondition(condition);
            if (AppSession.dispatchInfo.getSelectedCondition() == null) {
                AppSession.dispatchInfo.setCondition(AppSession.dispatchInfo.getConditionList(
                        AppSession.dispatchInfo.getSelectedBusiness().getBfleetId()).get(0).getCode());
            }
        }
        // One tab per fleet; only the order's selected fleet is added as selected. The listener is
        // registered after the tabs are added, so this first selection does not reach
        // BusinessTabListener.
        if (AppSession.dispatchInfo != null && AppSession.dispatchInfo.getSelectedBusiness() != null) {
            for (Business item : AppSession.dispatchInfo.getBusiness()) {
                businessTabs.addTab(businessTabs.newTab().setText(item.getTitle()).setTag(item),
                        item == AppSession.dispatchInfo.getSelectedBusiness());
            }
            businessTabs.addOnTabSelectedListener(new BusinessTabListener(this));
            // Fills the list from the order's cached conditions first, then asks the server for
            // fresh ones with their fares.
            listConditions();
            refreshView();
            fetchConditions();
        }
        // Busy flags for the pick-up arrive in the background; a null answer adds nothing, and
        // busyFlags only grows.
        if (currentAddress != null && currentAddress.getLocation() != null) {
            new BusyStatusTask(flags -> {
                if (flags != null) {
                    busyFlags.addAll(flags);
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[] {currentAddress.getLocation()});
        }
        // An answer that comes once the order is gone (AppSession cleared) has no order to go to.
        new StopMissionTask(app, result -> {
            if (AppSession.dispatchInfo != null) {
                new StopMissionsCallback().onResult(result);
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor());
        // Set last, once the screen is fully built.
        isRunning = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is static, so it tracks whichever instance resumed or paused last.
        isVisible = true;
    }

    /**
     * The pay method picker (request 1) and the company account form over this screen (request 14)
     * answer with a company account: it pays the call with its negotiated fare (and its card, for a
     * signing of mode 3); the reimbursement account (mode 4) goes apart. The coupon picker answers
     * with the coupon that the call uses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The car-type screen answers with "selectedIndex" (0 when missing), which goes through
        // selectBusiness like a tab change.
        if (requestCode == REQUEST_CAR_KIND && resultCode == RESULT_OK && data != null) {
            selectBusiness(data.getIntExtra("selectedIndex", 0));
        }
        // Only answers carrying a "signing" extra change the payment; a result from request 1 or
        // 14 without one is ignored.
        if ((requestCode == 1 || requestCode == 14) && resultCode == RESULT_OK && data != null && data.hasExtra("signing")) {
            PaySigningBean signing = (PaySigningBean) data.getSerializableExtra("signing");
            // "paymethod" defaults to -1, and any negative value keeps the current pay method.
            if (data.getIntExtra("paymethod", -1) >= 0) {
                AppSession.dispatchInfo.setPayMethodUi(data.getIntExtra("paymethod", -1));
            }
            // A signing of mode "4" goes to the reimbursement slot. Any other signing, or a null
            // one, replaces the order's signing.
            if (signing != null && signing.getMode().equals("4")) {
                AppSession.dispatchInfo.setReimburseSigning(signing);
            } else {
                AppSession.dispatchInfo.setSigning(signing);
            }
            // The negotiated fare is replaced every time; an answer without "nego" sets it to
            // null.
            AppSession.dispatchInfo.setNego((PpeNegoMsgBean) data.getSerializableExtra("nego"));
            // The card is taken only for a mode "3" signing that came with a "card_bean";
            // otherwise the order's card stays.
            if (signing != null && signing.getMode().equals("3") && data.getSerializableExtra("card_bean") != null) {
                AppSession.dispatchInfo.setCreditCard((PayCardBean) data.getSerializableExtra("card_bean"));
            }
            refreshView();
        }
        // The coupon picker's "selectedCoupon" becomes the order's coupon and the row's text.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            PayCouponBean coupon = (PayCouponBean) data.getSerializableExtra("selectedCoupon");
            AppSession.dispatchInfo.setCoupon(coupon);
            couponButton.setText(coupon.getS_txt());
        }
    }

    /** The selected fleet's conditions in the list, each marked with the fleet. */
    public final void listConditions() {
        // Each condition is stamped with its fleet id so the adapter and item clicks know which
        // fleet a row belongs to. A fleet with no cached list leaves the adapter's rows as they
        // were.
        String bfleetId = AppSession.dispatchInfo.getSelectedBusiness().getBfleetId();
        ArrayList<Condition> conditions = AppSession.dispatchInfo.getConditionList(bfleetId);
        if (conditions != null) {
            for (Condition condition : conditions) {
                condition.setBfleetId(bfleetId);
            }
            conditionAdapter.setItems(conditions);
        }
    }

    /**
     * The fleet (car type) at index becomes the call's, with the condition last picked for it or
     * else its first; a caller that set the fleet before selecting its tab (the busy switch, a
     * condition of another fleet) keeps the condition it chose. A pay method that the condition
     * doesn't take gives way to its first one.
     */
    public final void selectBusiness(int index) {
        // Read before setBusinessIndex changes the index. Example: index 2 while the order holds 0
        // gives picked = true; index 0 gives false, which means a caller already moved the order
        // to this fleet.
        boolean picked = index != AppSession.dispatchInfo.getBusinessIndex();
        // An index the order refuses stops here, and nothing else changes.
        if (!AppSession.dispatchInfo.setBusinessIndex(index)) {
            return;
        }
        String bfleetId = AppSession.dispatchInfo.getSelectedBusiness().getBfleetId();
        listConditions();
        ArrayList<Condition> conditions = AppSession.dispatchInfo.getConditionList(bfleetId);
        // A fresh pick restores the code saved for this fleet by changeCondition, or falls back to
        // its first condition. A pre-set fleet keeps the condition its caller chose.
        selectCondition(picked ? conditionPrefs.getString(bfleetId, conditions.get(0).getCode())
                : AppSession.dispatchInfo.getSelectedCondition().getCode());
        // A saved code that the fleet no longer offers selects nothing, so the first condition is
        // taken instead.
        if (AppSession.dispatchInfo.getSelectedCondition() == null) {
            selectCondition(conditions.get(0).getCode());
        }
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        // Example: a condition offering pay UIs 1 and 3 while the order holds 2 gives a negative
        // index, so the condition's first pay method (1) is set.
        if (AppSession.dispatchInfo.findPaymethodIndex(condition, AppSession.dispatchInfo.getSelectedPayMethod().getPayUi()) < 0) {
            AppSession.dispatchInfo.setPayMethodUi(condition.getPayMethod(0).getPayUi());
        }
        refreshView();
        fetchConditions();
    }

    /**
     * Asks the conditions of the selected fleet with the fixed fares of the call's route
     * (FareConditionTask); one request at a time, the answer comes to onConditions.
     */
    public final void fetchConditions() {
        DispatchInfo info = AppSession.dispatchInfo;
        Condition condition = info.getSelectedCondition();
        // Only one request runs at a time; a call made while one is pending is dropped, and
        // onConditions repeats it if the fleet changed. There is no request without a selected
        // condition or route points.
        if (conditionTask != null || condition == null || info.getPoint() == null) {
            return;
        }
        // Captured here so the answer can be checked against the fleet selected when it arrives.
        String bfleetId = info.getSelectedBusiness().getBfleetId();
        preFareLoading = true;
        // The route points are copied into a new list for the request, and the tips are sent as
        // text. The task is kept until onConditions clears it, which blocks overlapping requests.
        conditionTask = new FareConditionTask(app, info, parser -> onConditions(bfleetId, parser)).executeOnExecutor(
                Executors.newSingleThreadExecutor(), new FareConditionTask.RequestParams(new ArrayList<>(info.getPoint()), bfleetId,
                        String.valueOf(condition.getDynamicFlag()), "", String.valueOf(condition.getCarClass()), false, info.getCoupon(),
                        String.valueOf(info.getTip()), String.valueOf(info.getFixTip()), null, condition.isCouponAllow(),
                        condition.getCode(), false, false, null, false));
    }

    /**
     * The conditions and fixed fares of the fleet came (parser null: the request failed, which the
     * call button's check asks again); the list shows them and the selected condition takes its fare.
     */
    public final void onConditions(String bfleetId, PreFareParser parser) {
        // Cleared before any early return, so a later fetchConditions is never blocked by a
        // finished request.
        conditionTask = null;
        preFareLoading = false;
        // A finishing screen or a cleared order leaves nothing to update.
        if (isFinishing() || AppSession.dispatchInfo == null) {
            return;
        }
        // The fleet changed while the request ran, and that change's fetchConditions was dropped
        // because this task was still pending; the stale answer is discarded and the current fleet
        // is asked instead.
        if (!bfleetId.equals(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId())) {
            fetchConditions();
            return;
        }
        // A failed fleet is remembered so the call button's check can ask again through
        // retryConditions.
        if (parser == null) {
            failedConditionFleets.add(bfleetId);
            return;
        }
        failedConditionFleets.remove(bfleetId);
        // Hands the fetched fares to the adapter before the list is rebuilt, so the new rows show
        // them.
        conditionAdapter.fareMap = AppSession.dispatchInfo.getFareInfoMap();
        conditionAdapter.preFareMap = AppSession.dispatchInfo.getAllPreFareMap();
        listConditions();
        takePreFare();
        refreshView();
    }

    /** The fixed fare last fetched for the selected condition becomes the call's (none for a metered one). */
    private void takePreFare() {
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        // Only a fixed-fare condition takes a fare, looked up by its condition code; a metered
        // condition, or a code missing from the map, sets the order's pre-fare to null.
        HashMap<String, PreFare> fares = condition != null && condition.isPreFare() ? AppSession.dispatchInfo.getPreFareMap() : null;
        AppSession.dispatchInfo.setPreFare(fares != null ? fares.get(condition.getCode()) : null);
    }

    /**
     * The tips of the login (its second list for secondGroup) to pick from; the confirm button
     * (TipPriceClickListener) takes the one picked.
     */
    public final void showTipDialog(boolean secondGroup) {
        // The second group reads tipList2. A login without tips in that group opens no dialog.
        ArrayList<String> tips = secondGroup ? app.loginInfo.tipList2 : app.loginInfo.tipList;
        if (tips == null || tips.isEmpty()) {
            return;
        }
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        boolean preFare = condition != null && condition.isPreFare();
        ArrayList<String> priceTexts = new ArrayList<>();
        ArrayList<Integer> tipValues = new ArrayList<>();
        for (int i = 0; i < tips.size(); i++) {
            // Each row shows the tip text followed by "元"; tipValues holds the row indexes 0 to
            // n-1.
            priceTexts.add(tips.get(i) + "元");
            tipValues.add(i);
        }
        // A one-element array lets the row-click lambda change the chosen index. The starting row
        // comes from the field for this fare kind and group; for example a fixed fare in the
        // second group starts at preFareSecondTipIndex.
        final int[] indexes = {preFare ? (secondGroup ? preFareSecondTipIndex : preFareTipIndex) : (secondGroup ? secondTipIndex : tipIndex)};
        View view = getLayoutInflater().inflate(R.layout.dialog_call_car_tip, null);
        ListView list = view.findViewById(R.id.list_tip);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, priceTexts));
        list.setItemChecked(indexes[0], true);
        // A tap only records the row; nothing is applied until the confirm button's listener reads
        // indexes.
        list.setOnItemClickListener((parent, item, position, id) -> indexes[0] = position);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new TipPriceClickListener(this, indexes, priceTexts, condition, tipValues, secondGroup));
        tipDialog = new AlertDialog.Builder(this).setTitle(getString(R.string.call_car_tip_title_new)).setView(view).show();
    }

    /** The tip at the index picked last becomes the call's (its fixed-fare tip for a fixed fare). */
    public final void applyTip(boolean secondGroup) {
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        boolean preFare = condition != null && condition.isPreFare();
        ArrayList<String> tips = secondGroup ? app.loginInfo.tipList2 : app.loginInfo.tipList;
        // Reads the same index field that showTipDialog started from, chosen by fare kind and
        // group. Example: tipList ["0","50","100"] with tipIndex 1 on a metered condition gives
        // 50, set as the order's tip. The text must parse as an integer.
        int tip = Integer.parseInt(tips.get(preFare ? (secondGroup ? preFareSecondTipIndex : preFareTipIndex)
                : (secondGroup ? secondTipIndex : tipIndex)));
        if (preFare) {
            AppSession.dispatchInfo.setFixTip(tip);
        } else {
            AppSession.dispatchInfo.setTip(tip);
        }
        conditionAdapter.setTipText(String.valueOf(tip), preFare);
        // A changed tip makes the call button's confirmation check run again.
        confirmPassed = false;
    }

    /** The fares are shown again for the tip in force. */
    public final void refreshPrice() {
        // The old fixed fare is dropped so the call cannot use it; the next answer sets it again
        // through takePreFare.
        AppSession.dispatchInfo.setPreFare(null);
        refreshView();
        fetchConditions();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        // Pending timeout callbacks are removed before the screen goes, so none runs on a
        // destroyed screen.
        stopSearchTimeout();
        isRunning = false;
        super.onDestroy();
    }

    public final void stopSearchTimeout() {
        if (searchTimeoutHandler != null) {
            // removeCallbacksAndMessages(null) removes every runnable and message posted on that
            // handler, not only the timeout.
            searchTimeoutHandler.removeCallbacksAndMessages(null);
        }
        searchTimeoutRunnable = null;
    }

    /**
     * Asks for the state of the work now and every few seconds while the dispatch dialog shows;
     * the answers reach onWorkUpdated, which opens the work page once a car is found.
     */
    public final void schedulePolling(final String workId, final String readOnly) {
        // The first run is posted right away, and each run re-posts itself after POLL_INTERVAL
        // (3000 ms). The loop ends only when the screen is destroyed or dispatchHandler's
        // callbacks are removed.
        dispatchHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isActivityDestroyed()) {
                    return;
                }
                requestWorkDetail(workId, readOnly);
                dispatchHandler.postDelayed(this, POLL_INTERVAL);
            }
        });
    }

    /** A dispatch that failed or was given up: the rider may call again; the caller tells why. */
    public void onDispatchFailed() {
        // Both flags are cleared so callCar's guard lets the rider call again.
        isDispatching = false;
        isCallingCar = false;
        stopSearchTimeout();
        // Only a dialog still showing is dismissed, and the reference is dropped either way.
        if (dispatchDialog != null && dispatchDialog.isShowing()) {
            dispatchDialog.dismiss();
        }
        dispatchDialog = null;
    }

    /**
     * Sends the dispatch of AppSession.dispatchInfo once all checks of the call button passed;
     * DispatchResultCallback handles the answer. A dispatch already under way is not sent twice.
     */
    public final void callCar() {
        // A second press during a dispatch does nothing until a failure or reset clears the flag.
        if (isDispatching) {
            return;
        }
        isDispatching = true;
        isCallingCar = true;
        // Cleared so a condition already confirmed is checked again on the next call.
        skipConditionCheck = false;
        lastCallTime = System.currentTimeMillis();
        // The progress dialog stays up while DispatchTask runs; DispatchResultCallback gets the
        // task's answer.
        DialogHelper.showProgressDialog(this, getString(R.string.waiting));
        DispatchTask task = new DispatchTask();
        task.app = app;
        task.carNum = 1;
        task.callback = new DispatchResultCallback(this);
        // One car is asked for. The task gets the shared order object itself, so the order should
        // not change until the answer arrives.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), AppSession.dispatchInfo);
    }

    /** "Call without a coupon" in the coupon prompt: the call goes on as it is. */
    public static void onDialogConfirmed(CallCarActivity activity) {
        activity.callCar();
    }

    /** Back to the state before the call button was pressed. */
    public static void resetCallCar(CallCarActivity activity) {
        activity.isDispatching = false;
        activity.isCallingCar = false;
        // Unlike onDispatchFailed, a reset also forgets that a dispatch succeeded.
        activity.dispatchSucceeded = false;
        activity.stopSearchTimeout();
        if (activity.dispatchDialog != null && activity.dispatchDialog.isShowing()) {
            activity.dispatchDialog.dismiss();
        }
        activity.dispatchDialog = null;
    }

    public static void openUrl(CallCarActivity activity, String url) {
        // A null or empty url opens nothing.
        if (url == null || url.length() == 0) {
            return;
        }
        MWebView.openUrl(activity, activity.app.getString(R.string.note), url);
    }

    // ---- State and checks that CallCarClickListener runs on every press of the call button ----

    /** A real press of the call button (repeats included): the keyboard is closed first. */
    public void onCallCarClick() {
        hideKeyboard();
    }

    /** A new call attempt: the outcome of a previous dispatch no longer counts. */
    public void resetCallState() {
        // Only the success flag and the timeout are reset; the answered prompts stay.
        dispatchSucceeded = false;
        stopSearchTimeout();
    }

    /** Stores the order being built, so the screen can restore it after another screen returns. */
    public void saveDispatchState() {
        if (AppSession.dispatchInfo == null) {
            return;
        }
        // The bundle on the application is created on first use, and the order is put in it under
        // "dispatchInfo".
        if (app.savedBundle == null) {
            app.savedBundle = new Bundle();
        }
        app.savedBundle.putSerializable("dispatchInfo", AppSession.dispatchInfo);
    }

    /** Redraws the call button's text for the selected condition and the pay method row. */
    public void refreshView() {
        refreshCallButton();
        refreshPayMethod();
    }

    public void refreshCallButton() {
        if (textCallTaxi == null || AppSession.dispatchInfo == null) {
            return;
        }
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        // The adapter's selected name wins when it is non-empty, then the condition's name. With
        // neither, the button shows only the call text, without the leading space.
        String name = conditionAdapter != null && conditionAdapter.selectedName != null
                && conditionAdapter.selectedName.length() > 0 ? conditionAdapter.selectedName
                : condition != null ? condition.getName() : "";
        textCallTaxi.setText(name.length() > 0 ? name + " " + getString(R.string.call_car_call_taxi)
                : getString(R.string.call_car_call_taxi));
    }

    public void refreshPayMethod() {
        // The pay row's title is set only when that view is a TextView and a pay method is
        // selected.
        if (payMethodButton instanceof TextView && AppSession.dispatchInfo != null
                && AppSession.dispatchInfo.getSelectedPayMethod() != null) {
            ((TextView) payMethodButton).setText(AppSession.dispatchInfo.getSelectedPayMethod().getTitle());
        }
    }

    /** A condition was picked in the condition list: the checks tied to the old one start over. */
    public void refreshConditionState() {
        // Clears the confirmations tied to the previous condition's fare, tip and welfare, so
        // those prompts run again on the next press.
        confirmPassed = false;
        tipPromptShown = false;
        peakFareConfirmed = false;
        welfareMsgConfirmed = false;
        refreshView();
    }

    /** The negotiated route of the signing was accepted: it becomes part of the order. */
    public static void applyNego(PpeNegoMsgBean nego) {
        // The order takes the fare even when no screen runs; the flag and redraw need the running
        // one.
        AppSession.dispatchInfo.setNego(nego);
        CallCarActivity activity = current.get();
        if (activity != null) {
            activity.negoConfirmed = true;
            activity.refreshView();
        }
    }

    public static void onConditionSelected() {
        CallCarActivity activity = current.get();
        if (activity != null) {
            // Makes the next call run the condition check again.
            activity.skipConditionCheck = false;
        }
    }

    /** The selected condition's fixed fare is missing: asks for it again. */
    public static void refreshPreFare() {
        CallCarActivity activity = current.get();
        // Skipped while a request is pending, since that answer will set the fare anyway.
        if (activity != null && !activity.preFareLoading && AppSession.dispatchInfo != null) {
            AppSession.dispatchInfo.setPreFare(null);
            activity.reloadConditions();
        }
    }

    /** Asks the conditions of the selected fleet again; the answer refreshes the screen. */
    public void reloadConditions() {
        if (AppSession.dispatchInfo == null || AppSession.dispatchInfo.getSelectedBusiness() == null) {
            return;
        }
        String bfleetId = AppSession.dispatchInfo.getSelectedBusiness().getBfleetId();
        // Records when this fleet was asked, sets the order's last condition time for it to 0, and
        // marks the fleet as freshly reloaded. If a request is already pending, fetchConditions
        // returns early and the pending answer refreshes the screen instead.
        conditionRequestTimes.put(bfleetId, System.currentTimeMillis());
        AppSession.dispatchInfo.setLastGetConditionTime(bfleetId, 0L);
        freshBfleetId = bfleetId;
        refreshView();
        fetchConditions();
    }

    /** How long fetched conditions stay valid, in ms. */
    public long getConditionValidTime() {
        // 10 × 60 × 1000 = 600000 ms, ten minutes.
        return 10L * 60L * 1000L;
    }

    public void selectCondition(String code) {
        // A null code or a missing order changes nothing. The order switches first, so takePreFare
        // and the adapter see the new condition before the checks reset.
        if (AppSession.dispatchInfo != null && code != null) {
            AppSession.dispatchInfo.setCondition(code);
            takePreFare();
            if (conditionAdapter != null && AppSession.dispatchInfo.getSelectedBusiness() != null) {
                conditionAdapter.selectCondition(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(), code);
            }
            refreshConditionState();
        }
    }

    public void changeCondition(String bfleetId, String code) {
        // apply writes the code in the background. selectBusiness reads it back when this fleet is
        // picked again.
        conditionPrefs.edit().putString(bfleetId, code).apply();
        selectCondition(code);
    }

    public void applyCondition(Condition condition) {
        if (condition != null) {
            // The condition is stored under the selected fleet, whatever fleet it is stamped with.
            changeCondition(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(), condition.getCode());
        }
    }

    /** The fast-switch choice changed; with it off the rider's own choice of condition stands. */
    public void updateFastSwitch(boolean enabled) {
        if (!enabled && fastSwitchView != null) {
            // Turning the switch on leaves the current choice alone.
            fastSwitchView.setSelection(AdapterView.INVALID_POSITION);
        }
    }

    public void updateTipView() {
        refreshView();
    }

    /** The route changed on the address screen: the fare and the checks tied to it start over. */
    public void onDestinationUpdated() {
        // confirmDestinationEdit reads this time; confirming that prompt sets it back to 0.
        destEditTime = System.currentTimeMillis();
        if (AppSession.dispatchInfo != null) {
            // The old fixed fare belonged to the old route, so it is dropped.
            AppSession.dispatchInfo.setPreFare(null);
        }
        refreshConditionState();
    }

    /** The addresses came back from the address screen: the call goes on with them. */
    public void proceedWithAddresses() {
        onDestinationUpdated();
        // Updates the route state first, so the repeated checks see the cleared fare.
        continueCallCar();
    }

    /** Presses the call button again, so every check runs once more. */
    public void continueCallCar() {
        // performClick runs CallCarClickListener at once on this thread, so every check runs again
        // with the flags just set.
        lastCallTime = 0L;
        if (callCarButton != null) {
            callCarButton.performClick();
        }
    }

    public static void finishCallCar(CallCarActivity activity) {
        // The call state is cleared before the screen closes.
        resetCallCar(activity);
        activity.finish();
    }

    /** The rider's default card: the first stored card that is not a third-party pay. */
    public PayCardBean getDefaultCreditCard() {
        PayDbManager manager = new PayDbManager(this);
        // The database is opened before listing and closed in finally, even if the listing throws.
        // An empty or null list gives null.
        manager.open();
        try {
            ArrayList<PayCardBean> cards = manager.listNonThirdPayCards("");
            return cards != null && cards.size() > 0 ? cards.get(0) : null;
        } finally {
            manager.close();
        }
    }

    public ArrayList<Welfare> getWelfareList() {
        // Callers get null rather than an empty list.
        return welfareList.isEmpty() ? null : welfareList;
    }

    /** The welfare list of the running call-car screen; null when none runs or its list is empty. */
    public static ArrayList<Welfare> getCurrentWelfareList() {
        CallCarActivity activity = current.get();
        return activity != null ? activity.getWelfareList() : null;
    }

    /** True when the condition takes no fare offset (no offset shown or offsets switched off). */
    public boolean isOffsetDisabled(Condition condition) {
        // A null condition counts as taking no offset.
        return condition == null || !condition.isShowOffset() || !condition.isOffsetEnable();
    }

    /** True when none of the condition's pay methods is the welfare pay (pay UI 2). */
    public boolean isWelfareDisabled(Condition condition) {
        // A null condition or null pay-method list also counts as no welfare pay.
        if (condition == null || condition.getPayMethod() == null) {
            return true;
        }
        for (PayMethod payMethod : condition.getPayMethod()) {
            if (payMethod.getPayUi() == 2) {
                return false;
            }
        }
        return true;
    }

    /** Whether the cancel terms must be agreed to before this call. */
    public boolean needCancelTerm() {
        // The terms apply only when the login carries a non-empty cancel-term message.
        return app.loginInfo != null && app.loginInfo.cancelTermMsg != null && app.loginInfo.cancelTermMsg.length() > 0;
    }

    /** Shows msg with a button that opens the pay method choice. */
    void showChangePayMethodDialog(String msg) {
        DialogHelper.showDialogForResult(this, getString(R.string.note), msg,
                getString(R.string.mpoint_change_paymethod),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The prompt closes before the pay button is pressed, so the pay method
                        // choice opens on top of this screen.
                        dialog.dismiss();
                        if (payMethodButton != null) {
                            payMethodButton.performClick();
                        }
                    }
                },
                getString(R.string.cancel),
                new DismissDialogListener());
    }

    /** Shows msg; its button runs onConfirm (which lets that check pass) and presses the call button again. */
    private void showConfirmDialog(String msg, final Runnable onConfirm) {
        DialogHelper.showDialogForResult(this, getString(R.string.note), msg,
                getString(R.string.understand),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the button is pressed again, so the repeated
                        // checks pass this prompt.
                        dialog.dismiss();
                        onConfirm.run();
                        continueCallCar();
                    }
                },
                getString(R.string.cancel),
                new DismissDialogListener());
    }

    private void showNotice(String msg) {
        // A single-button notice; it changes no state.
        DialogHelper.showDialogForResult(this, getString(R.string.note), msg, getString(R.string.understand),
                new DismissDialogListener());
    }

    // Checks and prompts that CallCarClickListener runs on a press of the call button.

    public static boolean isNegoUnconfirmed(CallCarActivity a) { return !a.negoConfirmed; }
    public static boolean canShowReferPrompt(CallCarActivity a) { return !a.referPromptShown; }
    /**
     * The prompt is shown once per flag; the type argument does not affect the flag.
     */
    public static void markReferPromptShown(CallCarActivity a, int type) { a.referPromptShown = true; }
    public static int getSelectedTip(CallCarActivity a) { return AppSession.dispatchInfo.getTip(); }
    /**
     * A tip of 0 means the order carries no tip.
     */
    public static void clearTip(CallCarActivity a) { AppSession.dispatchInfo.setTip(0); }
    public static String getOffsetName(CallCarActivity a) {
        // With no offset selected the name is "".
        return AppSession.dispatchInfo.getOffset() != null ? AppSession.dispatchInfo.getOffset().getName() : "";
    }

    /** The danger prompts at the pick-up apply only while the pick-up may still be changed. */
    public static boolean canChangeOrigin(CallCarActivity a) { return !a.isOriginLock; }

    /** The selected condition asks for a card (card only, or no cash). */
    public static boolean needsCard(CallCarActivity a) {
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        String card = condition != null ? condition.getCard() : null;
        // Only these three card values ask for a card; a null value or any other value does not.
        return card != null && ("cardonly".equals(card) || "nocash".equals(card) || "nocash78".equals(card));
    }

    /** The referral prompt needs a referral code and a member who is not a guest. */
    public static boolean hasReferCode(CallCarActivity a) {
        // A null session state or an empty code counts as no referral code.
        return a.app.sessionState != null && a.app.sessionState.referCode != null && a.app.sessionState.referCode.length() > 0;
    }

    public static boolean isRegisteredMember(CallCarActivity a) {
        // With no region info the member does not count as registered.
        return a.app.regionInfo != null && !a.app.regionInfo.isGuest();
    }

    /** Automatic conditions show the referral prompt only while the screen is in test mode. */
    public static boolean isTestMode() { return testMode; }

    /** The condition does not take the selected coupon. */
    public static boolean isCouponStopped(CallCarActivity a, Condition condition) {
        // A coupon whose code is "noUse" counts as no coupon, so it is never stopped.
        return condition.isStopCoupon() && AppSession.dispatchInfo.getCoupon() != null
                && AppSession.dispatchInfo.getCoupon().getCoupon() != null
                && !"noUse".equals(AppSession.dispatchInfo.getCoupon().getCoupon());
    }

    /** The server keeps the condition closed for now (its reason is shown). */
    public static boolean isClosedByServer(CallCarActivity a, Condition condition) {
        // A closed condition counts only when the server gave a non-empty reason to show.
        return condition.isInhibitCheck() && condition.getServerReason() != null && condition.getServerReason().length() > 0;
    }

    /** The selected offset cannot be used with the condition. */
    public static boolean isOffsetNotAllowed(CallCarActivity a, Condition condition) {
        // The check fails only when an offset is actually selected.
        return AppSession.dispatchInfo.getOffset() != null && a.isOffsetDisabled(condition);
    }

    /** The selected welfare cannot be used with the condition. */
    public static boolean isWelfareNotAllowed(CallCarActivity a, Condition condition) {
        return a.isWelfareDisabled(condition);
    }

    /** The signing is not open to the selected condition. */
    public static boolean isSigningClosedToCondition(CallCarActivity a, PaySigningBean signing) {
        Condition condition = AppSession.dispatchInfo.getSelectedCondition();
        String cond = signing.getCond();
        // The signing's cond text is searched for the condition code. Example: cond "A1,B2" with
        // code "B2" is open; an empty or null cond is open to every condition.
        return condition != null && cond != null && cond.length() > 0 && !cond.contains(condition.getCode());
    }

    /** A condition without pay methods cannot be switched to: the dialog only closes. */
    public static boolean dismissIfNoPayMethod(CallCarActivity a, Condition condition, android.content.DialogInterface dialog) {
        // The dialog closes and true tells the caller to stop the switch; a condition with pay
        // methods returns false and leaves the dialog open.
        if (condition.getPayMethod() == null || condition.getPayMethod().isEmpty()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    public static void showCouponNotAllowed(CallCarActivity a, Condition condition) {
        // The coupon is removed before the notice, so the next press no longer meets it.
        AppSession.dispatchInfo.setCoupon(null);
        a.showNotice(a.getString(R.string.call_car_coupon_not_allowed));
        a.refreshView();
    }

    public static void showServerReason(CallCarActivity a, Condition condition) {
        a.showNotice(condition.getServerReason());
    }

    /** The route has no drop-off, which the condition needs: the notice's button goes back to set one. */
    public static void showNoDestination(CallCarActivity a) {
        // CallCarDialogClickListener3 handles the notice's only button.
        DialogHelper.showDialogForResult(a, a.getString(R.string.note), a.getString(R.string.call_car_no_destination),
                a.getString(R.string.understand), new CallCarDialogClickListener3(a));
    }

    /** The pick-up is far from (far) or near but not at (!far) the rider; the rider confirms it. */
    public static void confirmOriginDistance(CallCarActivity a, boolean far) {
        // Confirming marks the pick-up as checked in the order; the press that follows then passes
        // the distance check.
        a.showConfirmDialog(a.getString(far ? R.string.call_car_origin_far_msg : R.string.call_car_origin_near_msg),
                () -> AppSession.dispatchInfo.setCheckOrigin(true));
    }

    /** Conditions of the fleet are still loading (or their last request failed): asks again. */
    public static void retryConditions(CallCarActivity a, String bfleetId, boolean failed) {
        // A failed fleet is removed from the failed set first, so the next answer decides again.
        if (failed) {
            a.failedConditionFleets.remove(bfleetId);
        }
        // The notice shows while the new request runs.
        a.reloadConditions();
        a.showNotice(a.getString(R.string.call_car_cond_loading_msg));
    }

    /** "Change to meter" in the email prompt: the meter condition of the fleet is selected. */
    public static void changeToMeter(CallCarActivity a) {
        for (Condition condition : AppSession.dispatchInfo.getConditionList(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId())) {
            // The first condition of the fleet whose mail check is neither "Y" nor "enter" is
            // applied and stored for the fleet; with none, nothing changes.
            if (!"Y".equals(condition.getMailCheck()) && !"enter".equals(condition.getMailCheck())) {
                a.applyCondition(condition);
                return;
            }
        }
    }

    /** The reimbursement signing is not chosen yet. */
    public static void showReimburseSigningNotSelected(CallCarActivity a) {
        a.showChangePayMethodDialog(a.getString(R.string.reimburse_call_car_signing_not_selected_msg));
    }

    /** The signing does not take a third-party pay card. */
    public static void showSigningThirdPayNotAllowed(CallCarActivity a) {
        a.showChangePayMethodDialog(a.getString(R.string.call_car_signing_third_pay_msg));
    }

    /** The signing has a task the rider confirms before calling. */
    public static void confirmSigningTask(CallCarActivity a) {
        // The prompt text is the name of the signing's task; the signing and its task must be set.
        a.showConfirmDialog(AppSession.dispatchInfo.getSigning().getSigningTask().getName(), () -> a.signingTaskConfirmed = true);
    }

    /** The third-party pay (named) is not bound yet. */
    public static void showThirdPayNotBound(CallCarActivity a, String payName) {
        // The message's "@pay" placeholder is replaced by the pay name.
        a.showChangePayMethodDialog(a.getString(R.string.call_car_third_pay_not_bound).replace("@pay", payName));
    }

    /** The PX pay account is not known yet. */
    public static void showPxPayNotBound(CallCarActivity a) {
        showThirdPayNotBound(a, a.getString(R.string.mpay_px_pay));
    }

    /** The fixed fare is raised at peak time (multiple, and the extra amount). */
    public static void confirmPeakFare(CallCarActivity a, String multiple, int extra) {
        // Example: multiple "1.5" and extra 80 fill "@multiple" and "@fare" in the login's
        // peak-fare message.
        a.showConfirmDialog(a.app.getPayMsg().getPeakFareMsg().replace("@multiple", multiple)
                .replace("@fare", String.valueOf(extra)), () -> a.peakFareConfirmed = true);
    }

    /** The destination was edited a moment ago without a drop-off: the rider checks it. */
    public static void confirmDestinationEdit(CallCarActivity a) {
        // Confirming sets destEditTime back to 0, so the next press does not see a recent edit.
        a.showConfirmDialog(a.getString(R.string.call_car_edit_dest_msg), () -> a.destEditTime = 0L);
    }

    /**
     * All cars of the condition are busy; the server's busy jump names a switch to another fleet,
     * condition and pay method, which the rider may take.
     */
    public static void offerBusySwitch(CallCarActivity a) {
        // The condition's busy-jump key is looked up in the login's busy switches, and the dialog
        // shows that switch's message. Cancel comes first; confirm hands the switch to
        // BusySwitchDialogListener.
        BusySwitch busySwitch = a.app.loginInfo.busySwitches.get(AppSession.dispatchInfo.getSelectedCondition().getBusyJump());
        DialogHelper.showDialogForResult(a, a.getString(R.string.note), busySwitch.getMessage(),
                a.getString(R.string.cancel), new DismissOnClickListener(),
                a.getString(R.string.confirm), new BusySwitchDialogListener(a, busySwitch));
    }
}
