package com.obtetec.gettaxi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obtetec.gettaxi.bean.AdvertisementDatas;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.bean.UpdateAlert;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingTour;
import com.obtetec.gettaxi.data.MPayMethod;
import com.obtetec.gettaxi.data.MPointBalance;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.util.TmcApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

import unnamed.AppConfig;
import unnamed.CallCarConfig;
import unnamed.ConditionInfo;
import unnamed.CouponPolicy;
import unnamed.CouponTask2;
import unnamed.LoginSettings;
import unnamed.MapSettings;
import unnamed.MemberProfile;
import unnamed.PayInfo;
import unnamed.PaymentRequest;
import unnamed.ReferralConfig;
import unnamed.ResultCallback5;

/**
 * The app's Application: the screens cast getApplication() to it and keep their session state here.
 */
public class TaxiApp extends TmcApplication {

    /**
     * The same file holds the uuid, tokens, locale and deep-link values. CallCarActivity opens it
     * by the literal "PickTeam", so renaming it here would lose saved values and split the two.
     */
    public static final String PREFS = "PickTeam";
    /**
     * isCallcarApp compares the running package name with this one, so a build under any other
     * name is not the call-car build.
     */
    public static final String CALLCAR_PACKAGE = "com.obtetec.callcar";

    /**
     * Both are set at the very start of onCreate. Before that they are null, and isCallcarApp then
     * returns false.
     */
    public static Context appContext;
    public static TaxiApp instance;
    /**
     * This is empty until onCreate builds it from the app label, the version and the device.
     */
    public static String userAgent = "";

    /** Null until isNonGoogleCallcar() first asks Play services. */
    private static Boolean nonGoogleCallcar;

    // Member, login and server configuration
    public MemberProfile regionInfo;
    public CallCarConfig loginInfo;
    public MapSettings networkState;
    public AppConfig locationProvider;
    public ReferralConfig sessionState;
    public LoginSettings settings;
    /**
     * These holders are created with the app, so screens can fill them without a null check on the
     * holder itself.
     */
    public AdState configState = new AdState();
    public PushParams pushPara = new PushParams();

    // Works (trips)
    public Work currentWork;
    /** Null until Controller loads it from the work table. */
    public HashMap<String, Work> workCache;

    // Payment session
    public PaymentRequest couponState;
    public MPayMethod selectedPayMethod;
    public MPointBalance pointBalance;
    /**
     * The list is never null at start. loadCouponList replaces the whole list rather than adding
     * to it.
     */
    public ArrayList<PayCouponBean> couponList = new ArrayList<>();
    /**
     * It starts as "". getPushTarget still maps a null to "", but getDiscountId does not.
     */
    public String selectedTicketId = "";
    /** What a booking's "Pay" button hands to the payment screens. */
    public PayInfo payInfo;
    public String pendingPayUrl = "";
    /** The PX Pay account bound to the member; empty until the binding is known. */
    public String pxPayAccount = "";
    /** The name of the member's discount (prepaid) card; empty when there is none. */
    public String discountCardName = "";
    private unnamed.CallCarMessages callCarMessages;
    /** The PxPay auth-debit token that a pxpay2 dispatch sends beside the binding token. */
    public String lastTag = "";
    public WebLink previousButton = new WebLink();

    // Navigation and deep links
    public Bundle savedBundle;
    public Bundle schemeData;
    public ResultCallback5<Bundle> bundleCallback;
    public String cachedRegion = "";
    public UpdateAlert updateAlert;

    // Booking
    public ArrayList<BookingSetting> bookingSettings;
    public BookingTour bookingTour;
    public ArrayList<Address> addresses;
    public ArrayList<Address> airportList = new ArrayList<>();
    /** Business and condition per stop for calling a car instead of booking (PayDiscountFetchTask). */
    public ArrayList<ConditionInfo> addressDrafts;

    // Login, SMS and device
    public String uuid = "";
    public String fcmToken = "";
    public int versionCode;
    public String versionName = "";
    public boolean hasTelephony;
    /** True when the SIM is a Taiwanese one, so the phone number can be taken as given. */
    public boolean isDefaultEnabled;
    public ArrayList<String> smsNumbers;
    public ArrayList<String> recentSearches = new ArrayList<>();
    public int iPosition;
    /** Index into recentSearches of the number the next SMS login check uses. */
    public int pendingCount;
    public String smsExtra = "";
    public String deviceInfo = "";
    public String pendingMessage = "";
    public String pendingLabel = "";
    /** The canned messages a rider may send the driver, as DriverCannedMsgLoader loaded them. */
    public ArrayList<com.obtetec.gettaxi.bean.DriverCannedMsg> cannedMessages = new ArrayList<>();
    /** The deep link's reward flag and when it was kept, as loadDeeplinkPrefs() last read them. */
    public String storeRewardFlag = "";
    public long storeTimestamp;

    // Rental
    /** The phone's rental auth token that the rental part signs in with (Page.PAGE_RENT fetches it). */
    public String rentAuthToken = "";
    /** The rental sign-in access token; "" when signed out. */
    public String lastState = "";
    public boolean isChangeState;

    // Session flags
    public boolean isStarted;
    public boolean ready;
    public boolean isLoggedIn;
    public boolean isBusy;
    public boolean isForeground;
    public boolean controllerDestroyed;
    public boolean gpsPromptShown;
    /** Calling more than one car at once; this version has no switch that turns it on. */
    public boolean multiCarMode;
    /** Set once the member agreed to the fixed-price prompt of the trip under way. */
    public boolean isPending;
    public boolean isDispatching;
    public boolean isPolling;
    /** The member is a brand ambassador (read by OffCarAudioTask from the PickTeam preferences). */
    public boolean isRegistered;

    private HttpProxyCacheServer proxyServer;

    @Override
    public void onCreate() {
        // These are set before super.onCreate(), so they are already non-null for anything that
        // runs during it.
        instance = this;
        appContext = this;
        super.onCreate();

        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        uuid = prefs.getString("uuid", "");
        // The id is made once and kept, so it stays the same across launches until the app's data
        // is cleared.
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            // apply() writes in the background. The field already holds the new id, so this launch
            // does not wait for the write.
            prefs.edit().putString("uuid", uuid).apply();
        }
        fcmToken = prefs.getString("fcm_token", "");

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName != null ? info.versionName : "";
            // If the package cannot be found, versionName becomes "" and versionCode stays 0.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        // This gives, for example, "MyApp/1.2.3 (Android 14; Pixel 8)". A missing versionName
        // gives "MyApp/ (Android ...".
        userAgent = getApplicationInfo().loadLabel(getPackageManager()) + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";

        deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        hasTelephony = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getSimCountryIso gives a code such as "tw", and "" when there is no SIM. A device
        // without a TelephonyManager gives false.
        isDefaultEnabled = tm != null && "tw".equalsIgnoreCase(tm.getSimCountryIso());

        regionInfo = new MemberProfile(getResources());
        // These are placeholders built from empty JSON, so the fields are non-null from start-up
        // on.
        loginInfo = new CallCarConfig(new JSONObject(), null);
        networkState = new MapSettings();
        locationProvider = new AppConfig(new JSONObject(), null);
        sessionState = new ReferralConfig();
        settings = loadLoginSettings(prefs);
    }

    private static LoginSettings loadLoginSettings(SharedPreferences prefs) {
        String saved = prefs.getString("login_settings", "");
        // An empty saved string means nothing was kept, so the defaults are used without parsing.
        if (saved.length() > 0) {
            try {
                return new LoginSettings(new JSONObject(saved));
            } catch (Exception e) {
                // A damaged saved copy falls back to the defaults.
            }
        }
        return new LoginSettings();
    }

    public static TaxiApp getInstance() {
        return instance;
    }

    /** True in the call-car build, told apart by its package name. */
    public static boolean isCallcarApp() {
        return appContext != null && CALLCAR_PACKAGE.equals(appContext.getPackageName());
    }

    /** True in the call-car build on a device without Google Play services. */
    public static boolean isNonGoogleCallcar() {
        // Builds other than call-car never ask Play services.
        if (!isCallcarApp()) {
            return false;
        }
        // The Boolean is null until the first ask. After that the kept answer is returned for the
        // life of the process, even if Play services changes.
        if (nonGoogleCallcar == null) {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext);
            nonGoogleCallcar = status != ConnectionResult.SUCCESS;
        }
        return nonGoogleCallcar;
    }

    /**
     * Encodes a phone number or member id for the "encode_*" request fields: every character is
     * moved up by SHIFT code points. Null gives "".
     */
    public static String shiftChars(String text) {
        // A null input gives "" rather than throwing.
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // Each char moves up by 3, so "0912" becomes "3<45". The char cast wraps any value
            // past U+FFFF back to the bottom of the range.
            sb.append((char) (text.charAt(i) + SHIFT));
        }
        return sb.toString();
    }

    /**
     * Changing this changes every encode_* value that the server receives.
     */
    private static final int SHIFT = 3;

    /** The locale last chosen in the settings menu; the menu also saves it, which getLocale reads. */
    public String localeCode;

    /** The chosen UI locale ("zh_TW", "en", ...): the one saved by the settings menu, else the device's. */
    public String getLocale() {
        // This is read from the preferences on every call, so a choice saved by the settings menu
        // shows without a restart. localeCode is not read here.
        String saved = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("locale", "");
        if (saved != null && saved.length() > 0) {
            return saved;
        }
        // Locale.toString() gives forms such as "zh_TW" or "en_US".
        return Locale.getDefault().toString();
    }

    /**
     * This returns the same value as getLocale(), as does getLocaleStr().
     */
    public String getLanguage() {
        return getLocale();
    }

    public String getLocaleStr() {
        return getLocale();
    }

    public AppConfig getLocationProvider() {
        return locationProvider;
    }

    /** The discount ticket chosen for the payment under way, "" when none. */
    public String getDiscountId() {
        // This returns selectedTicketId as it is, null included. getPushTarget gives "" instead.
        return selectedTicketId;
    }

    /** How long the pay screens keep waiting for a started payment. */
    public static final class CountdownConfig {
        /**
         * The field is not final, so a change made by one pay screen is seen by every screen that
         * reads this config.
         */
        public int timeoutSeconds = 30;
    }

    public final CountdownConfig countdownConfig = new CountdownConfig();

    public CountdownConfig getCountdownConfig() {
        return countdownConfig;
    }

    /** The member's phone number, "" before login. */
    public String getRegionName() {
        // No profile, or no phone, gives "", so callers never get null.
        return regionInfo != null && regionInfo.phone != null ? regionInfo.phone : "";
    }

    /** The discount ticket chosen for the current payment, "" when none. */
    public String getPushTarget() {
        return selectedTicketId != null ? selectedTicketId : "";
    }

    public HttpProxyCacheServer getProxyServer() {
        // The server is made on first use and then reused, so there is one cache server per
        // process.
        if (proxyServer == null) {
            proxyServer = new HttpProxyCacheServer(this);
        }
        return proxyServer;
    }

    /** Saves the FCM registration token that FCMMessagingService receives. */
    public void storeFcmToken(String token) {
        // A null token is kept as "", so neither the field nor the stored value is ever null.
        fcmToken = token != null ? token : "";
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("fcm_token", fcmToken).apply();
    }

    /** Keeps the TWDD reward flag and customer id that a deep link carried, "" to clear them. */
    public void setTwddReward(String dflag, String custId) {
        // The time is written on every call, including a clearing call. loadDeeplinkPrefs reads it
        // back into storeTimestamp.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("twdd_dflag", dflag != null ? dflag : "")
                .putString("twdd_custid", custId != null ? custId : "")
                .putLong("twdd_time", System.currentTimeMillis())
                .apply();
    }

    /** Reads the deep link's reward flag and the time it was kept into the store* fields. */
    public void loadDeeplinkPrefs() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        storeRewardFlag = prefs.getString("twdd_dflag", "");
        // This is 0 when no deep link was ever kept.
        storeTimestamp = prefs.getLong("twdd_time", 0L);
    }

    /** The TWDD reward flag from the last deep link, "" when there is none. */
    public String getTwddRewardFlag() {
        // This reads straight from the preferences, so it reflects setTwddReward at once without
        // loadDeeplinkPrefs.
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("twdd_dflag", "");
    }

    /**
     * True when the deep link's reward flag is one of the config's disp_fee_dflag flags: such a
     * sampling ride is sent without the dispatch fee.
     */
    public boolean isSampling() {
        String flag = getTwddRewardFlag();
        // An empty flag never counts. A missing login config or flag list also gives false.
        return flag.length() > 0 && loginInfo != null && loginInfo.dispFeeFlags != null
                && loginInfo.dispFeeFlags.contains(flag);
    }

    /** The rider's "enable no-meter with meter pricing" choice, kept by the signing form. */
    public boolean allowsNoMeter() {
        // The literal names the PREFS file. The default true holds until the signing form saves a
        // choice.
        return getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("enableNoneMeter", true);
    }

    /** The texts of the call button's stop and pay-method prompts. */
    public unnamed.CallCarMessages getStopMessages() {
        // The messages are made on first use from this context and kept. getPayMsg returns the
        // same object.
        if (callCarMessages == null) {
            callCarMessages = new unnamed.CallCarMessages(this);
        }
        return callCarMessages;
    }

    public unnamed.CallCarMessages getPayMsg() {
        return getStopMessages();
    }

    public String getDiscountCardName() {
        return discountCardName != null ? discountCardName : "";
    }

    public String getTwddCustId() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("twdd_custid", "");
    }

    /** The text of each VVIP virtual coupon that an auto condition offers, by call flag; none until set. */
    public LinkedHashMap<String, String> autoCouponMap;

    public LinkedHashMap<String, String> getAutoCouponMap() {
        // This is null until a caller sets autoCouponMap.
        return autoCouponMap;
    }

    /** Why a coupon can't be used here, by call flag: the fail message of the login's coupon switch. */
    public LinkedHashMap<String, String> getRegionCouponMap() {
        // Each call builds a new map of every switch group's fail message, keyed by couponId. A
        // repeated couponId keeps the last message at its first position.
        LinkedHashMap<String, String> messages = new LinkedHashMap<>();
        if (loginInfo != null && loginInfo.couponSwitches != null) {
            for (HashMap<String, CouponPolicy> policies : loginInfo.couponSwitches.values()) {
                for (CouponPolicy policy : policies.values()) {
                    messages.put(policy.couponId, policy.failMessage);
                }
            }
        }
        return messages;
    }

    /** Fetches the member's coupons ("C" list) in the background into couponList. */
    public void loadCouponList() {
        CouponTask2 task = new CouponTask2(this, result -> {
            // A null result, meaning failure, leaves the old list in place.
            if (result != null) {
                couponList = result;
            }
        });
        // Each call has its own executor, so two loads may overlap, and whichever finishes last
        // sets couponList.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new CouponTask2.CouponQuery("C"));
    }

    /** Advertisements (per placement) and title-bar images shared by the screens. */
    public static final class AdState {
        public ArrayList<AdvertisementDatas> advertisements;
        public ArrayList<AdvertisementDatas> popupAds;
        public ArrayList<AdvertisementDatas> benefitAds;
        public ArrayList<AdvertisementDatas> haveCarMapAds;
        public ArrayList<AdvertisementDatas> haveCarComingAds;
        public ArrayList<AdvertisementDatas> haveCarOnCarAds;
        public ArrayList<AdvertisementDatas> dispatchAds;
        public ArrayList<AdvertisementDatas> bookingAds;
        /** Title-bar background image URLs; null until FirstPageBannerTask loads them. */
        public String[] skinUrls;
    }

    /** A web page address kept for the in-app browser's "previous page". */
    public static final class WebLink {
        public String url = "";
    }

    /** Values that a push or deep link hands to the pay screens. */
    public static final class PushParams {
        public String accountId = "";
        public String signingBillNo = "";
    }
}
