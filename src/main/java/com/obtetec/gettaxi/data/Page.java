package com.obtetec.gettaxi.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.booking.BookingMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.WebCallCarActivity;
import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;
import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;
import com.obtetec.gettaxi.discount.ActivityPointPartnerAdd;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.favorite.FavoritePlace;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.mPoint.ActivityPointApply;
import com.obtetec.gettaxi.mPoint.ActivityPointRecord;
import com.obtetec.gettaxi.menu.MenuBlackListActivity;
import com.obtetec.gettaxi.menu.MenuEnterCoupon;
import com.obtetec.gettaxi.menu.MenuHelp;
import com.obtetec.gettaxi.menu.MenuTravelDetail;
import com.obtetec.gettaxi.menu.MenuMainPage;
import com.obtetec.gettaxi.menu.MenuMember;
import com.obtetec.gettaxi.menu.MenuOnSale;
import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.menu.MenuShareCoupon;
import com.obtetec.gettaxi.menu.MenuSigning;
import com.obtetec.gettaxi.menu.TmpNotificationActivity;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;
import com.obtetec.gettaxi.pay.PayMpayMainPage;
import com.obtetec.gettaxi.pay.PayMpayScanQrcode;
import com.obtetec.gettaxi.pay.PayMpaySigning;
import com.obtetec.gettaxi.rent.RentLaunchActivity;
import com.obtetec.gettaxi.twdd.TWDDActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.CallCaseLoginTask;
import unnamed.DialogHelper;
import unnamed.PageLoadCallback;
import unnamed.RentAuthTokenTask;
import unnamed.TwddConfigTask;

import zendesk.android.Zendesk;

/**
 * The app's pages that pushes, deep links and menus open by name. goTo opens the page's screen
 * from the given activity and tells whether it did.
 */
public enum Page {
    /**
     * Several constants share a screen (PAGE_MENU and PAGE_MY, PAGE_OTHER and PAGE_MGM_DIPLOMAT,
     * PAGE_MPOINT_ADD and PAGE_MPOINTADD); each is a separate name that opens the same class.
     */
    PAGE_HOME(MainActivity.class),
    PAGE_MENU(MenuMainPage.class),
    PAGE_MY(MenuMainPage.class),
    PAGE_OTHER(MenuOnSale.class),
    PAGE_MGM_DIPLOMAT(MenuOnSale.class),
    PAGE_PROFILE(MenuMember.class),
    PAGE_COUPON(MenuEnterCoupon.class),
    PAGE_SHARE(MenuShareCoupon.class),
    PAGE_HELP(MenuHelp.class),
    /** The online customer service: the Zendesk chat, which the SDK opens over the activity. */
    PAGE_ZENDESK(null) {
        @Override
        public boolean goTo(BaseActivity2 activity, Bundle b, Integer openFlag) {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            Zendesk.getInstance().getMessaging().showMessaging(activity);
            return true;
        }
    },
    PAGE_PUSH_RECORD(TmpNotificationActivity.class),
    PAGE_TRAVEL_DETAIL(MenuTravelDetail.class),
    PAGE_BLACKLIST_DRV(MenuBlackListActivity.class),
    PAGE_FAVORITE_ADDRESS(FavoritePlace.class),
    PAGE_CHATROOM(ChatRoomListActivity.class),
    /**
     * The call case login; with an account that an earlier login stored it logs in at once and
     * opens on the order form (CallCaseLoginCallback).
     */
    PAGE_CALL_CASE(ActivityCallCaseLogin.class) {
        @Override
        public boolean goTo(BaseActivity2 activity, Bundle b, Integer openFlag) {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            SharedPreferences prefs = activity.getSharedPreferences("CallCase", Context.MODE_PRIVATE);
            String account = prefs.getString("callCaseAccount", "");
            String password = prefs.getString("callCasePassword", "");
            // A missing or empty account or password falls back to the plain login screen with the
            // caller's extras.
            if (account.length() == 0 || password.length() == 0) {
                return super.goTo(activity, b, openFlag);
            }
            CallCaseLoginTask task = new CallCaseLoginTask(new CallCaseLoginCallback(activity));
            task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                    task.new Params(account, password, prefs.getString("callCaseExt", "")));
            // True only means the login started; CallCaseLoginCallback decides what is shown, and
            // b and openFlag are not passed on.
            return true;
        }
    },
    PAGE_TWDD(TWDDActivity.class),
    /**
     * The rental part: the phone's rental auth token is fetched first, then RentLaunchCallback
     * opens the rental launch screen with it.
     */
    PAGE_RENT(RentLaunchActivity.class) {
        @Override
        public boolean goTo(BaseActivity2 activity, Bundle b, Integer openFlag) {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            TaxiApp app = (TaxiApp) activity.getApplicationContext();
            // The screen opens only after the token fetch answers, inside RentLaunchCallback, so
            // true here only means the fetch started.
            new RentAuthTokenTask(app, new RentLaunchCallback(activity, app, b, openFlag)).executeOnExecutor(Executors.newSingleThreadExecutor());
            return true;
        }
    },
    PAGE_WEB_CAR_CAR(WebCallCarActivity.class),
    PAGE_CREDIT(MenuPaySetting.class),
    PAGE_PREPAY_SIGNING_CHARGE(MenuSigning.class),
    PAGE_MPAY(PayMpayMainPage.class),
    PAGE_MPAY_CONFIRM(PayMpayConfirmV2.class),
    PAGE_MPAY_QR(PayMpayScanQrcode.class),
    PAGE_MPAYVOUCHER(PayMpaySigning.class),
    PAGE_MPOINT_ADD(ActivityPointAdd.class),
    PAGE_MPOINTADD(ActivityPointAdd.class),
    PAGE_MPOINTRECORD(ActivityPointRecord.class),
    PAGE_POINT_PARTNER_ADD(ActivityPointPartnerAdd.class),
    PAGE_DISCOUNTADD(ActivityPointApply.class),
    /** The record tab (type 2) of the discount records, unless the extras name another. */
    PAGE_DISCOUNTRECORD(DiscountMainRecordActivity.class) {
        @Override
        public Intent createIntent(Context context, Bundle b) {
            Intent intent = super.createIntent(context, b);
            // This is only a default: a "type" already in the extras is kept. The two discount
            // pages differ only in this default.
            if (!intent.hasExtra("type")) {
                intent.putExtra("type", 2);
            }
            return intent;
        }
    },
    /** The usable tab (type 0) of the discount records. */
    PAGE_DISCOUNTUSABLEPOINT(DiscountMainRecordActivity.class) {
        @Override
        public Intent createIntent(Context context, Bundle b) {
            Intent intent = super.createIntent(context, b);
            if (!intent.hasExtra("type")) {
                intent.putExtra("type", 0);
            }
            return intent;
        }
    },
    /**
     * The booking screen needs the booking settings: without them it loads them first, then
     * opens with the route points of the extras or of the current order.
     */
    PAGE_BOOKING(BookingMainActivity.class) {
        @Override
        public boolean goTo(BaseActivity2 activity, Bundle b, Integer openFlag) {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            TaxiApp app = (TaxiApp) activity.getApplicationContext();
            ArrayList points = null;
            // Points in the extras win over the current order's. A "point" extra that is not an
            // ArrayList is ignored, and points may stay null.
            if (b != null && b.getSerializable("point") instanceof ArrayList) {
                points = (ArrayList) b.getSerializable("point");
            } else if (unnamed.AppSession.dispatchInfo != null) {
                points = unnamed.AppSession.dispatchInfo.getPoint();
            }
            // With settings loaded the screen opens at once; otherwise a waiting dialog stays up
            // while TwddConfigTask loads them and PageLoadCallback opens the screen.
            if (app.bookingSettings != null) {
                open(app.bookingSettings, activity, points, b, openFlag);
                return true;
            }
            DialogHelper.showWaitingDialog(activity);
            TwddConfigTask task = new TwddConfigTask(app, new PageLoadCallback(app, activity, points, b, openFlag));
            TwddConfigTask.Query query = new TwddConfigTask.Query(app.getString(R.string.appTypeNew), app.regionInfo.phone);
            task.executeOnExecutor(Executors.newSingleThreadExecutor(), new TwddConfigTask.Query[]{query});
            return true;
        }
    };

    /**
     * Null only for PAGE_ZENDESK, whose goTo never reads it.
     */
    public final Class<?> target;

    Page(Class<?> target) {
        this.target = target;
    }

    /**
     * The extras are copied in first; overrides add their defaults afterwards and never replace
     * the caller's values.
     */
    public Intent createIntent(Context context, Bundle b) {
        Intent intent = new Intent(context, target);
        if (b != null) {
            intent.putExtras(b);
        }
        return intent;
    }

    /**
     * Opens the page. openFlag, when given, is the request code the page's result comes back
     * with; without it the page is started for no result.
     */
    public boolean goTo(BaseActivity2 activity, Bundle b, Integer openFlag) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        Intent intent = createIntent(activity, b);
        if (openFlag != null) {
            activity.startActivityForResult(intent, openFlag);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Opens the booking screen with the loaded settings, on the tab whose type the extras name
     * ("type"), or the first one.
     */
    public static void open(ArrayList bookingSettings, BaseActivity2 activity, ArrayList points, Bundle extras, Integer openFlag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Copied, so keys added below never reach the caller's Bundle.
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        String type = args.getString("type", "");
        // A tabPosition given in the extras is kept, and the type is not looked up.
        if (!args.containsKey("tabPosition")) {
            // No type, a type that no setting has, or an empty settings list all open tab 0. For
            // example, with settings typed "x", "y", "y" and type "y", tabPosition is 1, because
            // the first match wins.
            int tabPosition = 0;
            for (int i = 0; i < bookingSettings.size(); i++) {
                if (type.equals(((BookingSetting) bookingSettings.get(i)).getTypes())) {
                    tabPosition = i;
                    break;
                }
            }
            args.putInt("tabPosition", tabPosition);
        }
        args.putSerializable("bookingSettings", bookingSettings);
        // A "point" in the extras is kept over the passed points.
        if (points != null && !args.containsKey("point")) {
            args.putSerializable("point", points);
        }
        Intent intent = new Intent(activity, BookingMainActivity.class);
        intent.putExtras(args);
        // Always started for a result; without openFlag the request code is 9.
        activity.startActivityForResult(intent, openFlag != null ? openFlag : 9);
    }

    /**
     * Opens the booking screen with the address found for the user's location as its first
     * point, loading the booking settings first when the app has none.
     */
    public static void handleResults(TaxiApp app, BaseActivity2 activity, ArrayList results, Bundle extras, Integer openFlag) {
        // Same load-then-open path as PAGE_BOOKING.goTo, with results as the route points.
        if (app.bookingSettings != null) {
            open(app.bookingSettings, activity, results, extras, openFlag);
            return;
        }
        DialogHelper.showWaitingDialog(activity);
        TwddConfigTask task = new TwddConfigTask(app, new PageLoadCallback(app, activity, results, extras, openFlag));
        TwddConfigTask.Query query = new TwddConfigTask.Query(app.getString(R.string.appTypeNew), app.regionInfo.phone);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new TwddConfigTask.Query[]{query});
    }
}
