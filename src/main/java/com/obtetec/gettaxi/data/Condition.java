/*
 * Holds the settings of one call-car condition: fleet and dispatch ids, coupon and payment rules,
 * busy handling, the service area and texts shown to the user. initByJsonArray turns the server's
 * JSON array into a list, building each entry with the JSONObject constructor and replacing a
 * missing or fully unparseable array with one built-in default. The copy constructor, and the
 * override constructor built on it, derive per-order variants from an existing instance. Callers
 * filter conditions with isInArea and isAreaLimited for location, and with isShowBusy and
 * isHiddenWhenBusy against a list of busy flags. sectionHeader makes placeholder instances that
 * stand for list headings rather than real conditions.
 */
package com.obtetec.gettaxi.data;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.GpsRangeBean;
import com.obtetec.util.MapApiType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;

public class Condition implements Serializable {

    /**
     * Values for autoCoupon; the JSON key coupon-auto supplies the real value and the default
     * constructor uses Y.
     */
    public static final String CONDITION_AUTO_COUPON_Y = "Y";
    public static final String CONDITION_AUTO_COUPON_N = "N";

    public static final String CONDITION_PAY_GROUP_DISCOUNT = "discount";
    public static final String CONDITION_PAY_GROUP_PERSONAL = "personal";
    public static final String CONDITION_PAY_GROUP_PREGNANT = "pregnant";
    public static final String CONDITION_PAY_GROUP_REIMBURSE = "reimburse";
    public static final String CONDITION_PAY_GROUP_VOUCHER = "voucher";
    public static final String CONDITION_PAY_GROUP_WELFARE = "welfare";

    /**
     * Values compared against show and busyFlag; isHiddenWhenBusy only hides a condition whose
     * show equals notbusy, and all is the default busyFlag.
     */
    public static final String CONDITION_SHOW_WHEN_NOT_BUSY = "notbusy";
    public static final String CONDITION_SHOW_WHEN_BUSY = "busy";
    public static final String CONDITION_SHOW_ALWAYS = "all";

    /**
     * The marker value __section__ turns an instance into a section header, as set by
     * sectionHeader and tested by isSection.
     */
    private String code;
    private String title;
    private String name;
    private String fleetId;
    private String description;
    private String descId;
    private String descriptionUrl;
    private String inDispatchMsg;
    private boolean couponAllow;
    private String dataFleet;
    private String dynamicFlag;
    private int dphVoucherOveride;
    private String dispatchCond;
    /**
     * Stays null unless the JSON has a non-empty comma-separated skill string.
     */
    private ArrayList<String> skill;
    private String callCarButton;
    private String noCarMsg;
    /**
     * Comma-split pieces of coupon_type; getStringufyCouponType joins them again without
     * separators.
     */
    private ArrayList<String> couponType;
    private String addrEm;
    private String busyFlag;
    /**
     * When non-empty, this replaces busyFlag as the flag looked up in isShowBusy.
     */
    private String showBusyFlag;
    private int stopCallCar;
    private String busyJump;
    private String tipKey;
    private int add;
    /**
     * Used by isInArea only when the county/region check is off.
     */
    private GpsRangeBean range;
    private boolean gps;
    private boolean countyRegionOn;
    /**
     * Holds only the key names of the countyRegion.city object; the values under those keys are
     * not read.
     */
    private Set<String> countyRegionCities;
    private String autoCoupon;
    private String iconUrl;
    private String show;
    private String phone;
    private boolean preFare;
    private MapApiType preFareMapApiType;
    private String carClass;
    private String discount;
    private boolean returnTrip;
    private String routeMin;
    private String mailCheck;
    private boolean inhibitCheck;
    private boolean buttonStopNoOffAddr;
    private boolean fareLock;
    private boolean fareCheck;
    private boolean purseCheck;
    private boolean isShowCallCarAgent;
    private boolean autoCond;
    private String actId;
    /**
     * Null unless paygroup_limit is a non-empty array, so callers must handle null as well as a
     * list.
     */
    private ArrayList<String> payGroup;
    private boolean isStop_offaddr;
    private boolean isStopArea;
    private boolean isStopPay;
    private boolean isOffsetEnable;
    private boolean isStopFastSwitchWithDiscount;
    private boolean isStopBusy;
    private boolean isStopCoupon;
    private boolean isShowOffset;
    private boolean refChk;
    private ArrayList<PayMethod> payMethod;
    private String driverText;
    private String destination;
    private boolean reward;
    private String card;
    private boolean advpay;
    private String confirm;
    private String confirmButton;
    private int gachaWarnWidCnt;
    private int gachaStopWidCnt;
    private int meterWarnWidCnt;
    private int meterStopWidCnt;
    private int callCarDays;

    private String bfleetId;
    private String sectionTitle;
    /**
     * Kept non-null: it starts as an empty string and setServerReason maps null to an empty
     * string.
     */
    private String serverReason = "";

    /**
     * Built-in condition used when the server list is null or yields no entries. It reads a string
     * resource through TaxiApp.instance, so the application instance must already be set before
     * this runs.
     */
    public Condition() {
        payMethod = PayMethod.initByJsonArray(null);
        code = "coupon_B_compPay_Mtaxi";
        title = "不打折叫車";
        name = "示範計程車";
        fleetId = "B002";
        description = "";
        descId = "";
        descriptionUrl = "http://www.taxi.example/taxi/conditions-專業計程車/";
        inDispatchMsg = "找車中，請稍後。";
        couponAllow = false;
        dataFleet = "B002";
        dynamicFlag = "0_";
        dphVoucherOveride = 0;
        dispatchCond = "";
        skill = null;
        callCarButton = "";
        noCarMsg = "抱歉，附近沒有空車，由於車輛是移動的，再叫一次可能有車。";
        // Wrapped in an ArrayList because the field type is ArrayList and singletonList alone is a
        // fixed-size list.
        couponType = new ArrayList<>(Collections.singletonList("B"));
        addrEm = "";
        busyFlag = CONDITION_SHOW_ALWAYS;
        showBusyFlag = "";
        stopCallCar = 0;
        busyJump = "M_cash_tip";
        tipKey = "B";
        add = 0;
        // An all-zero range; it is only consulted by isInArea when county mode is off, and gps is
        // false here.
        range = new GpsRangeBean(0, 0, 0, 0);
        gps = false;
        countyRegionOn = false;
        countyRegionCities = new HashSet<>();
        autoCoupon = "Y";
        iconUrl = "http://deliverpic.taxi.example:8088/img/conditionsimg/conditions18092813543364.jpg";
        show = "";
        // default phone depends on the app type
        String appType = TaxiApp.instance.getString(R.string.appTypeNew);
        switch (appType) {
            case "123":
                phone = "0200000000";
                break;
            case "173":
                phone = "0200000001";
                break;
            default:
                phone = "10000";
                break;
        }
        preFare = false;
        preFareMapApiType = MapApiType.here;
        carClass = "";
        discount = "";
        returnTrip = false;
        routeMin = "";
        mailCheck = "N";
        inhibitCheck = false;
        buttonStopNoOffAddr = false;
        fareLock = false;
        fareCheck = false;
        purseCheck = false;
        isShowCallCarAgent = false;
        autoCond = false;
        actId = "";
        payGroup = null;
        isStop_offaddr = false;
        isStopArea = false;
        isStopPay = false;
        isOffsetEnable = false;
        isStopFastSwitchWithDiscount = false;
        isStopBusy = false;
        isStopCoupon = false;
        isShowOffset = false;
        refChk = false;
        advpay = false;
        confirm = "";
        confirmButton = "";
    }

    /**
     * payMethod gets a new list holding a new PayMethod per entry, but skill, couponType, range,
     * countyRegionCities and payGroup are plain reference copies, so changing one of those objects
     * changes it for both instances.
     */
    public Condition(Condition c) {
        payMethod = new ArrayList<>(c.payMethod.size());
        for (PayMethod pMed : c.payMethod) {
            payMethod.add(new PayMethod(pMed));
        }
        code = c.code;
        title = c.title;
        name = c.name;
        fleetId = c.fleetId;
        descId = c.descId;
        description = c.description;
        descriptionUrl = c.descriptionUrl;
        inDispatchMsg = c.inDispatchMsg;
        couponAllow = c.couponAllow;
        dataFleet = c.dataFleet;
        dynamicFlag = c.dynamicFlag;
        dphVoucherOveride = c.dphVoucherOveride;
        dispatchCond = c.dispatchCond;
        skill = c.skill;
        callCarButton = c.callCarButton;
        noCarMsg = c.noCarMsg;
        couponType = c.couponType;
        addrEm = c.addrEm;
        busyFlag = c.busyFlag;
        showBusyFlag = c.showBusyFlag;
        stopCallCar = c.stopCallCar;
        busyJump = c.busyJump;
        tipKey = c.tipKey;
        add = c.add;
        range = c.range;
        gps = c.gps;
        countyRegionOn = c.countyRegionOn;
        countyRegionCities = c.countyRegionCities;
        autoCoupon = c.autoCoupon;
        iconUrl = c.iconUrl;
        show = c.show;
        phone = c.phone;
        preFare = c.preFare;
        preFareMapApiType = c.preFareMapApiType;
        carClass = c.carClass;
        discount = c.discount;
        returnTrip = c.returnTrip;
        routeMin = c.routeMin;
        mailCheck = c.mailCheck;
        inhibitCheck = c.inhibitCheck;
        buttonStopNoOffAddr = c.buttonStopNoOffAddr;
        fareCheck = c.fareCheck;
        fareLock = c.fareLock;
        purseCheck = c.purseCheck;
        isShowCallCarAgent = c.isShowCallCarAgent;
        driverText = c.driverText;
        destination = c.destination;
        autoCond = c.autoCond;
        reward = c.reward;
        actId = c.actId;
        isOffsetEnable = c.isOffsetEnable;
        payGroup = c.payGroup;
        card = c.card;
        gachaWarnWidCnt = c.gachaWarnWidCnt;
        gachaStopWidCnt = c.gachaStopWidCnt;
        meterWarnWidCnt = c.meterWarnWidCnt;
        meterStopWidCnt = c.meterStopWidCnt;
        callCarDays = c.callCarDays;
        isStop_offaddr = c.isStop_offaddr;
        isStopArea = c.isStopArea;
        serverReason = c.serverReason;
        isStopPay = c.isStopPay;
        isStopBusy = c.isStopBusy;
        isStopCoupon = c.isStopCoupon;
        isShowOffset = c.isShowOffset;
        isStopFastSwitchWithDiscount = c.isStopFastSwitchWithDiscount;
        refChk = c.refChk;
        advpay = c.advpay;
        confirm = c.confirm;
        confirmButton = c.confirmButton;
    }

    /**
     * Starts from a copy of c and replaces a field only when the matching argument is non-empty;
     * for example fleetId "" keeps c's fleet id, while "X1" replaces it. Every argument must be
     * non-null because length() is called on each.
     */
    public Condition(Condition c, String order_condition,
                     String fleetId, String data_fleet, String dynamic_flag,
                     String dispatch_cond, String d_text, String dest) {
        this(c);

        // order_condition overrides name, the display name, not code or title.
        if (order_condition.length() > 0) name = order_condition;
        if (fleetId.length() > 0) this.fleetId = fleetId;
        if (data_fleet.length() > 0) dataFleet = data_fleet;
        if (dynamic_flag.length() > 0) dynamicFlag = dynamic_flag;
        if (dispatch_cond.length() > 0) dispatchCond = dispatch_cond;
        if (d_text.length() > 0) driverText = d_text;
        if (dest.length() > 0) this.destination = dest;
    }

    /**
     * Entries whose JSON fails to parse are logged and dropped, so the result can be shorter than
     * the array but never empty.
     */
    public static ArrayList<Condition> initByJsonArray(JSONArray data) {
        if (data == null)
            return new ArrayList<>(Collections.singletonList(new Condition()));
        int size = data.length();
        ArrayList<Condition> ret = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            try {
                // getJSONObject throws for an element that is not an object, and the constructor
                // rethrows any missing required key; both land in the catch below.
                ret.add(new Condition(data.getJSONObject(i)));
            } catch (Exception e) {
                // Logs the raw element text so the bad entry can be inspected; the loop then moves
                // on to the next index.
                CrashlyticsLogger.logMessages("condition", data.optString(i));
            }
        }
        // If every element failed, a single default condition is returned so callers always have
        // at least one entry.
        if (ret.size() == 0) {
            ret.add(new Condition());
        }
        // Shrinks the backing array to the count of parsed entries, since dropped entries leave
        // the initial capacity unused.
        ret.trimToSize();
        return ret;
    }

    /**
     * Keys read with get* are required and throw JSONException when missing, while opt* keys fall
     * back to a default. This constructor does not chain to the no-argument one, so fields that
     * are not read keep Java defaults (null, 0 or false).
     */
    public Condition(JSONObject o) {
        try {
            payMethod = PayMethod.initByJsonArray(o.getJSONArray("pay"));
            code = o.getString("code");
            title = o.getString("title");
            name = o.getString("new_name");
            fleetId = o.getString("fleet_id");
            description = o.optString("description");
            descId = o.optString("descId");
            descriptionUrl = o.getString("new_desc");
            // The fallback is the field's current value, which is null at this point because no
            // default was assigned before.
            inDispatchMsg = o.optString("in_dispatch", inDispatchMsg);
            // This key, return_trip and buttonStopNoOffAddr use "1" for true, while most other
            // flags here use "Y".
            couponAllow = o.getString("coupon_allowed").equals("1");
            dataFleet = o.getString("data_fleet");
            dynamicFlag = o.getString("dynamic_flag");
            dphVoucherOveride = o.getInt("DphVoucherOveride");
            dispatchCond = o.getString("dispatch_cond");
            JSONArray payGroupArray = o.optJSONArray("paygroup_limit");
            // An empty array is treated like a missing one and leaves payGroup null.
            if (payGroupArray != null && payGroupArray.length() > 0) {
                ArrayList<String> payGroupList = new ArrayList<>();
                for (int i = 0; i < payGroupArray.length(); i++) {
                    payGroupList.add(payGroupArray.optString(i));
                }
                payGroup = payGroupList;
            }
            callCarButton = o.getString("callCarButton");
            // Turns the two-character text backslash-n from the server into real line breaks; a
            // missing key falls back to the current field value, which is null here.
            noCarMsg = o.has("no_car") ? o.optString("no_car").replace("\\n", "\n") : noCarMsg;
            // For "A,B" this gives [A, B]; a string without commas gives a one-element list.
            couponType = new ArrayList<>(Arrays.asList(o.getString("coupon_type").split(",")));
            addrEm = o.getString("addr_em");
            busyFlag = o.getString("busyFlag");
            showBusyFlag = o.optString("showBusyFlag", "");
            busyJump = o.getString("busy_jump");
            stopCallCar = o.getInt("stopCallCar");
            tipKey = o.getString("tipKey");
            // optInt yields 0 when add is absent.
            add = o.optInt("add");// option
            JSONObject o_range = o.getJSONObject("range");
            // Only the exact value Y turns the GPS range check on; the range is still parsed
            // either way.
            gps = o_range.getString("on").equals("Y");
            // Arguments go in the order lng_max, lng_min, lat_max, lat_min, passed as the raw
            // strings from the JSON.
            range = new GpsRangeBean(
                    o_range.getString("lng_max")
                    ,o_range.getString("lng_min")
                    ,o_range.getString("lat_max")
                    ,o_range.getString("lat_min"));
            JSONObject o_countyRegion = o.optJSONObject("countyRegion");
            // Any value other than Y, or a missing countyRegion object, leaves county mode off and
            // the city set empty.
            countyRegionOn = o_countyRegion != null && "Y".equals(o_countyRegion.optString("on"));
            countyRegionCities = new HashSet<>();
            if (countyRegionOn) {
                JSONObject o_city = o_countyRegion.optJSONObject("city");
                if (o_city != null) {
                    Iterator<String> iterator = o_city.keys();
                    while (iterator.hasNext()) {
                        countyRegionCities.add(iterator.next());
                    }
                }
            }
            autoCoupon = o.getString("coupon-auto");
            iconUrl = o.getString("icon_url");
            show = o.getString("show");
            // Missing phone keeps the current field value, which is null here rather than the
            // app-type phone set by the default constructor.
            phone = o.optString("phone", phone);
            preFare = o.getString("preFare").equals("Y");
            // Only google selects that map API; a missing key, here, or any other value selects
            // here.
            switch (o.optString("mapApi", "here")) {
                case "google":
                    preFareMapApiType = MapApiType.google;
                    break;
                case "here":
                default:
                    preFareMapApiType = MapApiType.here;
                    break;
            }
            carClass = o.getString("car_class");
            discount = o.getString("discount");
            returnTrip = o.getString("return_trip").equals("1");
            routeMin = o.getString("routeMin");
            mailCheck = o.getString("mail_check");
            // optString returns an empty string for a missing key, so an absent flag reads as
            // false.
            inhibitCheck = o.optString("inhibit_check").equals("Y");
            buttonStopNoOffAddr = o.optString("buttonStopNoOffAddr").equals("1");
            fareLock = o.optString("fare_lock").equals("Y");
            fareCheck = o.optString("fare_check").equals("Y");
            purseCheck = o.optString("purse_check").equals("Y");
            isShowCallCarAgent = o.optString("shop").equals("Y");
            autoCond = o.optString("autocond").equals("Y");
            reward = o.optString("reward").equals("Y");
            actId = o.optString("act_id");
            // The offset flag comes from zoneId having the exact value offset, not from a boolean
            // key.
            isShowOffset = o.optString("zoneId").equals("offset");
            // The presence check plus the emptiness check leave skill null both for a missing key
            // and for an empty string.
            if (o.has("skill") && !o.optString("skill").isEmpty()) {
                skill = new ArrayList<>();
                String[] skills = o.optString("skill").split(",");
                for (String s : skills) {
                    skill.add(s);
                }
            }
            card = o.optString("card");
            // optBoolean gives false when ref_chk is missing or not a boolean.
            refChk = o.optBoolean("ref_chk");
            advpay = o.optBoolean("advpay", false);
            confirm = o.optString("confirm", "");
            confirmButton = o.optString("confirm_button", "");
        } catch (Throwable thrown) {
            // Passes the caught throwable on unchanged, so a JSONException leaves this constructor
            // as-is even though it is checked and nothing here declares it.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original object is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

    /**
     * Builds a full default condition and marks it as a header, so code that reads other getters
     * on it gets default values.
     */
    public static Condition sectionHeader(String sectionTitle) {
        Condition condition = new Condition();
        condition.code = "__section__";
        condition.sectionTitle = sectionTitle;
        return condition;
    }

    public boolean isCouponAllow() {
        return couponAllow;
    }

    public String getDynamicFlag() {
        return dynamicFlag;
    }

    public int getDphVoucherOveride() {
        return dphVoucherOveride;
    }

    public String getRouteMin() {
        return routeMin;
    }

    public String getAutoCoupon() {
        return autoCoupon;
    }

    public String getCarClass() {
        return carClass;
    }

    public String getDiscount() {
        return discount;
    }

    public String getNoCarMsg() {
        return noCarMsg;
    }

    public String getAddrEm() {
        return addrEm;
    }

    public String getShow() {
        return show;
    }

    public String getBusyFlag() {
        return busyFlag;
    }

    public String getShowBusyFlag() {
        return showBusyFlag;
    }

    public boolean isStop_offaddr() {
        return isStop_offaddr;
    }

    public boolean isStopArea() {
        return isStopArea;
    }

    public void setStop_offaddr(boolean stop_offaddr) {
        isStop_offaddr = stop_offaddr;
    }

    public void setStopArea(boolean stopArea) {
        isStopArea = stopArea;
    }

    public String getServerReason() {
        return serverReason;
    }

    public void setServerReason(String serverReason) {
        // A null reason is stored as an empty string so getServerReason never returns null.
        this.serverReason = serverReason==null? "":serverReason;
    }

    public boolean isStopPay() {
        return isStopPay;
    }

    public void setStopPay(boolean stopPay) {
        isStopPay = stopPay;
    }

    public boolean isStopBusy() {
        return isStopBusy;
    }

    public void setStopBusy(boolean stopBusy) {
        isStopBusy = stopBusy;
    }

    public boolean isStopCoupon() {
        return isStopCoupon;
    }

    public void setStopCoupon(boolean stopCoupon) {
        isStopCoupon = stopCoupon;
    }

    public boolean isShowOffset() {
        return isShowOffset;
    }

    public boolean isStopFastSwitchWithDiscount() {
        return isStopFastSwitchWithDiscount;
    }

    public void setStopFastSwitchWithDiscount(boolean stopFastSwitchWithDiscount) {
        isStopFastSwitchWithDiscount = stopFastSwitchWithDiscount;
    }

    public boolean isOffsetEnable() {
        return isOffsetEnable;
    }

    public void setIsOffsetEnable(boolean isOffsetEnable) {
        this.isOffsetEnable = isOffsetEnable;
    }

    public void setDynamicFlag(String dynamicFlag) {
        this.dynamicFlag = dynamicFlag;
    }

    public boolean isHiddenWhenBusy(List<String> busyList) {
        // Hides only notbusy conditions whose busy flag is in the list; for show all with flag
        // busy in the list it returns false.
        return CONDITION_SHOW_WHEN_NOT_BUSY.equals(show) && isShowBusy(busyList);
    }

    public boolean isShowBusy(List<String> busyList) {
        // No busy list means nothing counts as busy.
        if (busyList == null) {
            return false;
        }
        // For busyFlag busy and showBusyFlag empty the flag is busy; with showBusyFlag set to
        // peak, peak is looked up instead.
        String flag = (showBusyFlag == null || showBusyFlag.isEmpty()) ? busyFlag : showBusyFlag;
        return busyList.contains(flag);
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFleetId() {
        return fleetId;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public ArrayList<PayMethod> getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(ArrayList<PayMethod> payMethod) {
        this.payMethod = payMethod;
    }

    public PayMethod getPayMethod(int position) {
        // A position at or past the end falls back to the first method; with two methods, position
        // 5 returns index 0.
        return payMethod.get(payMethod.size() > position ? position : 0);
    }

    public String getInDispatchMsg() {
        return inDispatchMsg;
    }

    public String getDataFleet() {
        return dataFleet;
    }

    public String getDispatchCond() {
        return dispatchCond;
    }

    public String getCallCarButton() {
        return callCarButton;
    }

    public ArrayList<String> getCouponType() {
        return couponType;
    }

    /**
     * Joins the coupon types with no separator, so [A, B] becomes AB.
     */
    public String getStringufyCouponType() {
        StringBuilder ret = new StringBuilder();
        for (String s : couponType) {
            ret.append(s);
        }
        return ret.toString();
    }

    public int getStopCallCar() {
        return stopCallCar;
    }

    public String getBusyJump() {
        return busyJump;
    }

    public String getTipKey() {
        return tipKey;
    }

    public int getAdd() {
        return add;
    }

    public GpsRangeBean getRange() {
        return range;
    }

    public boolean isGps() {
        return gps;
    }

    public boolean isAreaLimited() {
        // True when either the GPS range or the county/region list restricts where the condition
        // applies.
        return gps || countyRegionOn;
    }

    // county/region list takes precedence over the GPS range
    public boolean isInArea(Address address) {
        // A null address counts as outside the area.
        if (address == null) return false;
        if (countyRegionOn) {
            // In county mode only the address's getCountry value is matched against the city
            // names; the GPS range is ignored.
            return countyRegionCities != null && countyRegionCities.contains(address.getCountry());
        }
        // Without a location the address counts as outside; otherwise the GpsRangeBean decides.
        return address.getLocation() != null && range.isInArea(address.getLocation());
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPhone() {
        return phone;
    }

    public MapApiType getPreFareMapApiType() {
        return preFareMapApiType;
    }

    public boolean isPreFare() {
        return preFare;
    }

    public String getDescId() {
        return descId;
    }

    public boolean isInhibitCheck() {
        return inhibitCheck;
    }

    public boolean isButtonStopNoOffAddr() {
        return buttonStopNoOffAddr;
    }

    public boolean isFareLock() {
        return fareLock;
    }

    public String getFareLock() {
        // Gives the flag back in the Y/N string form that the JSON key fare_lock uses.
        return fareLock ? "Y" : "N";
    }

    public boolean isFareCheck() {
        return fareCheck;
    }

    public String getFareCheck() {
        // Same Y/N string form as fare_check in the JSON.
        return fareCheck ? "Y" : "N";
    }

    public boolean isPurseCheck() {
        return purseCheck;
    }

    public boolean isReturnTrip() {
        return returnTrip;
    }

    public boolean isShowCallCarAgent() {
        return isShowCallCarAgent;
    }

    public String getDriverText() {
        return driverText;
    }

    public void setDriverText(String driverText) {
        this.driverText = driverText;
    }

    public String getDestination() {
        return destination;
    }

    public boolean isAutoCond() {
        return autoCond;
    }

    public boolean isReward() {
        return reward;
    }

    public String getActId() {
        return actId;
    }

    public ArrayList<String> getSkill() {
        return skill;
    }

    public ArrayList<String> getPayGroup() {
        return payGroup;
    }


    public String getConfirm() {
        return confirm;
    }

    public String getConfirmButton() {
        return confirmButton;
    }

    public String getCard() {
        return card;
    }

    public String getMailCheck() {
        return mailCheck;
    }

    public int getGachaWarnWidCnt() {
        return gachaWarnWidCnt;
    }

    public int getGachaStopWidCnt() {
        return gachaStopWidCnt;
    }

    public int getMeterWarnWidCnt() {
        return meterWarnWidCnt;
    }

    public int getMeterStopWidCnt() {
        return meterStopWidCnt;
    }

    public boolean isRefChk() {
        return refChk;
    }

    public boolean isMailCheck() {
        // True only for the exact value Y; the default constructor sets N.
        return mailCheck.equals("Y");
    }

    public boolean isAdvpay() {
        return advpay;
    }

    public boolean isSection() {
        // Compared with the constant first so a null code gives false instead of throwing.
        return "__section__".equals(code);
    }

    public String getSectionTitle() {
        // Real conditions never set sectionTitle, so for them this returns an empty string.
        return sectionTitle != null ? sectionTitle : "";
    }

    public int getCallCarDays() {
        return callCarDays;
    }

    public String getBfleetId() {
        return bfleetId;
    }

    public void setBfleetId(String bfleetId) {
        this.bfleetId = bfleetId;
    }

    public int getAutotip() {
        return autotip;
    }

    public void setAutotip(int autotip) {
        this.autotip = autotip;
    }

    private int autotip;
}
