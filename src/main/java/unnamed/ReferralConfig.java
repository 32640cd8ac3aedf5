/*
 * Holds referral, coupon, wallet and promotion settings. The no-argument constructor seeds values
 * from the "Recommend" shared preferences and fixed defaults. The JSON constructor builds on that:
 * it copies most settings from an optional base, overrides them from the server's "param" object,
 * saves a subset back to the same preferences and reads thresholds from "ref_para". Last, it
 * replaces the three promo lists with fixed texts. fillCouponUrl later expands placeholders in
 * mailBody with referCode and activityId.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReferralConfig {
    public final String defaultShareUrl = "https://m.ride.example/@@REFER_CODE@@";
    public final String altShareUrl = "https://m.cab.example/@@REFER_CODE@@";
    public final String firstMirrorUrl = "https://m1.ride.example/@@REFER_CODE@@";
    public final String secondMirrorUrl = "https://m2.ride.example/@@REFER_CODE@@";
    public final String thirdMirrorUrl = "https://m3.ride.example/@@REFER_CODE@@";
    public String activityId;
    public String discountDesc;
    public String drvRedCopyId;
    public String emailVerifiedCouponMsg;
    public String emailVerifiedCouponTitle;
    public String emailVerifiedMsg;
    public String emailVerifiedTitle;
    public String firstLoginActivityId;
    public String firstLoginPushMsg;
    public String firstLoginPushTitle;
    public String firstLoginRecommendCode;
    public String firstOpenCoupon;
    public String firstOpenCouponMsg;
    public String firstOpenCouponNum;
    public String firstOpenCouponTitle;
    public String mailBody;
    public String recommTitle;
    public String refCopyDesc;
    public String refCopyId;
    /**
     * Loaded from the "code" preference; neither constructor assigns it from JSON or base, and it
     * is saved back unchanged.
     */
    public String referCode;
    /**
     * Falls back to "vvip" when the preference is missing, and no code here saves it.
     */
    public String referLevel;
    public boolean emailMust;
    public String notFoundPageText;
    public String refer5Url;
    public String qrDesc;
    public String purse;
    public String webPayUrl;
    public String epurseName;
    public String epurseDesc;
    public String epurseHelp;
    public String paymvpnEbill;

    /**
     * The constructor takes the title first and the text second, which is the reverse of the field
     * order.
     */
    public static final class PromoItem {
        public final String text;
        public final String title;

        public PromoItem(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    public ArrayList<PromoItem> pickupList;
    public ArrayList<PromoItem> referPickupList;
    public ArrayList<PromoItem> referTempPickupList;
    /**
     * The four thresholds default to 3, 7, 5 and 7, and widDays to 30, in both constructors and in
     * the ref_para fallbacks.
     */
    public int gachaWarnWid;
    public int gachaStopWid;
    public int meterWarnWid;
    public int meterStopWid;
    public int widDays;
    public boolean refChk;
    public String extraTitle;
    public String extraMessage;
    public String extraDesc;
    public String extraLabel;
    public String extraNote;
    /**
     * shareText and copyText start as "" and nothing here assigns them after that.
     */
    public String shareText;
    public String copyText;
    /** Set by ReferMessageTask from the refer message service. */
    public String curb = "";
    public String title = "";
    public String gachaTitle = "";
    public String gachaWarnMessage = "";
    public String gachaStopMessage = "";
    public String meterWarnMessage = "";
    public String meterStopMessage = "";
    public String memberReferMessage = "";
    public String referMessage = "";
    public String referMessageTitle = "";
    public String superCoupon = "";
    /** "y" when the refer prompt's second button offers to change the car instead of closing. */
    public String changeCar = "";
    /**
     * Stays false unless set from outside this class.
     */
    public boolean showLoginSuccess;

    /**
     * Reads TaxiApp.instance, so it must run after the application object exists.
     */
    public ReferralConfig() {
        SharedPreferences sharedPreferences = TaxiApp.instance.getSharedPreferences("Recommend", Context.MODE_PRIVATE);
        referCode = sharedPreferences.getString("code", "");
        activityId = sharedPreferences.getString("activityId", "");
        recommTitle = sharedPreferences.getString("title", "");
        mailBody = sharedPreferences.getString("body", "");
        firstLoginActivityId = sharedPreferences.getString("firstLoginActivityId", "");
        firstLoginPushTitle = sharedPreferences.getString("firstLoginPushTitle", "");
        firstLoginPushMsg = sharedPreferences.getString("firstLoginPushMsg", "");
        firstLoginRecommendCode = sharedPreferences.getString("firstLoginRecommendCode", "");
        emailMust = false;
        emailVerifiedTitle = "";
        emailVerifiedMsg = "";
        emailVerifiedCouponTitle = "";
        emailVerifiedCouponMsg = "";
        firstOpenCoupon = "";
        firstOpenCouponNum = "";
        firstOpenCouponTitle = "";
        firstOpenCouponMsg = "";
        refCopyId = sharedPreferences.getString("refCopyId", "");
        refCopyDesc = "";
        drvRedCopyId = sharedPreferences.getString("drvRedCopyId", "");
        refer5Url = "";
        System.currentTimeMillis();
        discountDesc = "";
        shareText = "";
        copyText = "";
        notFoundPageText = "";
        extraTitle = "";
        extraMessage = "";
        extraDesc = "";
        extraLabel = "";
        extraNote = "";
        // This is the only preference read that has a non-empty fallback.
        referLevel = sharedPreferences.getString("referLevel", "vvip");
        referPickupList = new ArrayList<>();
        pickupList = new ArrayList<>();
        referTempPickupList = new ArrayList<>();
        gachaWarnWid = 3;
        gachaStopWid = 7;
        meterWarnWid = 5;
        meterStopWid = 7;
        widDays = 30;
        refChk = false;
    }

    /**
     * Evaluation order matters: first this() loads the preferences, then base overrides them, then
     * "param" overrides both. The lists are replaced at the end.
     */
    public ReferralConfig(JSONObject paramsJson, ReferralConfig base) {
        // Runs first so that, when base is null, the preference values act as the fallbacks for
        // the optString calls below.
        this();
        PromoItem item;
        // The copy leaves out referCode, referLevel, widDays, the lists and the message strings,
        // so those keep the values set by this().
        if (base != null) {
            activityId = base.activityId;
            recommTitle = base.recommTitle;
            mailBody = base.mailBody;
            firstLoginActivityId = base.firstLoginActivityId;
            firstLoginPushTitle = base.firstLoginPushTitle;
            firstLoginPushMsg = base.firstLoginPushMsg;
            firstLoginRecommendCode = base.firstLoginRecommendCode;
            emailMust = base.emailMust;
            emailVerifiedTitle = base.emailVerifiedTitle;
            emailVerifiedMsg = base.emailVerifiedMsg;
            emailVerifiedCouponTitle = base.emailVerifiedCouponTitle;
            emailVerifiedCouponMsg = base.emailVerifiedCouponMsg;
            firstOpenCoupon = base.firstOpenCoupon;
            firstOpenCouponNum = base.firstOpenCouponNum;
            firstOpenCouponTitle = base.firstOpenCouponTitle;
            firstOpenCouponMsg = base.firstOpenCouponMsg;
            notFoundPageText = base.notFoundPageText;
            qrDesc = base.qrDesc;
            purse = base.purse;
            webPayUrl = base.webPayUrl;
            refer5Url = base.refer5Url;
            epurseName = base.epurseName;
            epurseDesc = base.epurseDesc;
            epurseHelp = base.epurseHelp;
            paymvpnEbill = base.paymvpnEbill;
            discountDesc = base.discountDesc;
            refCopyId = base.refCopyId;
            refCopyDesc = base.refCopyDesc;
            drvRedCopyId = base.drvRedCopyId;
            gachaWarnWid = base.gachaWarnWid;
            gachaStopWid = base.gachaStopWid;
            meterWarnWid = base.meterWarnWid;
            meterStopWid = base.meterStopWid;
            refChk = base.refChk;
        }
        try {
            // getJSONObject throws if "param" is missing. The whole block is then skipped, nothing
            // is saved, and every field keeps its base or preference value.
            JSONObject param = paramsJson.getJSONObject("param");
            // optString with a fallback keeps the earlier value when the key is absent.
            activityId = param.optString("recomm_activityId", activityId);
            // Has no fallback, so a missing key sets recommTitle to "" even if base had a value.
            recommTitle = param.optString("recomm_title");
            // Turns each two-character backslash-n sequence into a real newline, so "Hi\\nThere"
            // becomes two lines.
            mailBody = param.optString("mail_body", mailBody).replace("\\n", "\n");
            firstLoginActivityId = param.optString("firstOpenActivityId", firstLoginActivityId);
            // "title%message", or only a message
            String[] split = param.optString("firstOpenPushMsg", "").replace("\\n", "\n").split("%");
            // "Ride%Welcome" gives the title "Ride" and the message "Welcome". "Welcome" or "Hi%"
            // give an empty title with the message "Welcome" or "Hi". In "a%b%c" the part after
            // the second % is dropped.
            if (split.length >= 2) {
                firstLoginPushTitle = split[0];
                firstLoginPushMsg = split[1];
            } else {
                firstLoginPushTitle = "";
                firstLoginPushMsg = split[0];
            }
            firstLoginRecommendCode = param.optString("referCode", firstLoginRecommendCode);
            // From here on most keys fall back to false or "" rather than the base value, so a key
            // missing from the server clears what base supplied.
            emailMust = param.optBoolean("email_must", false);
            emailVerifiedTitle = param.optString("email_verified_title", "");
            emailVerifiedMsg = param.optString("email_verified_msg", "").replace("\\n", "\n");
            emailVerifiedCouponTitle = param.optString("email_verified_coupon_title", "");
            emailVerifiedCouponMsg = param.optString("email_verified_coupon_msg", "");
            firstOpenCoupon = param.optString("first_open_coupon", "");
            firstOpenCouponNum = param.optString("first_open_coupon_num", "");
            firstOpenCouponTitle = param.optString("first_open_coupon_title", "");
            firstOpenCouponMsg = param.optString("first_open_coupon_msg", "").replace("\\n", "\n");
            param.optString("first_open_coupon_color", "");
            // Unlike its neighbours, this one keeps the base value when the key is absent.
            notFoundPageText = param.optString("not_found_page_text", notFoundPageText);
            param.optString("QRname", "");
            qrDesc = param.optString("QRdesc", "");
            param.optString("QRmode", "");
            param.optString("QRhelp", "");
            purse = param.optString("paymvpn_purse", "");
            webPayUrl = param.optString("webpayurl", "");
            refer5Url = param.optString("refer5_url", "");
            epurseName = param.optString("epurse_name", "");
            epurseDesc = param.optString("epurse_desc", "");
            epurseHelp = param.optString("epurse_help", "");
            paymvpnEbill = param.optString("paymvpn_ebill", "");
            param.optString("new_recomm_title", "");
            discountDesc = param.optString("dicount_desc", "");
            param.optString("fb_name", "");
            // Looks first inside "param", then at the top level of paramsJson, and finally falls
            // back to ""; the next two lines follow the same order.
            refCopyId = param.optString("ref_copyid", paramsJson.optString("ref_copyid", ""));
            refCopyDesc = param.optString("ref_copydesc", paramsJson.optString("ref_copydesc", "")).replace("\\n", "\n");
            drvRedCopyId = param.optString("drv_red_copyid", paramsJson.optString("drv_red_copyid", ""));
            // Saves the same ten keys that the no-argument constructor reads, so the next new
            // ReferralConfig() starts from these values. This runs only if every step above
            // succeeded.
            TaxiApp.instance.getSharedPreferences("Recommend", Context.MODE_PRIVATE).edit().putString("code", referCode).putString("activityId", activityId).putString("refCopyId", refCopyId).putString("drvRedCopyId", drvRedCopyId).putString("title", recommTitle).putString("body", mailBody).putString("firstLoginActivityId", firstLoginActivityId).putString("firstLoginPushTitle", firstLoginPushTitle).putString("firstLoginPushMsg", firstLoginPushMsg).putString("firstLoginRecommendCode", firstLoginRecommendCode).apply();
        } catch (Exception unused) {
            // Fields assigned before the failure keep their new values, and later ones keep their
            // base or preference values.
            CrashlyticsLogger.logDefault();
        }
        // When ref_para exists, a key missing from it resets that threshold to its default. For
        // example, a base gachaWarnWid of 4 becomes 3 if gacha_warn_wid is absent.
        if (paramsJson.has("ref_para")) {
            JSONObject refPara = paramsJson.optJSONObject("ref_para");
            refChk = refPara.optBoolean("ref_chk", false);
            widDays = refPara.optInt("wid_days", 30);
            gachaWarnWid = refPara.optInt("gacha_warn_wid", 3);
            gachaStopWid = refPara.optInt("gacha_stop_wid", 7);
            meterWarnWid = refPara.optInt("meter_warn_wid", 5);
            meterStopWid = refPara.optInt("meter_stop_wid", 7);
        }
        this.pickupList = parsePromoList(paramsJson.optJSONArray("pkup"));
        this.referPickupList = parsePromoList(paramsJson.optJSONArray("refer_pkup"));
        this.referTempPickupList = parsePromoList(paramsJson.optJSONArray("refer_temp_pkup"));
        // the parsed lists are replaced by fixed promo texts
        ArrayList<PromoItem> pickups = new ArrayList<>();
        pickupList = pickups;
        // Each list gets two fixed items whose titles differ but whose texts are identical.
        item = new PromoItem("🔥VVIP推薦賺獎金", "\uD83D\uDE95品牌大使介紹新朋友註冊App，朋友每次叫車並上車，您得獎金20元\uD83D\uDCB8，即時入帳，可查詢。\uD83D\uDC47");
        pickups.add(item);
        item = new PromoItem("🔥推薦朋友賺被動收入", "\uD83D\uDE95品牌大使介紹新朋友註冊App，朋友每次叫車並上車，您得獎金20元\uD83D\uDCB8，即時入帳，可查詢。\uD83D\uDC47");
        pickups.add(item);
        ArrayList<PromoItem> referPickups = new ArrayList<>();
        referPickupList = referPickups;
        item = new PromoItem("🔥您還不能用75、82折嗎？", "\uD83D\uDE95只要介紹五個新朋友註冊叫車App。就可以享受超級會員的優待，不用券，也能享受75折、82折。\uD83D\uDC47");
        referPickups.add(item);
        item = new PromoItem("🔥您能用75、82折更省錢", "\uD83D\uDE95只要介紹五個新朋友註冊叫車App。就可以享受超級會員的優待，不用券，也能享受75折、82折。\uD83D\uDC47");
        referPickups.add(item);
        ArrayList<PromoItem> referTempPickups = new ArrayList<>();
        referTempPickupList = referTempPickups;
        item = new PromoItem("🔥想搭車不用錢嗎？", "\uD83D\uDE95介紹新朋友註冊App，朋友每次叫車並上車，您得獎金20元\uD83D\uDCB8，即時入帳，可查詢。\uD83D\uDC47");
        referTempPickups.add(item);
        item = new PromoItem("🔥介紹好友搭車省更多", "\uD83D\uDE95介紹新朋友註冊App，朋友每次叫車並上車，您得獎金20元\uD83D\uDCB8，即時入帳，可查詢。\uD83D\uDC47");
        referTempPickups.add(item);
    }

    /**
     * A null array gives an empty list and never null, and elements that are not objects are
     * skipped. Missing keys become "". For example, [{"title":"A"}, 5] gives one item with the
     * title "A" and an empty text.
     */
    public static ArrayList<PromoItem> parsePromoList(JSONArray arr) {
        ArrayList<PromoItem> items = new ArrayList<>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject element = arr.optJSONObject(i);
                if (element != null) {
                    items.add(new PromoItem(element.optString("title"), element.optString("text")));
                }
            }
        }
        return items;
    }

    public final String fillCouponUrl(String type) {
        String body = mailBody;
        if (body.contains("@@REFER_CODE@@")) {
            return body.replace("@@REFER_CODE@@", referCode);
        }
        if (body.contains("@@COUPON_NO@@")) {
            // A null type throws here, but only when the body holds @@COUPON_NO@@ and no
            // @@REFER_CODE@@.
            type.getClass();
            switch (type) {
                // The named types swap a fixed coupon URL for one of the templates above and then
                // fill in its referral code. If the body lacks that exact URL, neither replace
                // changes it and @@COUPON_NO@@ stays.
                case "173":
                    return body.replace("https://discounts.cab.example/promocode/@@COUPON_NO@@", altShareUrl).replace("@@REFER_CODE@@", referCode);
                case "178":
                    return body.replace("https://cp.ride.example/promocode/@@COUPON_NO@@", defaultShareUrl).replace("@@REFER_CODE@@", referCode);
                case "mtaxi":
                    return body.replace("https://cp.ride.example/promocode/@@COUPON_NO@@", firstMirrorUrl).replace("@@REFER_CODE@@", referCode);
                case "ataxi":
                    return body.replace("https://cp.ride.example/promocode/@@COUPON_NO@@", secondMirrorUrl).replace("@@REFER_CODE@@", referCode);
                case "ftaxi":
                    return body.replace("https://cp.ride.example/promocode/@@COUPON_NO@@", thirdMirrorUrl).replace("@@REFER_CODE@@", referCode);
                default:
                    // Any other type fills in activityId, a slash and referCode; activityId "A7"
                    // with referCode "X1" gives "A7/X1".
                    return body.replace("@@COUPON_NO@@", activityId + "/" + referCode);
            }
        }
        // A body with neither placeholder is returned as it is.
        return body;
    }

    public final String getCopyText() {
        return this.copyText;
    }

    public final String getChangeCar() {
        return this.changeCar;
    }

    public final String getReferCode() {
        return this.referCode;
    }

    public final String getShareText() {
        return this.shareText;
    }
}
