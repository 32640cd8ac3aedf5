/*
 * Acts as a routing activity that opens other screens. On every resume it first reads the shared
 * deep-link bundle in app.schemeData and routes it to a page. Only if no page reports opening does
 * it pick a current trip from app.workCache and launch the screen for that trip's state.
 * handleSchemeData, openPage and openBookingPage report their outcome through pageOpened2, which
 * onResume clears before routing and checks afterward. onActivityResult clears the trip after a
 * rating screen returns and finishes the task after any other child returns.
 */
package com.obtetec.gettaxi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.OnCar;
import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.chatting.item.ChatMsgButton;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.Work;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.BaseWorkActivity;
import unnamed.BundleCallback;
import unnamed.NoMeterLogger;
import unnamed.WorkDao;

public class Controller extends BaseWorkActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * onResume registers this as app.bundleCallback, and onPause clears it only while it is still
     * the registered one.
     */
    public final BundleCallback pageHandler = new BundleCallback(this);
    /**
     * Set by the routing helpers to whether a page actually opened. A true value after
     * handleSchemeData makes onResume skip trip-state routing, so two screens are not launched on
     * one resume.
     */
    public       boolean  pageOpened2 = false;

    /**
     * Overridden as no-ops, so this activity adds no resume check, polling or work refresh of its
     * own.
     */
    @Override public final void checkResumeState() {}

    @Override public final void scheduleAllPolling() {}

    @Override public final void refreshWorks() {
    }

    /**
     * Reads app.schemeData, takes out its page key and switches on it. An empty or unknown page
     * matches no case and leaves pageOpened2 false. Several cases add keys such as tabPosition,
     * toPage, action or type before forwarding the same shared bundle, so the target screen sees
     * the adjusted values.
     */
    public final void handleSchemeData() {
        NoMeterLogger.log("checkSeq", "Controller.onResume() 進入，app.getSchemeData()=" + app.schemeData);
        Bundle schemeData = app.schemeData;
        if (schemeData != null) {
            String page = schemeData.getString("page", "");
            // The key is removed before the switch. The open_signing, bookingnocar and ebqr_redeem
            // cases put it back into the same bundle so the target screen can read it.
            schemeData.remove("page");
            NoMeterLogger.log("checkSeq", "Controller.onResume() 消費 schemeData，page=" + page);
            switch (page) {
            case "mpayvoucher":
                openPage(Page.PAGE_MPAYVOUCHER, schemeData);
                break;
            case "open_signing":
                schemeData.putString("page", "open_signing");
                openPage(Page.PAGE_MPAYVOUCHER, schemeData);
                break;
            case "paymethod":
                openMainActivity(schemeData);
                break;
            case "chkcoupon":
                // tabPosition picks the coupon tab: 1 for chkcoupon and 0 for opencoupon. Both
                // links open the same page.
                schemeData.putInt("tabPosition", 1);
                openPage(Page.PAGE_COUPON, schemeData);
                break;
            case "opencoupon":
                schemeData.putInt("tabPosition", 0);
                openPage(Page.PAGE_COUPON, schemeData);
                break;
            case "bookinggeneral":
                openBookingPage("General", schemeData);
                break;
            case "booking"                 :
                // This link goes through goToPage with no bundle and does not set pageOpened2, so
                // onResume still goes on to trip-state routing.
                goToPage(Page.PAGE_BOOKING, null, null);
                break;
            case "bookingairportseeoff"    :
                openBookingPage("AirportSeeOff", schemeData);
                break;
            case "bookingairportpickup"    :
                openBookingPage("AirportPickUp", schemeData);
                break;
            case "bookingnocar"            :
                schemeData.putString("page", "bookingnocar");
                openMainActivity(schemeData);
                break;
            // Routed exactly like bookinggeneral.
            case "bookingestimate"         :
                openBookingPage("General", schemeData);
                break;
            case "profile"                 :
            case "setemail":
                openPage(Page.PAGE_PROFILE, null);
                break;
            case "pushRecord"              :
                openPage(Page.PAGE_PUSH_RECORD, schemeData);
                break;
            case "discount_bill_open"      :
            case "discount_record":
                NoMeterLogger.log("checkSeq", "Controller 開啟乘車金紀錄頁 page=" + page + " did=" + schemeData.getString("did"));
                openPage(Page.PAGE_DISCOUNTRECORD, schemeData);
                break;
            case "discount_usable"         :
                openPage(Page.PAGE_DISCOUNTUSABLEPOINT, schemeData);
                break;
            case "bookingdelivery"         :
                openBookingPage("Delivery", schemeData);
                break;
            case "traveltour":
                openBookingPage("TourList", schemeData);
                break;
            case "bookingtour":
                openBookingPage("Tour", schemeData);
                break;
            case "discount_add"            :
                openPage(Page.PAGE_DISCOUNTADD, schemeData);
                break;
            case "mpoint_add"              :
                openPage(Page.PAGE_MPOINT_ADD, schemeData);
                break;
            case "mpoint_record"           :
                openPage(Page.PAGE_MPOINTRECORD, schemeData);
                break;
            case "bookingstatelist"        :
                openBookingPage("bookingstatelist", schemeData);
                break;
            case "prepay_signing":
                openPage(Page.PAGE_PREPAY_SIGNING_CHARGE, null);
                break;
            // The delayed post leaves pageOpened2 false, so onResume goes on to trip routing
            // before the chat opens. The lambda captures the shared bundle.
            case "zendesk":
                // open the customer-service chat after a short delay
                new Handler().postDelayed(() -> goToPage(Page.PAGE_ZENDESK, schemeData, null), 1000L);
                break;
            case "callcase":
                goToPage(Page.PAGE_CALL_CASE, schemeData, null);
                break;
            case "mpayqr":
                openPage(Page.PAGE_MPAY_QR, null);
                break;
            case "mgm_diplomat":
                openPage(Page.PAGE_MGM_DIPLOMAT, schemeData);
                break;
            case "twdd"                    :
                NoMeterLogger.log("checkSeq", "Controller 開啟 TWDDActivity，dflag=" + app.getTwddRewardFlag());
                // Assigned directly rather than through openPage, so the flag still reflects this
                // page's goTo result.
                pageOpened2 = Page.PAGE_TWDD.goTo(this, schemeData, null);
                break;
            case "setcredit"               :
                schemeData.putString("toPage", "toSetCredit");
                openPage(Page.PAGE_CREDIT, schemeData);
                break;
            case "webcallcar"              :
                openPage(Page.PAGE_WEB_CAR_CAR, schemeData);
                break;
            case "refer_reward":
                schemeData.putString("action", "refer_reward");
                openPage(Page.PAGE_SHARE, schemeData);
                break;
            case "chatroom"                :
                // The current work is kept when it is still cached or has an empty id, and it is
                // picked again otherwise. The chatroom opens whatever the outcome.
                if (app.currentWork != null && (app.workCache.containsKey(app.currentWork.getWorkId()) || "".equals(app.currentWork.getWorkId()))) {
                    // && binds tighter than ||, so this reads as (a positive maxWorks limit is
                    // reached) or (a specific package name and the work is in state 5 or 6). With
                    // maxWorks 0 the limit check is skipped.
                    if (app.loginInfo.maxWorks > 0 && app.workCache.size() >= app.loginInfo.maxWorks || "com.obtetec.callcar".equals(getPackageName()) &&
                            (app.currentWork.getState() == 5 || app.currentWork.getState() == 6)) {
                        selectCurrentWork();
                    }
                } else {
                    selectCurrentWork();
                }
                openPage(Page.PAGE_CHATROOM, schemeData);
                break;
            case "my":
                openPage(Page.PAGE_MY, schemeData);
                break;
            case "favoriteaddress":
                openPage(Page.PAGE_FAVORITE_ADDRESS, schemeData);
                break;
            case "dpurse_buy":
                openPage(Page.PAGE_POINT_PARTNER_ADD, schemeData);
                break;
            case "taxi_order_detail":
                openPage(Page.PAGE_TRAVEL_DETAIL, schemeData);
                break;
            case "mpointpaycomfirm":
                openPage(Page.PAGE_MPOINTADD, schemeData);
                break;
            case "csr_entry":
                openPage(Page.PAGE_HELP, null);
                break;
            case "remind":
                openMainActivity(schemeData);
                break;
            case "PayMpayMainPage":
            case "payconfirm":
                openPage(Page.PAGE_MPAY, schemeData);
                break;
            case "web"                     :
                // Opens only when a url key exists. A missing title becomes an empty string.
                if (schemeData.containsKey("url")) {
                    MWebView.openUrl(
                        this,
                        schemeData.containsKey("title") ? schemeData.getString("title") : "",
                        schemeData.getString("url")
                    );
                }
                break;
            case "dispatch":
                // Only makes sure a current work exists. onResume still runs trip-state routing
                // afterward.
                if (app.currentWork == null) {
                    app.currentWork = new Work();
                }
                break;
            case "wid_call_driver"         :
                // Same reselection test as in onResume. If a non-empty work id remains, only
                // app.cachedRegion is recorded and no page opens, so onResume goes on to launch
                // the trip screen. Otherwise the travel detail page opens.
                if (app.currentWork == null || !app.workCache.containsKey(app.currentWork.getWorkId()) && !"".equals(app.currentWork.getWorkId())) {
                    selectCurrentWork();
                } else if (app.loginInfo.maxWorks > 0 && app.workCache.size() >= app.loginInfo.maxWorks ||
                        "com.obtetec.callcar".equals(getPackageName()) && (app.currentWork.getState() == 5 || app.currentWork.getState() == 6)) {
                    selectCurrentWork();
                }
                if (app.currentWork != null && app.currentWork.getWorkId() != null && app.currentWork.getWorkId().length() > 0) {
                    app.cachedRegion = "wid_call_driver";
                } else {
                    openPage(Page.PAGE_TRAVEL_DETAIL, schemeData);
                }
                break;
            case "wid_chatroom"            :
                // Same flow as wid_call_driver, recording wid_chatroom instead.
                if (app.currentWork == null || !app.workCache.containsKey(app.currentWork.getWorkId()) && !"".equals(app.currentWork.getWorkId())) {
                    selectCurrentWork();
                } else if (app.loginInfo.maxWorks > 0 && app.workCache.size() >= app.loginInfo.maxWorks ||
                        "com.obtetec.callcar".equals(getPackageName()) && (app.currentWork.getState() == 5 || app.currentWork.getState() == 6)) {
                    selectCurrentWork();
                }
                if (app.currentWork != null && app.currentWork.getWorkId() != null && app.currentWork.getWorkId().length() > 0) {
                    app.cachedRegion = "wid_chatroom";
                } else {
                    openPage(Page.PAGE_TRAVEL_DETAIL, schemeData);
                }
                break;
            case "wid_call_cs"             :
                // Same reselection, but cachedRegion is set whether or not a work id exists, and
                // no page opens here.
                if (app.currentWork == null || !app.workCache.containsKey(app.currentWork.getWorkId()) && !"".equals(app.currentWork.getWorkId())) {
                    selectCurrentWork();
                } else if (app.loginInfo.maxWorks > 0 && app.workCache.size() >= app.loginInfo.maxWorks ||
                        "com.obtetec.callcar".equals(getPackageName()) && (app.currentWork.getState() == 5 || app.currentWork.getState() == 6)) {
                    selectCurrentWork();
                }
                app.cachedRegion = "wid_call_cs";
                break;
            case "blacklist_drv":
                openPage(Page.PAGE_BLACKLIST_DRV, null);
                break;
            case "share_coupon":
                openPage(Page.PAGE_SHARE, null);
                break;
            case "ebqr_redeem":
                schemeData.putString("page", "ebqr_redeem");
                openMainActivity(schemeData);
                break;
            }
        }
    }

    /**
     * Always leaves app.currentWork non-null. It works on a copy of the cache, so pruning through
     * the iterator leaves the app.workCache map itself untouched apart from what removeWork does.
     */
    public final void selectCurrentWork() {
        app.currentWork = null;
        Map<String, Work> freshWorks = new HashMap<>(app.workCache);
        // Pruning happens only when TaxiApp.isCallcarApp() holds and callcarInfo has onCarExpire
        // set.
        if (TaxiApp.isCallcarApp() && app.loginInfo.callcarInfo != null && app.loginInfo.callcarInfo.onCarExpire) {
            Iterator<Map.Entry<String, Work>> it = freshWorks.entrySet().iterator();
            while (it.hasNext()) {
                Work work = it.next().getValue();
                int state = work.getState();
                // Works in state 5 or 6 are dropped from the copy and also passed to removeWork,
                // so they cannot be selected now or later.
                if (state == 5 || state == 6) {
                    it.remove();
                    removeWork(work.getWorkId());
                }
            }
        }
        Work newest = null;
        for (Map.Entry<String, Work> entry : freshWorks.entrySet()) {
            // Strictly greater wins. For example, create times 100 and 250 select the 250 work. On
            // a tie, the entry the HashMap yields first is kept.
            if (newest == null || entry.getValue().getCreateTime() > newest.getCreateTime()) {
                newest = entry.getValue();
            }
        }
        // An empty or fully pruned cache yields a fresh Work instead of null.
        app.currentWork = (newest != null) ? newest : new Work();
    }

    /**
     * Stamps the booking type into the bundle and opens the booking page. pageOpened2 becomes true
     * only when the page opened, bookingSettings exists and the link carries fareId, point, or
     * both origin_address and destination_address. For example, a link with only origin_address
     * opens the page but leaves the flag false, so onResume still routes by trip state.
     */
    public final void openBookingPage(String type, Bundle schemeData) {
        schemeData.putString("type", type);
        boolean canBook = app.bookingSettings != null;
        boolean keep    = canBook && (schemeData.containsKey("fareId") || schemeData.containsKey("point") ||
            (schemeData.containsKey("origin_address") && schemeData.containsKey("destination_address")));
        boolean opened  = Page.PAGE_BOOKING.goTo(this, schemeData, null);
        NoMeterLogger.log("checkSeq", "Controller 開啟預約頁 type=" + type + " isOpened=" + opened + " isSyncOpen=" + keep);
        pageOpened2 = opened && keep;
    }

    /**
     * Used by most deep-link cases. It records goTo's result so onResume can stop after routing.
     */
    public final void openPage(Page page, Bundle data) {
        pageOpened2 = page.goTo(this, data, null);
        NoMeterLogger.log("checkSeq", "Controller dlink開頁 " + page + " opened=" + pageOpened2);
    }

    /**
     * Retargets this activity's own launching intent to MainActivity, so its original extras
     * travel along with any scheme keys merged on top. Request code 0 means its return finishes
     * the task.
     */
    public final void openMainActivity(Bundle scheme) {
        Intent intent = getIntent().setClass(this, MainActivity.class);
        if (scheme != null) {
            intent.putExtras(scheme);
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Request code 6 is the only code onActivityResult treats as a rating return. With a null
     * work, no work_id is added.
     */
    public final void openRatingPage(Work work) {
        Intent intent = getIntent().setClass(this, Rating.class);
        Bundle bundle = new Bundle();
        if (work != null) {
            bundle.putString("work_id", work.getWorkId());
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 6);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other child return (codes 0, 2 and 5 are used here) closes the whole task, so
        // leaving the main, car-coming or on-car screen does not land back here.
        if (requestCode != 6) {
            finishAndRemoveTask();
            return;
        }
        // returned from rating
        if (app.currentWork != null) {
            // After rating, the rated work is removed and cleared, so the onResume that follows
            // selects a trip again.
            removeWork(app.currentWork.getWorkId());
            app.currentWork = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded only when no cache exists yet. The rest of the class assumes app.workCache is
        // non-null after this.
        if (app.workCache == null) {
            WorkDao dao = new WorkDao(this);
            dao.open();
            app.workCache = dao.loadAllWorks();
            dao.close();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        app.controllerDestroyed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The identity check keeps a callback that another activity registered after this one.
        if (app.bundleCallback == pageHandler) {
            app.bundleCallback = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        app.bundleCallback = pageHandler;
        // Reset before routing, so a stale true from an earlier resume cannot skip trip routing.
        pageOpened2 = false;
        handleSchemeData();
        // A deep link opened a page, so trip routing is skipped this time. The flag is cleared for
        // the next resume.
        if (pageOpened2) {
            pageOpened2 = false;
            return;
        }
        // Picks again when there is no current work, or when the work left the cache while its id
        // is non-empty. An empty id counts as kept. Also picks again when the positive maxWorks
        // limit is reached or, under the specific package name, the work is in state 5 or 6.
        if (app.currentWork == null || !app.workCache.containsKey(app.currentWork.getWorkId()) && !"".equals(app.currentWork.getWorkId())) {
            selectCurrentWork();
        } else if (app.loginInfo.maxWorks > 0 && app.workCache.size() >= app.loginInfo.maxWorks ||
                "com.obtetec.callcar".equals(getPackageName()) && (app.currentWork.getState() == 5 || app.currentWork.getState() == 6)) {
            selectCurrentWork();
        }
        // Without dispatch state or a non-empty work id there is no trip to resume, so the main
        // screen opens.
        if (app.currentWork == null || app.currentWork.getDispatchState() == null ||
                app.currentWork.getWorkId() == null || app.currentWork.getWorkId().length() == 0) {
            openMainActivity(null);
            return;
        }
        Work currentWork = app.currentWork;
        // States -1 and 6 behave alike. They open rating unless getReadOnly is "1"; in that case
        // the work is removed and the main screen opens.
        switch (currentWork.getState()) {
        case -1:
            if (!currentWork.getDispatchState().getReadOnly().equals("1")) {
                openRatingPage(currentWork);
                return;
            }
            removeWork(currentWork.getWorkId());
            app.currentWork = null;
            openMainActivity(null);
            return;
        case 0:
            // A state-0 work whose process state is 6 is discarded before the main screen opens.
            // Other state-0 works stay current.
            if (currentWork.getDispatchState().getProcessState() == 6) {
                removeWork(currentWork.getWorkId());
                app.currentWork = null;
            }
            openMainActivity(null);
            return;
        case 1:
            openMainActivity(null);
            return;
        case 2:
        case 3:
        case 4:
            // States 2 to 4 open the car-coming screen with request code 2, whose return finishes
            // the task, and reset the chat button's status.
            startActivityForResult(getIntent().setClass(this, CarComing.class), 2);
            ChatMsgButton.getInstance().resetAllStatus();
            return;
        case 5:
        case 8:
            // States 5 and 8 open the on-car screen with request code 5.
            startActivityForResult(getIntent().setClass(this, OnCar.class), 5);
            return;
        case 6:
            if (!currentWork.getDispatchState().getReadOnly().equals("1")) {
                openRatingPage(currentWork);
                return;
            }
            removeWork(currentWork.getWorkId());
            app.currentWork = null;
            openMainActivity(null);
            return;
        case 7:
            openMainActivity(null);
            return;
        case 9:
            openMainActivity(null);
            return;
        case 100:
            openMainActivity(null);
            return;
        // Other states launch nothing, so this activity stays on screen.
        default:
            return;
        }
    }
}
