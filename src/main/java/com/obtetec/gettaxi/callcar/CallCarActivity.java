package com.obtetec.gettaxi.callcar;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.MPointBalance;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.CustTypeList;
import unnamed.DialogHelper;
import unnamed.PreFareParser;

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
    public static boolean isRunning, isVisible, isShowing, active, firstTime = true, stateFlag, globalFlag, testMode;

    /** Answer of CustomerInfoTask: the customer types the rider may call as. */
    public interface CustomerInfoCallback {
        void onResult(CustTypeList result);
    }

    /** Answer of FareConditionTask: the parsed fare conditions, or null on failure. */
    public interface CallCarListener {
        void onResult(PreFareParser parser);
    }

    public SharedPreferences businessPrefs, alertPrefs, callCarPrefs, conditionPrefs, couponPrefs, payPrefs, preferences;
    public Address currentAddress;
    public ArrayList<Address> addresses = new ArrayList<>();
    public String business, condition;
    public int payUi;
    public boolean isDispatching, isCallingCar, dispatchSucceeded, isForResult, isOriginLock, isDestLock;
    /** Set when the rider already confirmed the fare condition, so the next call skips that check. */
    public boolean skipConditionCheck;
    public boolean cancelTermAgreed;
    public Dialog pickupDialog;
    public long lastCallTime, searchStartTime;
    public Handler searchTimeoutHandler;
    public Runnable searchTimeoutRunnable;
    public Dialog dispatchDialog, noticeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_car);
        businessPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);
        alertPrefs = getSharedPreferences("PickTeam", MODE_PRIVATE);
        callCarPrefs = businessPrefs;
        conditionPrefs = alertPrefs;
        couponPrefs = alertPrefs;
        payPrefs = getSharedPreferences("BankSetting", MODE_PRIVATE);
        preferences = alertPrefs;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentAddress = (Address) extras.getSerializable("currentAddress");
            business = extras.getString("business", "");
            condition = extras.getString("condition", "");
            payUi = extras.getInt("pay", 0);
            isForResult = extras.getBoolean("isForResult", false);
            isOriginLock = extras.getBoolean("isOriginLock", false);
            isDestLock = extras.getBoolean("isDestLock", false);
        }
        if (currentAddress != null && addresses.isEmpty()) {
            addresses.add(currentAddress);
        }
        isRunning = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onDestroy() {
        stopSearchTimeout();
        isRunning = false;
        super.onDestroy();
    }

    public final void stopSearchTimeout() {
        if (searchTimeoutHandler != null) {
            searchTimeoutHandler.removeCallbacksAndMessages(null);
        }
        searchTimeoutRunnable = null;
    }

    /** A dispatch that failed or was given up: the rider may call again. */
    public void onDispatchFailed() {
        isDispatching = false;
        isCallingCar = false;
        stopSearchTimeout();
        if (dispatchDialog != null && dispatchDialog.isShowing()) {
            dispatchDialog.dismiss();
        }
        dispatchDialog = null;
        if (!isFinishing()) {
            DialogHelper.showDialogForResult(this, app.getString(R.string.note), app.getString(R.string.no_resp),
                    app.getString(R.string.ok), new DismissDialogListener());
        }
    }

    /**
     * Sends the dispatch of AppSession.dispatchInfo once all checks of the call button passed;
     * DispatchResultCallback handles the answer. A dispatch already under way is not sent twice.
     */
    public final void callCar() {
        if (isDispatching) {
            return;
        }
        isDispatching = true;
        isCallingCar = true;
        skipConditionCheck = false;
        lastCallTime = System.currentTimeMillis();
        DialogHelper.showProgressMessage(this, getString(R.string.waiting));
        DispatchTask task = new DispatchTask();
        task.app = app;
        task.carNum = 1;
        task.callback = new DispatchResultCallback(this);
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
        activity.dispatchSucceeded = false;
        activity.stopSearchTimeout();
        if (activity.dispatchDialog != null && activity.dispatchDialog.isShowing()) {
            activity.dispatchDialog.dismiss();
        }
        activity.dispatchDialog = null;
    }

    public static void openUrl(CallCarActivity activity, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        MWebView.openUrl(activity, activity.app.getString(R.string.note), url);
    }
}
