/*
 * Builds the call-car settings object from one server JSON response, in three layers: hard-coded
 * defaults, then the values of an earlier instance when one is passed, then every key the JSON
 * actually contains. Most settings are public fields read directly by callers, with a few getters
 * over the same fields. The service list is also written to the "PickTeam" shared preferences
 * under "service" and read back when the response's "service" value is not an object. Construction
 * reads TaxiApp.instance for the app type string resource, the package name and preferences, so
 * the application instance must exist first.
 */
package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Business;
import com.obtetec.gettaxi.data.BusySwitch;
import com.obtetec.gettaxi.data.NoCarSwitch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each response yields a new instance built on the previous one; lists and maps taken from that
 * instance are shared by reference, not copied, so changing one in place also changes it in the
 * older instance.
 */
public final class CallCarConfig {
    /**
     * Stays null until a response contains "in_dispatch_button"; from then on it is non-null, even
     * when that value is not an object and every field is left null.
     */
    public InDispatchButton inDispatchButton;

    public String safeRideEnable;

    /**
     * Defaults to 1000 metres; nearDistance is the lower end of the same band.
     */
    public int mapGpsDistance;
    /**
     * Sorted with Collections.sort after each parse; stays null when neither this response nor the
     * previous instance supplied a list.
     */
    public ArrayList<ServiceItem> services;
    public int rideCepDur;
    /**
     * Defaults to the seven strings "0" to "180" in steps of 30; replaced only by a valid
     * "tipListV2".
     */
    public ArrayList<String> tipList;
    public String cancelMsg;
    public String abortMsg;
    public String lateCancelMsg ;
    public String noshowStopMsg;
    public String cancelStopMsg;
    public String safeRideUrl;
    public String safeRideSubject;
    /**
     * Outer key is the coupon id, inner key the timeslot; a later entry with the same id and
     * timeslot replaces the earlier one.
     */
    public HashMap<String, HashMap<String, CouponPolicy>> couponSwitches;
    public String latecancelStopMsg;
    public String paySupportOffsetMsg;
    public String offsetNotSupportPayMsg;
    public String taoyuanPregnantAlert;

    public ArrayList<Business> businesses;
    /**
     * The call-car membership (MemberGroup) that LoginHelper.initSession sets in the call-car
     * app; null in the other app types.
     */
    public MemberGroup callcarInfo;
    /** Most works a member may have at once; 0 means no limit. */
    public int maxWorks;
    public boolean pkupAd;
    public int pkupDay;
    public String pkupTitle;
    public int adPkupDelay;
    public String referPkupTitle;
    public String pkupPageId;
    public String pkupPageUrl;
    public String onwayAlert;
    public String androidZendeskToken;
    public boolean appsflyerLoginEnable;

    public int historyAddrDist;
    public String purseMinusMsg;

    public String newDispFee;
    /**
     * Null unless "disp_fee_dflag" holds something other than an empty string or a single space.
     */
    public ArrayList<String> dispFeeFlags;

    public String faq;
    public String couponPrompt;

    public int historySavingCounts;
    /** Fewer stored rides than this skip the destination home for the map. */
    public int historyThreshold;
    public int baseSec;
    public int confirmSec;
    public int ridecepDurOnCar;
    public String bookingCarFoundMsg;
    public String busyMode;
    public boolean zendeskEnabled;
    public String bookingTerm;
    public int gpsDirection;
    public int gpsAgent;
    public String ebill;
    public String driverArrivedMsg;
    public String driverArrivedBwidMsg;
    public String driverHurryMsg;
    public String bwidDriverHurryMsg;
    public String driverAbandonMsg;
    public String bwidDriverAbandonMsg;
    public String csd;
    public String cancelTermMsg;
    public String bookingTermMsg;
    public String fixfareCallcarMsg;

    /**
     * Keyed by BusySwitch.getType(); for a repeated type the last entry wins.
     */
    public HashMap<String, BusySwitch> busySwitches;
    /**
     * Null until some response supplies a "nocar_switch" array; the "" key holds the switch that
     * lists no busy flags.
     */
    public HashMap<String, NoCarSwitch> nocarSwitches;
    /**
     * Both pay telephone fields take the same "payTelephone" key and differ only in their
     * defaults.
     */
    public String payTelephone;
    public String payTelephoneAlt;
    public String payHelp;
    public int callcarDuration;
    /**
     * Set only in the one package checked below, and only when "callcar_info" is stored; otherwise
     * null.
     */
    public MemberGroup accountInfo;
    public String showDrvFleetName;

    /**
     * Inner (non-static) class, so each button belongs to a CallCarConfig; start and end dates are
     * kept as "yyyy-MM-dd" strings and parsed on each call.
     */
    public final class InDispatchButton {
        public String display;
        public String color;
        public String action;
        public String target;
        public String startDate;
        public String endDate;

        /**
         * Returns midnight at the start of the given day in the default time zone, or null when
         * startDate is null, empty or does not parse, because any exception leaves cal null.
         */
        public final Date getStartDate() {
            Calendar cal = null;
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date startd = dateFormat.parse(this.startDate);
                cal = Calendar.getInstance();
                cal.setTime(startd);
            } catch(Exception ex) {
                // never mind
            }
            // The Calendar round trip returns a Date equal to the parsed one.
            return (cal!=null) ? cal.getTime() : null;
        }

        /**
         * Same parsing as getStartDate, so the result is the start of the end day, not its end;
         * null on a missing or unparseable endDate.
         */
        public final Date getEndDate() {
            Calendar cal = null;
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date startd = dateFormat.parse(this.endDate);
                cal = Calendar.getInstance();
                cal.setTime(startd);
            } catch(Exception ex) {
                // never mind
            }
            return (cal!=null) ? cal.getTime() : null;
        }
    }

    public String feeCancelMode;
    public String clrBusi;
    public int extcarAlertMode;
    public String extcarMeterAlert;
    public String extcarAlert;
    public String extcarHint;
    public String extcarMeterHint;

    public ArrayList<String> tipList2;

    public int liveActUpt;
    public int condFareExpireTm;
    /** Customer-service phone ("svc_phone1"); the pay telephone until the server sends one. */
    public String serviceTel;
    public String complaintUrl;
    /** City of the member's pick-ups, compared with a booking's remind city. */
    public String cityCode;
    public String reimbursePayApplyURl;
    /** Hides the estimated arrival time on the car-coming screen. */
    public boolean hideEstimate;
    /** "V0" selects the first version of the map API. */
    public String mapApiVersion;
    /** Set by HelpPagesFetchTask from the help pages. */
    public String customerServiceUrl;
    /** Seconds before the car-coming screen shows its call-center button. */
    public int callCsHintDelay;
    /**
     * Metres between the GPS position and a typed origin above which the rider is asked to check
     * the origin; mapGpsDistance is the upper bound of that band.
     */
    public int nearDistance;
    /** Metres from the pick-up point between which the car-coming screen offers the walking guide. */
    public int guideMinDistance;
    public int guideMaxDistance;

    /**
     * json must be non-null, since its keys are read without a check; config may be null for the
     * first build, when only the defaults below apply.
     */
    public CallCarConfig(JSONObject json, CallCarConfig config) {

        // Default Chinese texts for the cancel and suspension prompts, used until the previous
        // instance or the response replaces them.
        this.cancelMsg = "叫到車後取消多次，會被停APP叫車14天。";
        this.abortMsg = "派車中取消多次，會影響您未來APP派車權益。";
        this.lateCancelMsg = "派到車輛超過3分鐘才按取消鍵，收「出車費$20元」，補償司機白跑損失，懇請一起體諒司機辛勞。";
        this.noshowStopMsg = "因之前叫車成功後沒上車，您App停用至";
        this.cancelStopMsg = "確定取消嗎? 多次取消，司機不敢接這個地點叫車。當然不搭，還是要取消，避滿司機白跑，感謝您體諒司機辛勞。";
        this.latecancelStopMsg = "司機還沒到嗎? 要不要先按鍵與司機通話? 取消後如需用車，請重叫。您取消後，依照規定司機未到是信用不好，系統會停止派車給司機。";

        this.mapGpsDistance = 1000;
        this.rideCepDur = 5;
        this.ridecepDurOnCar = 5;
        this.tipList = new ArrayList<String>(6);
        // Seven steps: 0, 30, 60, 90, 120, 150, 180.
        for (int i = 0; i <= 180; i += 30) {
            tipList.add(String.valueOf(i));
        }
        safeRideSubject = "安心乘車訊息發送方式:";
        this.safeRideUrl = "";
        this.couponSwitches = new HashMap<String, HashMap<String, CouponPolicy>>();

        busySwitches = new HashMap<String, BusySwitch>();
        // The pay number is chosen by the appTypeNew string resource; any type not listed gets the
        // default number.
        switch (TaxiApp.instance.getString(R.string.appTypeNew)) {
            case "123":
                payTelephone = "0277100360";
                break;
            case "173":
                payTelephone = "0277100766";
                break;
            case "168":
                payTelephone = "033982832";
                break;
            default:
                payTelephone = "55178";
                break;
        }
        payHelp = "";
        this.callcarDuration = 8;
        // Only in this package, and only when membership data is stored, is the booking duration
        // taken from the stored membership; a parse failure leaves accountInfo null and
        // callcarDuration at 8.
        if ("com.obtetec.callcar".equals(TaxiApp.instance.getPackageName()) && TaxiApp.instance.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).contains("callcar_info")) {
            try {
                String info = TaxiApp.instance.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("callcar_info", "");
                accountInfo = new MemberGroup(new JSONObject(info), false);
                this.callcarDuration = accountInfo.duration;
            } catch (Exception e) {
                // do nothing
            }

        }
        showDrvFleetName = "N";
        faq = "";
        ebill = "";
        historyAddrDist = 0;
        purseMinusMsg = "";
        newDispFee = "0";
        dispFeeFlags = null;
        couponPrompt = "";
        safeRideEnable = "";
        // Same choice as above but without the "168" case, so that type falls back to the default
        // number here.
        switch (TaxiApp.instance.getString(R.string.appTypeNew)) {
            case "123":
                payTelephoneAlt = "0277100360";
                break;
            case "173":
                payTelephoneAlt = "0277100766";
                break;
            default:
                payTelephoneAlt = "55178";
                break;
        }

        this.inDispatchButton = null;

        this.historySavingCounts = 100;

        this.baseSec = 3;
        this.confirmSec = 12;

        this.bookingCarFoundMsg = "";

        this.busyMode = "V0";
        this.zendeskEnabled = false;

        this.bookingTerm = "";

        this.gpsDirection = 0;
        this.gpsAgent=0;

        this.pkupAd = false;
        this.pkupDay = 2;

        this.pkupPageId = "";
        this.pkupPageUrl = "";

        this.onwayAlert = "";
        this.paySupportOffsetMsg = "您所選支付工具，與好孕券不能共用，如確認用好孕券，會更改餘額支付為現金";
        this.offsetNotSupportPayMsg = "您所選支付工具，與好孕券不能共用，如確認要改支付，會先取消好孕券";
        this.taoyuanPregnantAlert = "";
        this.androidZendeskToken = "";
        this.appsflyerLoginEnable = false;

        this.driverArrivedMsg = "";

        this.cancelTermMsg = "";
        this.bookingTermMsg = "";

        this.feeCancelMode = "";
        this.clrBusi ="";
        this.extcarAlertMode = 3;
        this.extcarMeterAlert = "";
        this.fixfareCallcarMsg = "";
        this.extcarAlert = "";
        this.extcarHint = "";
        this.extcarMeterHint = "";

        this.adPkupDelay = 10;
        this.liveActUpt = 15;
        this.condFareExpireTm = 300;
        // Starts equal to the default pay number; "svc_phone1" or the previous instance can
        // replace it.
        this.serviceTel = payTelephone;
        this.complaintUrl = "";
        this.cityCode = "";
        this.reimbursePayApplyURl = "";
        this.mapApiVersion = "";
        this.customerServiceUrl = "";
        this.callCsHintDelay = 30;
        this.nearDistance = 500;
        this.guideMinDistance = 0;
        this.guideMaxDistance = 0;
        // Copies the previous instance's values over the defaults. Fields missing from this block,
        // such as the driver messages, the term messages, feeCancelMode and tipList2, keep only
        // what the current response gives.
        if (config != null) {
            this.serviceTel = config.serviceTel;
            this.complaintUrl = config.complaintUrl;
            this.cityCode = config.cityCode;
            this.reimbursePayApplyURl = config.reimbursePayApplyURl;
            this.hideEstimate = config.hideEstimate;
            this.mapApiVersion = config.mapApiVersion;
            this.customerServiceUrl = config.customerServiceUrl;
            this.callCsHintDelay = config.callCsHintDelay;
            this.nearDistance = config.nearDistance;
            this.guideMinDistance = config.guideMinDistance;
            this.guideMaxDistance = config.guideMaxDistance;
            this.services = config.services;
            this.businesses = config.businesses;
            this.callcarInfo = config.callcarInfo;
            this.maxWorks = config.maxWorks;
            cancelMsg = config.cancelMsg;
            abortMsg = config.abortMsg;
            this.lateCancelMsg = config.lateCancelMsg;
            this.noshowStopMsg = config.noshowStopMsg;
            this.cancelStopMsg = config.cancelStopMsg;
            this.latecancelStopMsg = config.latecancelStopMsg;
            this.mapGpsDistance = config.mapGpsDistance;
            this.rideCepDur = config.rideCepDur;
            this.ridecepDurOnCar = config.ridecepDurOnCar;
            this.tipList = config.tipList;
            this.safeRideSubject = config.safeRideSubject;
            this.safeRideUrl = config.safeRideUrl;
            this.couponSwitches = config.couponSwitches;
            this.busySwitches = config.busySwitches;
            this.nocarSwitches = config.nocarSwitches;
            this.payTelephone = config.payTelephone;
            this.payHelp = config.payHelp;
            this.callcarDuration = config.callcarDuration;
            // In that package with stored membership data, the previous instance's accountInfo
            // replaces the one just read from storage, even when the previous one is null.
            if ("com.obtetec.callcar".equals(TaxiApp.instance.getPackageName()) && TaxiApp.instance.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).contains("callcar_info")) {
                try {

                    this.accountInfo = config.accountInfo;
                    this.callcarDuration = config.callcarDuration;
                } catch (Exception e) {
                    // do nothing
                }
            }
            this.showDrvFleetName = config.showDrvFleetName;
            this.faq = config.faq;
            this.csd = config.csd;
            this.ebill = config.ebill;
            this.historyAddrDist = config.historyAddrDist;
            this.purseMinusMsg = config.purseMinusMsg;
            this.newDispFee = config.newDispFee;
            this.dispFeeFlags = config.dispFeeFlags;
            this.couponPrompt = config.couponPrompt;
            this.safeRideEnable = config.safeRideEnable;
            this.payTelephoneAlt = config.payTelephoneAlt;
            this.inDispatchButton = config.inDispatchButton;
            this.historySavingCounts = config.historySavingCounts;
            this.historyThreshold = config.historyThreshold;
            this.baseSec = config.baseSec;
            this.confirmSec = config.confirmSec;
            this.bookingCarFoundMsg = config.bookingCarFoundMsg;
            this.busyMode = config.busyMode;
            this.zendeskEnabled = config.zendeskEnabled;
            this.bookingTerm = config.bookingTerm;
            this.gpsDirection = config.gpsDirection;
            this.gpsAgent=config.gpsAgent;

            this.pkupAd = config.pkupAd;
            this.pkupDay = config.pkupDay;
            this.pkupTitle = config.pkupTitle;
            this.referPkupTitle = config.referPkupTitle;

            this.pkupPageId = config.pkupPageId;
            this.pkupPageUrl = config.pkupPageUrl;

            this.onwayAlert = config.onwayAlert;
            this.paySupportOffsetMsg = config.paySupportOffsetMsg;
            this.offsetNotSupportPayMsg = config.offsetNotSupportPayMsg;
            this.taoyuanPregnantAlert = config.taoyuanPregnantAlert;
            this.androidZendeskToken = config.androidZendeskToken;

            this.appsflyerLoginEnable = config.appsflyerLoginEnable;

            this.clrBusi = config.clrBusi;
            this.extcarAlertMode = config.extcarAlertMode;
            this.extcarMeterAlert = config.extcarMeterAlert;
            this.fixfareCallcarMsg = config.fixfareCallcarMsg;
            this.extcarAlert = config.extcarAlert;

            this.adPkupDelay = config.adPkupDelay;
            this.extcarHint = config.extcarHint;
            this.extcarMeterHint = config.extcarMeterHint;

            this.liveActUpt = config.liveActUpt;
            this.condFareExpireTm = config.condFareExpireTm;
        }

        // When "service" is absent, services keeps the previous instance's list. When it is
        // present but not an object, the stored copy is parsed instead; any failure there, or an
        // empty stored object, leaves one default ServiceItem.
        if (json.has("service")) {
            JSONObject sobjs = json.optJSONObject("service");
            if (sobjs == null) {
                try {
                    String info = TaxiApp.instance.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("service", null);
                    sobjs = new JSONObject(info);
                    if(sobjs.length() <=0) {
                        // nothing stored: fall back to a single default service without re-saving
                        services =  new ArrayList<ServiceItem>(Collections.singletonList(new ServiceItem()));
                        sobjs = null;
                    }
                }
                catch (Exception e){
                    services =  new ArrayList<ServiceItem>(Collections.singletonList(new ServiceItem()));
                }

            }
            // An entry that fails to parse is logged and skipped; if none parse, one default
            // ServiceItem is used. The raw object is still stored for later fallback, written
            // asynchronously by apply().
            if(sobjs != null) {
                services = new ArrayList<ServiceItem>(sobjs.length());
                for (Iterator<String> itr = sobjs.keys(); itr.hasNext(); ) {
                    String key = itr.next();
                    try {
                        JSONObject sobj = sobjs.getJSONObject(key);
                        services.add(new ServiceItem(sobj));
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                }
                if (services.size() == 0)
                    services = new ArrayList<ServiceItem>(Collections.singletonList(new ServiceItem()));
                TaxiApp.instance.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("service", sobjs.toString()).apply();
                // getFirstService depends on this order, since it returns index 0 of the sorted
                // list.
                Collections.sort(services);
            }
        }

        // Runs whether or not "business" is present, so the previous instance's list is replaced
        // by whatever initByJsonArray gives for a missing array.
        this.businesses = Business.initByJsonArray(json.optJSONArray("business"));

        if (json.has("cancel_msg")) {
            // Turns the two-character sequence backslash-n from the server into a real line break;
            // abort_msg below gets no such conversion.
            cancelMsg = json.optString("cancel_msg", cancelMsg).replace("\\n", "\n");
        }
        if (json.has("late_cancel_msg")) {
            this.lateCancelMsg = json.optString("late_cancel_msg", this.lateCancelMsg).replace("\\n", "\n");
        }
        if (json.has("abort_msg")) {
            abortMsg = json.optString("abort_msg", abortMsg);
        }
        if (json.has("noshow_stop_msg")) {
            this.noshowStopMsg = json.optString("noshow_stop_msg", this.noshowStopMsg).replace("\\n", "\n");
        }
        if (json.has("cancel_stop_msg")) {
            this.cancelStopMsg = json.optString("cancel_stop_msg", this.cancelStopMsg).replace("\\n", "\n");
        }

        if (json.has("latecancel_stop_msg")) {
            this.latecancelStopMsg = json.optString("latecancel_stop_msg", this.latecancelStopMsg).replace("\\n", "\n");
        }
        if (json.has("map_gps_distance")) {
            // optInt keeps the current value when the key holds something that is not a number.
            this.mapGpsDistance = json.optInt("map_gps_distance", mapGpsDistance);
        }
        if (json.has("ride_cep_dur")) {
            this.rideCepDur = json.optInt("ride_cep_dur", rideCepDur);
        }
        if (json.has("ridecep_dur_on_car")) {
            this.ridecepDurOnCar = json.optInt("ridecep_dur_on_car", ridecepDurOnCar);
        }

        ridecepDurOnCar = 5;

        if (json.has("changeCardEnable")) {
            boolean changeCardEnable = json.optBoolean("changeCardEnable");
        }
        if (json.has("mmp")) {
            String mmp = json.optString("mmp");
        }

        // Both groups must be present; each expands start to end inclusive by step, e.g. start 0,
        // end 100, step 20 gives 0, 20, 40, 60, 80, 100. A step of 0, end below start, or a group
        // that is not an object throws and is logged, and tipList may already have been replaced
        // when group two fails.
        if (json.has("tipListV2")) {
            JSONArray tipConfigs = json.optJSONArray("tipListV2");
            if (tipConfigs != null && tipConfigs.length() >= 2) {
                try {
                    JSONObject tipGroup1 = tipConfigs.optJSONObject(0);
                    int start1 = tipGroup1.optInt("start");
                    int end1 = tipGroup1.optInt("end");
                    int step1 = tipGroup1.optInt("step");
                    // One less than the element count; used only as the initial capacity.
                    int size1 = ((end1 - start1) / step1);
                    tipList = new ArrayList<>(size1);
                    for (int i = start1; i <= end1; i += step1) {
                        tipList.add(String.valueOf(i));
                    }

                    JSONObject tipGroup2 = tipConfigs.optJSONObject(1);
                    int start2 = tipGroup2.optInt("start");
                    int end2 = tipGroup2.optInt("end");
                    int step2 = tipGroup2.optInt("step");
                    int size2 = ((end2 - start2) / step2);
                    tipList2 = new ArrayList<>(size2);
                    for (int i = start2; i <= end2; i += step2) {
                        tipList2.add(String.valueOf(i));
                    }
                } catch (Exception ex) {
                    CrashlyticsLogger.logDefault();
                }
            }
        }

        if (json.has("safe_ride_subject")) {
            this.safeRideSubject = json.optString("safe_ride_subject", safeRideSubject);
        }

        if (json.has("safe_ride_url")) {
            this.safeRideUrl = json.optString("safe_ride_url", safeRideUrl);
        }

        // The same key also sets payTelephoneAlt further down.
        if (json.has("payTelephone")) {
            this.payTelephone = json.optString("payTelephone", payTelephone);
        }


        // A value that is not an array empties the map; entries that are not objects, or whose
        // CouponPolicy throws JSONException, are skipped.
        if (json.has("coupon_switch")) {

            JSONArray coupons = json.optJSONArray("coupon_switch");
            if (coupons == null) {
                couponSwitches = new HashMap<String, HashMap<String, CouponPolicy>>();
            } else {
                int length = coupons.length();
                couponSwitches = new HashMap<>();
                for (int i = 0; i < length; i++) {
                    if (coupons.optJSONObject(i) != null) {
                        try {
                            JSONObject obj = coupons.optJSONObject(i);
                            CouponPolicy couponPolicy = new CouponPolicy(obj);
                            String couponId = couponPolicy.couponId;
                            HashMap<String, CouponPolicy> timeslotPolicies = new HashMap<>();
                            if (couponSwitches.get(couponId) != null) {
                                timeslotPolicies = couponSwitches.get(couponId);
                            }
                            timeslotPolicies.put(couponPolicy.timeslot, couponPolicy);
                            couponSwitches.put(couponId, timeslotPolicies);
                        }catch (JSONException ex) { // eat
                        }
                    }
                }
            }
        }

         // A value that is not an array empties the map; an entry that fails is logged with its
         // raw text and skipped.
         if (json.has("busy_switch")) {
            JSONArray busies = json.optJSONArray("busy_switch");
            if (busies == null) {
                busySwitches = new HashMap<>();
            } else {
                int length = busies.length();
                busySwitches = new HashMap<>(length);
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject busy = busies.getJSONObject(i);
                        BusySwitch bs = new BusySwitch(busy);
                        busySwitches.put(bs.getType(), bs);
                    } catch (Exception ex) { // eat
                        CrashlyticsLogger.logMessages("busy switch", busies.optString(i));
                    }
                }
            }
        }

        // A value that is not an array keeps the previous map. Any failure stops the loop but
        // keeps the entries already put.
        if (json.has("nocar_switch")){
            JSONArray nocars = json.optJSONArray("nocar_switch");
            if(nocars != null){
                try {
                    int length = nocars.length();
                    nocarSwitches = new HashMap<>(length);

                    for (int i = 0; i < length; i++) {
                        JSONObject nocar = nocars.optJSONObject(i);
                        NoCarSwitch nocarSwitch = new NoCarSwitch(nocar);

                        // one entry per busy flag, or "" when there are none
                        JSONArray busyFlag = nocars.optJSONObject(i).optJSONArray("busyFlag");
                        if (busyFlag  == null || busyFlag.length() <= 0){
                            nocarSwitches.put("", nocarSwitch);
                        }else {
                            // e.g. busyFlag ["A","B"] stores the same switch under both "A" and
                            // "B".
                            for(int j = 0; j < busyFlag.length(); j++){
                                nocarSwitches.put(busyFlag.optString(j), nocarSwitch);
                            }
                        }
                    }
                }catch (Exception ex){
                    // eat
                }
            }
        }

        if (json.has("payHelp")) {
            this.payHelp = json.optString("payHelp", payHelp);
        }

        if (json.has("showDrvFleetName")) {
            this.showDrvFleetName = json.optString("showDrvFleetName", showDrvFleetName);
        }

        if (json.has("faq")) {
            this.faq = json.optString("faq", faq);
        }

        if (json.has("csd")) {
            this.csd = json.optString("csd", csd);
        }

        if (json.has("ebill")) {
            this.ebill = json.optString("ebill", ebill);
        }

        if (json.has("history_addr_dist")) {
            historyAddrDist = json.optInt("history_addr_dist", historyAddrDist);
        }

        if (json.has("purse_minus_msg")) {
            purseMinusMsg = json.optString("purse_minus_msg", purseMinusMsg);
        }

        if (json.has("new_disp_fee")) {
            // An empty string keeps the current fee, so the value is never set to "".
            if (json.optString("new_disp_fee", "0") != null && json.optString("new_disp_fee", "0").length() > 0) {
                newDispFee = json.optString("new_disp_fee", newDispFee);
            }
        }

        if (json.has("disp_fee_dflag")) {
            if (json.optString("disp_fee_dflag") != null && json.optString("disp_fee_dflag").length() > 0) {
                String flags = json.optString("disp_fee_dflag");
                if (flags != null && flags.length() > 0 && !flags.equals(" ")) {
                    dispFeeFlags = new ArrayList<String>();
                    // e.g. "A,B" gives ["A","B"]; empty pieces from ",," are kept.
                    String[] ss = flags.split(",");
                    for (String s: ss) {
                        dispFeeFlags.add(s);
                    }
                }
            }
        }

        if (json.has("purse_minamt")) {
            String purseMinamt = json.optString("purse_minamt");
        }else {
            String dphPayChangeflag = json.optString("dphPayChangeflag");
        }

        if (json.has("coupon_prompt")) {
            this.couponPrompt = json.optString("coupon_prompt", couponPrompt);
        }

        if (json.has("safe_ride_enable")) {
            this.safeRideEnable = json.optString("safe_ride_enable", safeRideEnable);
        }

        if (json.has("payTelephone")) {
            this.payTelephoneAlt = json.optString("payTelephone", payTelephoneAlt);
        }

        // The button is always replaced; a value that is not an object gives a button with all
        // fields null.
        if (json.has("in_dispatch_button")) {
            JSONObject idb = json.optJSONObject("in_dispatch_button");
            InDispatchButton tmp = new InDispatchButton();
            if (idb != null) {
                tmp.display = idb.optString("display", "");
                tmp.color = idb.optString("color", "");
                tmp.action = idb.optString("action", "");
                tmp.target = idb.optString("target", "");
                tmp.startDate = idb.optString("startDate", "");
                tmp.endDate = idb.optString("endDate", "");
                idb.optBoolean("enabled", false);
            }
            this.inDispatchButton = tmp;
        }

        if (json.has("history_saving_counts")) {
            // A value that is not a number resets the count to 100 rather than keeping the
            // previous count.
            this.historySavingCounts = json.optInt("history_saving_counts", 100);
        }

        // Read whether or not the key is present, with the current value as fallback, so it stays
        // 0 until some response or previous instance sets it.
        this.historyThreshold = json.optInt("history_threshold", this.historyThreshold);

        if (json.has("base_sec")) {
            // As with the counts above, a value that is not a number resets to the default of 3,
            // and confirm_sec to 12.
            this.baseSec = json.optInt("base_sec", 3);
        }

        if (json.has("confirm_sec")) {
            this.confirmSec = json.optInt("confirm_sec", 12);
        }

        if (json.has("booking_car_found_msg")) {
            this.bookingCarFoundMsg = json.optString("booking_car_found_msg", bookingCarFoundMsg);
        }

        if (json.has("enableConditionOrientation")) {
            if (!json.optString("enableConditionOrientation", "").equals("android")) {
                if (!json.optString("enableConditionOrientation", "").equals("both")) {
                }
            }
        }
        if (json.has("busy")) {
            this.busyMode = json.optString("busy", busyMode);
        }
        if (json.has("zendesk")) {
            this.zendeskEnabled = json.optBoolean("zendesk", zendeskEnabled);
        }
        if (json.has("bookingTerm")) {
            this.bookingTerm = json.optString("bookingTerm", bookingTerm);
        }

        if (json.has("gps_direction")) {
            this.gpsDirection = json.optInt("gps_direction", gpsDirection);
        }
        if (json.has("gps_agent")) {
            this.gpsAgent = json.optInt("gps_agent", gpsAgent);
        }

        if (json.has("pkup_ad")) {
            this.pkupAd = json.optBoolean("pkup_ad", pkupAd);
        }
        if (json.has("pkup_day")) {
            this.pkupDay = json.optInt("pkup_day", pkupDay);
        }

        if (json.has("pkup_title")) {
            this.pkupTitle = json.optString("pkup_title", pkupTitle);
        }

        if (json.has("pkup_text")) {
            json.optString("pkup_text").replace("\\n", "\n");
        }

        if (json.has("ad_pkup_delay")) {
            // No fallback is given, so a value that is not a number sets the delay to 0.
            this.adPkupDelay = json.optInt("ad_pkup_delay");
        }

        if (json.has("refer_pkup_title")) {
            this.referPkupTitle = json.optString("refer_pkup_title", referPkupTitle);
        }

        if (json.has("refer_pkup_text")) {
            json.optString("refer_pkup_text").replace("\\n", "\n");
        }

        if (json.has("pkup_page_id")) {
            this.pkupPageId = json.optString("pkup_page_id", pkupPageId);
        }

        if (json.has("pkup_page_param")) {
            // A present value that is not an object keeps the current pkupPageUrl.
            JSONObject pkupPageParam = json.optJSONObject("pkup_page_param");
            if (pkupPageParam != null && pkupPageParam.has("url")) {
                this.pkupPageUrl = pkupPageParam.optString("url");
            }
        }

        if (json.has("onwayAlert")) {
            this.onwayAlert = json.optString("onwayAlert", this.onwayAlert);
        }

        if (json.has("pay_not_support_offset")) {
            this.paySupportOffsetMsg = json.optString("pay_not_support_offset", paySupportOffsetMsg);
        }

        if (json.has("offset_not_support_pay")) {
            this.offsetNotSupportPayMsg = json.optString("offset_not_support_pay", offsetNotSupportPayMsg);
        }

        if (json.has("taoyuan_pregnant_alert")) {
            this.taoyuanPregnantAlert = json.optString("taoyuan_pregnant_alert", taoyuanPregnantAlert);
        }

        if (json.has("android_zendesk_token")) {
            this.androidZendeskToken = json.optString("android_zendesk_token", androidZendeskToken);
        }

        if (json.has("appflyer_login_enable")) {
            this.appsflyerLoginEnable = json.optBoolean("appflyer_login_enable", appsflyerLoginEnable);
        }

        if (json.has("driver_arrived_msg")) {
            this.driverArrivedMsg = json.optString("driver_arrived_msg", driverArrivedMsg);
        }
        if (json.has("bwid_driver_arrived_msg")) {
            this.driverArrivedBwidMsg = json.optString("bwid_driver_arrived_msg", driverArrivedBwidMsg);
        }

        if (json.has("driver_hurry_msg")) {
            this.driverHurryMsg = json.optString("driver_hurry_msg", driverHurryMsg);
        }
        if (json.has("bwid_driver_hurry_msg")) {
            this.bwidDriverHurryMsg = json.optString("bwid_driver_hurry_msg", bwidDriverHurryMsg);
        }
        if (json.has("driver_abandon_msg")) {
            this.driverAbandonMsg = json.optString("driver_abandon_msg", driverAbandonMsg);
        }
        if (json.has("bwid_driver_abandon_msg")) {
            this.bwidDriverAbandonMsg = json.optString("bwid_driver_abandon_msg", bwidDriverAbandonMsg);
        }

        if (json.has("cancel_term_msg")) {
            this.cancelTermMsg = json.optString("cancel_term_msg");
        }

        if (json.has("booking_term_msg")) {
            this.bookingTermMsg = json.optString("booking_term_msg");
        }

        if (json.has("fee_cancel_mode")) {
            this.feeCancelMode = json.optString("fee_cancel_mode");
        }

        if (json.has("clr_busi")) {
            this.clrBusi = json.optString("clr_busi");
        }

        if (json.has("extcar_alert_mode")) {
            // A value that is not a number sets the mode to 0, not the default 3.
            extcarAlertMode = json.optInt("extcar_alert_mode");
        }

        if (json.has("extcar_meter_alert")){
            extcarMeterAlert = json.optString("extcar_meter_alert").replace("\\n", "\n");
        }

        if (json.has("fixfare_callcar_msg")){
            fixfareCallcarMsg = json.optString("fixfare_callcar_msg").replace("\\n", "\n");
        }

        if (json.has("extcar_alert")) {
            extcarAlert = json.optString("extcar_alert").replace("\\n", "\n");
        }

        if (json.has("extcar_hint")) {
            extcarHint = json.optString("extcar_hint");
        }

        if (json.has("extcar_meter_hint")) {
            extcarMeterHint = json.optString("extcar_meter_hint");
        }

        if (json.has("live_act_upt")) {
            // A value that is not a number resets to 15, not to the previous value.
            liveActUpt = json.optInt("live_act_upt",15);
        }

        // These keys are read unconditionally with the current value as fallback, so an absent key
        // keeps the copied or default value.
        serviceTel = json.optString("svc_phone1", serviceTel);
        complaintUrl = json.optString("complaint_url", complaintUrl);
        cityCode = json.optString("city_code", cityCode);
        reimbursePayApplyURl = json.optString("reimburse_pay_apply_url", reimbursePayApplyURl);
        // Only "1" gives true; any other present value gives false. When the key is absent the
        // fallback encodes the current value, e.g. a previous true becomes "1" and stays true.
        hideEstimate = "1".equals(json.optString("hide_estimate", hideEstimate ? "1" : "0"));
        mapApiVersion = json.optString("map_api_version", mapApiVersion);
        callCsHintDelay = json.optInt("call_cs_hint_delay", callCsHintDelay);
        nearDistance = json.optInt("map_gps_near_distance", nearDistance);
        guideMinDistance = json.optInt("guide_min_distance", guideMinDistance);
        guideMaxDistance = json.optInt("guide_max_distance", guideMaxDistance);

        if (json.has("cond_fare_expire_tm")) {
            // A value that is not a number resets to 300.
            condFareExpireTm = json.optInt("cond_fare_expire_tm",300);
        }

    }

    /**
     * Throws when services is null; after any parse of "service" the list holds at least one item.
     */
    public final ServiceItem getFirstService() {
        return this.services.get(0);
    }

    /**
     * Returns the live map, so changes by the caller show up in this and any instance that shares
     * it.
     */
    public final HashMap<String, BusySwitch> getBusySwitches() {
        return busySwitches;
    }

    public final String getCancelStopMsg() {
        return cancelStopMsg;
    }

    public final HashMap<String, HashMap<String, CouponPolicy>> getCouponSwitches() {
        return couponSwitches;
    }

    public final int getGpsDirection(){return gpsDirection;}

    public final String getLateCancelMsg() {
        return lateCancelMsg;
    }

    public int getNearDistance() {
        return nearDistance;
    }

    /** The message about the fee for cancelling after the car was dispatched. */
    public String getCancelFeeMsg() {
        // Same field as getLateCancelMsg, so the two always return the same text.
        return lateCancelMsg;
    }
}
