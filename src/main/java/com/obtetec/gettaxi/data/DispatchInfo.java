/*
 * Holds the state of one taxi dispatch order while it is being built: the route points, the list
 * of fleets (Business) and the index of the chosen one, per-fleet scenario (Condition) lists, the
 * payment, coupon, tip and note choices, and per-fleet caches of pre-fares, gacha coupon data and
 * condition fetch times. Most lookups start from getSelectedBusiness, and its fleet id is the key
 * into conditionMap, preFareMap and gachaCouponMap. getConditionList prefers a list stored by
 * updateConditionMap over the fleet's own list, so that call changes what setCondition,
 * findCondition and findConditionByPay can find. getSelectedPayMethod then matches payUi against
 * the selected Condition's methods.
 */
package com.obtetec.gettaxi.data;

import com.obtetec.gettaxi.bean.DriverCannedMsg;
import com.obtetec.gettaxi.bean.EstimateFare;
import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.ServiceFee;
import com.obtetec.gettaxi.bean.Welfare;
import com.obtetec.gettaxi.ws.StopMission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ListUtil;

/**
 * 派遣單資訊
 */
public final class DispatchInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fleets for this order; null until setBusiness is called. findBusinessIndex reads its size
     * with no null check, so getAllPayMethod, setCondition and the getConditionList fallback need
     * it set first.
     */
    private ArrayList<Business> business = null;
    private String businessForm = null;    //訂單表單
    private PayCardBean creditCard = null;//信用卡
    private PaySigningBean signing = null;//外綁
    private PpeNegoMsgBean nego = null;
    private PayCouponBean coupon = null;// 優惠券
    private String extraMessage = "";    //備註訊息
    private HashMap<String, DriverCannedMsg> driverText = new HashMap<>();
    /**
     * Route points: index 0 is the origin and the last index is the destination. setDestination
     * may store a null placeholder at index 0 so that a destination chosen first still sits at
     * index 1.
     */
    private ArrayList<Address> point;
    /**
     * Transient, so it is not written by writeObject and is null after deserialization.
     */
    public transient PreFare preFare;

    private boolean creditCardBonus = false;
    private Offset offset;
    private String setId;
    /**
     * Position in business of the chosen fleet. getSelectedBusiness clamps it into range and
     * writes the clamped value back, and setBusinessIndex stores 0 for an out-of-range index.
     */
    private int businessIndex = 0;
    private String isCarCallAgent; // 是否使用叫車公司(計程車指派系統)
    private String jsonBookInfo; // 保存订单请求内容
    private ServiceFee serviceFee;
    private boolean isGpsEnable;
    private boolean isOffsetEnable;
    /**
     * Pay UI code that getSelectedPayMethod matches against PayMethod.getPayUi. That method treats
     * -1 as no choice, but setPayMethodUi stores 0 in place of any negative value.
     */
    private int payUi = 0;//付款方式
    private String inDispatchMsg;
    private String twddInDispatchMsg;
    /**
     * Fleet id to the filtered condition list built by updateConditionMap. A fleet with no entry
     * falls back to its own Business condition list in getConditionList.
     */
    private HashMap<String, ArrayList<Condition>> conditionMap = new HashMap<>();
    /**
     * Fleet id to the time recorded by setLastGetConditionTime. A missing fleet reads as 0.
     */
    private HashMap<String, Long> lastGetConditionTimeMap;
    private ArrayList<String> busyList; //繁忙清單
    /**
     * Fleet id to that fleet's map of PreFare objects, stored as given by setPreFareMap and read
     * for the selected fleet by getPreFareMap.
     */
    private HashMap<String, HashMap<String, PreFare>> preFareMap;
    private String fareId;
    private String extDat;
    private String meterExtJson;
    /**
     * Returned by getEffectiveCoupon in place of coupon when the selected Condition is both a
     * pre-fare and an auto condition.
     */
    private PayCouponBean prefareGachaAutoCoupon;
    private PayCardBean reimburseCardBean;
    private PaySigningBean reimburseSigning;
    private HashMap<String, StopMission> stopMissions;

    public HashMap<String, EstimateFare> getFareInfoMap() {
        return fareInfoMap;
    }

    public void setFareInfoMap(HashMap<String, EstimateFare> fareInfoMap) {
        this.fareInfoMap = fareInfoMap;
    }

    /**
     * Starts as null in the constructor, so callers of getFareInfoMap must handle null until it is
     * set.
     */
    private HashMap<String, EstimateFare> fareInfoMap;

    private boolean isPayLock;//是否鎖住付款方式
    private boolean isOriginEditCustom;//起點是否手動編輯
    private boolean isCheckOrigin;//是否重新查詢起點

    /**
     * Values stored in isCarCallAgent. The constructor starts with the disabled mode.
     */
    public final static String MODE_CALL_CAR_AGENT_DISABLE = "0"; // 不使用叫車公司(計程車指派系統)
    public final static String MODE_CALL_CAR_AGENT_ENABLE = "1"; // 使用叫車公司(計程車指派系統)

    private int selectedPayTabPosition = 0;

    /**
     * 福利補助選擇
     */
    private Welfare selectedWelfare;

    /**
     * 選擇的派遣情境
     */
    private Condition selectedCondition;

    /**
     * 取消鎖車時間
     */
    private long cancelStopTime;
    private long noshowStopTime;
    private long latecancelStopTime;
    /**
     * 上車備註
     */
    private String extraMessageHail;

    /**
     * 叫車公司備註
     */
    private String extraMessageCallcar;

    /**
     * 額外新增的個人備註
     */
    private String addUserMsg;

    /**
     * 聯絡電話
     */
    private String contactPhone;


    public ArrayList<Address> getPoint() {
        return point;
    }

    public void setPoint(ArrayList<Address> point) {
        this.point = point;
    }

    public EstimateFare getEstimateFare() {
        return estimateFare;
    }

    public void setEstimateFare(EstimateFare estimateFare) {
        this.estimateFare = estimateFare;
    }

    private EstimateFare estimateFare;

    /**
     * Keeps two strings read from a gacha coupon JSON object. org.json optString yields an empty
     * string for a missing key, and a null object leaves both fields empty, so the getters never
     * return null.
     */
    public static class GachaCoupon implements Serializable {
        private static final long serialVersionUID = 1L;
        private String couponOverMsg = "";
        private String dynamicFlag = "";
        public GachaCoupon(){}
        public GachaCoupon(JSONObject jo){
            this();
            if(jo != null){
                couponOverMsg = jo.optString("coupon_overmsg");
                dynamicFlag = jo.optString("dynamic_flag");
            }
        }

        public String getCouponOverMsg() {
            return couponOverMsg;
        }

        public String getDynamicFlag() {
            return dynamicFlag;
        }
    }

    /**
     * 將優惠券動態旗標正規化為統一代碼，無法辨識時回傳空字串
     */
    public static String normalizeGachaDflag(String dynamic_flag) {
        // A null flag is treated like an unknown one. Each Y variant maps to its P code (Y9 to P_,
        // Y8 to P8, Y7 to P7, YD to PD), while Y0, 0_ and P0 all become 0_, and a bare P also
        // becomes P_. The string switch is case-sensitive, so "p8" gives an empty string.
        if (dynamic_flag == null) {
            return "";
        }
        switch (dynamic_flag) {
            case "Y0":
            case "0_":
            case "P0": {
                return "0_";
            }
            case "Y9":
            case "P":
            case "P_": {
                return "P_";
            }
            case "Y8":
            case "P8": {
                return "P8";
            }
            case "Y7":
            case "P7": {
                return "P7";
            }
            case "YD":
            case "PD": {
                return "PD";
            }
            default: {
                return "";
            }
        }
    }

    public static boolean isZeroGachaDflag(String dynamic_flag) {
        // True for Y0, 0_ or P0, because all three normalize to 0_.
        return "0_".equals(normalizeGachaDflag(dynamic_flag));
    }

    /**
     * Fleet id to its GachaCoupon. As a ConcurrentHashMap it rejects null keys and values, so
     * setGachaCoupon with a null fleet id throws NullPointerException.
     */
    private ConcurrentHashMap<String, GachaCoupon> gachaCouponMap;

    /**
     * Also sets fields declared further down (tip, fixTip, condListRequestMap, fixFareRequest,
     * isDiscount, voucher). The point list starts empty with room for origin and destination.
     */
    public DispatchInfo() {
        tip = 0;
        fixTip = 0;
        point = new ArrayList<>(2); // 起點與終點各一個項目
        preFare = null;
        estimateFare = null;

        setId = "0";
        isCarCallAgent = MODE_CALL_CAR_AGENT_DISABLE;
        jsonBookInfo = null;
        serviceFee = null;
        isGpsEnable = false;
        isOffsetEnable = false;
        fixFareRequest = null;
        inDispatchMsg = "";
        isDiscount = false;

        isOriginEditCustom = false;
        isPayLock = false;
        condListRequestMap = new ConcurrentHashMap<>();

        conditionMap = new HashMap<>();
        busyList = null;
        lastGetConditionTimeMap = new HashMap<>();
        gachaCouponMap = new ConcurrentHashMap<>();

        fareInfoMap = null;
        preFareMap = new HashMap<>();
        fareId = null;
        extDat = "";

        addUserMsg = "";
        contactPhone = "";
        isCheckOrigin = false;
        voucher = "";
    }

    /**
     * Runs only default field restoration. The constructor is not run on deserialization, so
     * transient preFare stays null. SneakyThrows lets the checked IOException and
     * ClassNotFoundException pass through without a throws clause.
     */
    @SneakyThrows
    private void readObject(java.io.ObjectInputStream in) {
        in.defaultReadObject();
    }

    /**
     * Writes every non-transient field with the default mechanism. Checked exceptions pass through
     * via SneakyThrows.
     */
    @SneakyThrows
    private void writeObject(java.io.ObjectOutputStream out) {
        out.defaultWriteObject();
    }

    private int tip;
    private int fixTip;

    /**
     * Condition code to its stored list request string. setCondListRequest skips null code or
     * value, which this map type would reject.
     */
    private ConcurrentHashMap<String, String> condListRequestMap;
    /**
     * The fix-fare request kept as text. getFixFareRequest parses a new JSONObject on every call,
     * so edits to the returned object are not stored back.
     */
    private String fixFareRequest;
    private boolean isDiscount;
    private String voucher;

    public PreFare getPreFare() {
        return preFare;
    }

    public HashMap<String, PreFare> getPreFareMap() {
        // Needs a selected fleet: getSelectedBusiness returns null when there are no businesses.
        // Returns null when the fleet has no cached map.
        if (preFareMap != null && preFareMap.containsKey(getSelectedBusiness().getBfleetId()))
            return preFareMap.get(getSelectedBusiness().getBfleetId());
        else return null;
    }

    public HashMap<String, HashMap<String, PreFare>> getAllPreFareMap() {
        return preFareMap;
    }

    public void setPreFareMap(String fleetId, HashMap<String, PreFare> map) {
        // A null fleet id first replaces the whole cache with an empty map, dropping every fleet,
        // and the map is then stored under the null key, e.g. setPreFareMap(null, m) leaves {null:
        // m}. For a non-null id, either branch leaves fleetId bound to map.
        if (fleetId == null) {
            preFareMap = new HashMap<>();
        }
        if (preFareMap.containsKey(fleetId)) {
            preFareMap.replace(fleetId, map);
        } else {
            preFareMap.put(fleetId, map);
        }
    }

    public ArrayList<String> getBusyList() {
        return busyList;
    }

    public String getSetId() {
        return setId;
    }

    public void updateBusyList(ArrayList<String> busylist) {
        this.busyList = busylist;
    }

    public JSONObject getExtDat() {
        // Parsed again on each call. A null or empty string gives null, and malformed text is
        // rethrown as RuntimeException wrapping the JSONException.
        if (extDat != null && extDat.length() > 0) {
            try {
                return new JSONObject(extDat);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else return null;
    }

    public PayCardBean getCreditCard() {
        return creditCard;
    }

    public PaySigningBean getSigning() {
        return signing;
    }

    public PayCouponBean getCoupon() {
        return coupon;
    }

    /**
     * 自動情境的預估車資使用自動帶入的優惠券，其餘使用已選擇的優惠券
     */
    public PayCouponBean getEffectiveCoupon() {
        // May return null in the auto pre-fare case even when a coupon was chosen, if no auto
        // coupon has been set.
        if (selectedCondition != null && selectedCondition.isPreFare() && selectedCondition.isAutoCond()) {
            return prefareGachaAutoCoupon;
        }
        return coupon;
    }

    public boolean getCreditCardBonus() {
        return creditCardBonus;
    }

    public boolean isCreditCardBonus() {
        return creditCardBonus;
    }

    public Address getDestination() {
        // With fewer than two points there is no destination, so a single stored entry is read
        // only as the origin.
        if (point.size() < 2) {
            return null;
        } else {
            return (Address) ListUtil.getElementFromEnd(1, point);
        }
    }

    public Address getOrigin() {
        // The value at index 0 can be the null placeholder put there by setDestination.
        if (point.size() == 0) return null;
        else return point.get(0);
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public String getExtraMessageCallcar() {
        return extraMessageCallcar;
    }

    public void setExtraMessageCallcar(String extraMessageCallcar) {
        this.extraMessageCallcar = extraMessageCallcar;
    }

    public String getExtraMessageHail() {
        return extraMessageHail;
    }

    public void setExtraMessageHail(String extraMessageHail) {
        this.extraMessageHail = extraMessageHail;
    }

    public HashMap<String, DriverCannedMsg> getDriverText() {
        return driverText;
    }

    public void setPreFare(PreFare preFare) {
        this.preFare = preFare;
    }

    public void setDestination(Address destination) {
        // Cases: empty list becomes [null, dest]; [origin] becomes [origin, dest]; otherwise the
        // last entry is replaced. A null destination removes the last entry only when at least two
        // points exist, so [o, d] becomes [o], while [o] is left unchanged rather than losing its
        // origin.
        if (destination != null) {
            if (point.isEmpty()) {
                point.add(null); // 尚無起點
                point.add(destination);
            } else if (point.size() == 1) {
                point.add(destination);
            } else //both origin and destination exist
                point.set(point.size() - 1, destination);
        } else {
            if (point.size() < 2) return;
            point.remove(point.size() - 1);
        }
    }

    public void setOrigin(Address origin) {
        // Appends when the list is empty, otherwise overwrites index 0, which may be
        // setDestination's null placeholder.
        if (point.size() == 0) {
            point.add(origin);
        } else {
            point.set(0, origin);
        }
    }

    public void setExtraMessage(String _extraMessage) {
        this.extraMessage = _extraMessage;
    }

    public void setDriverText(HashMap<String, DriverCannedMsg> driverText) {
        this.driverText = driverText;
    }

    public void setCreditCard(PayCardBean creditCard) {
        this.creditCard = creditCard;
    }

    public void setCreditCardBonus(boolean creditCardBonus) {
        this.creditCardBonus = creditCardBonus;
    }

    public void setSigning(PaySigningBean paySigning) {
        this.signing = paySigning;
    }

    public void setCoupon(PayCouponBean coupon) {
        this.coupon = coupon;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public PayMethod getSelectedPayMethod() {
        // Checks run in this order: no choice or no fleets gives an empty PayMethod; then the
        // special offset or a welfare forces the EasyCard method; then the selected Condition's
        // methods are searched by payUi; anything unmatched gives an empty PayMethod.
        if (payUi == -1 || business == null)
            return new PayMethod();

        // && binds tighter than ||, so a non-null selectedWelfare alone selects EasyCard, whatever
        // the offset is.
        if (offset != null && offset.getId() != null && (offset.getId().equals("taoyuanpregnantcoupon") || offset.getId().equals("nantoupregnantcoupon")) || selectedWelfare != null) {
            return PayMethod.PayMethodEasyCard();
        }

        if (getSelectedCondition() == null || getSelectedCondition().getPayMethod() == null)
            return new PayMethod();

        for (PayMethod pm : getSelectedCondition().getPayMethod()) {
            if (pm.getPayUi() == payUi) {
                return pm;
            }
        }
        return new PayMethod();
    }

    public Offset getOffset() {
        return offset;
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }

    public void setCondition(String condition) {

        // Searches the selected fleet's condition list, the filtered one if updateConditionMap
        // stored it. An unmatched code clears the selection to null instead of keeping the
        // previous one.
        if (getConditionList(getSelectedBusiness().getBfleetId()) != null && getConditionList(getSelectedBusiness().getBfleetId()).size() > 0) {
            for (Condition cond : getConditionList(getSelectedBusiness().getBfleetId())) {
                if (cond == null)
                    continue;
                if (cond.getCode().equals(condition)) {
                    selectedCondition = cond;
                    return;
                }
            }
        }
        selectedCondition = null;
    }

    public Condition findCondition(Business business, String condition) {

        // Searches getConditionList, so after updateConditionMap a hidden code is not found here.
        // condition must be non-null. Compare findOriginCondition, which searches the fleet's full
        // list.
        Condition rorCond;
        ArrayList<Condition> condList = getConditionList(business.getBfleetId());
        for (int i = 0; i < condList.size(); i++) {

            rorCond = condList.get(i);
            if (rorCond == null) continue;
            if (condition.equals(rorCond.getCode())) {
                return rorCond;
            }
        }
        return null;
    }

    //利用paycode找情境
    public Condition findConditionByPay(Business business, int payCode) {

        // Returns the first condition, in list order, that has a PayMethod whose payUi equals
        // payCode. Null entries are skipped.
        Condition rorCond;
        ArrayList<Condition> condList = getConditionList(business.getBfleetId());
        for (int i = 0; i < condList.size(); i++) {

            rorCond = condList.get(i);
            if (rorCond == null) continue;
            PayMethod pm = findPaymethod(rorCond, payCode);
            if (pm != null) {
                return rorCond;
            }
        }
        return null;
    }

    public Condition findOriginCondition(Business business, String condition) {

        // Searches the fleet's own condition list, so it ignores any filtered list stored in
        // conditionMap.
        Condition rorCond;
        ArrayList<Condition> condList = business.getCondition();
        for (int i = 0; i < condList.size(); i++) {

            rorCond = condList.get(i);
            if (rorCond == null) continue;
            if (condition.equals(rorCond.getCode())) {
                return rorCond;
            }
        }
        return null;
    }

    //設定所有車隊中該情境的自動小費
    public void setConditionAutotip(String condition, int autotip) {
        // Matches by code in every fleet's own condition list, so the same code gets the same
        // autotip in each fleet.
        if (business != null) {
            for (Business b : business) {
                for (Condition c : b.getCondition()) {
                    if (c.getCode().equals(condition)) {
                        c.setAutotip(autotip);
                    }
                }
            }
        }
    }

    public Condition getSelectedCondition() {
        return selectedCondition;
    }

    public void setBusiness(ArrayList<Business> newBusiness) {
        this.business = newBusiness;
    }

    public void setSelectedWelfare(Welfare welfare) {
        selectedWelfare = welfare;
    }

    public Welfare getSelectedWelfare() {
        return selectedWelfare;
    }

    public int findPaymethodIndex(Condition cond, int ui) {
        // Returns the position in cond's pay method list, or -1 if no method has that UI code.
        // cond must be non-null, unlike findPaymethod.
        ArrayList<PayMethod> payMethods = cond.getPayMethod();
        for (int i = 0; i < payMethods.size(); i++) {
            PayMethod pm = payMethods.get(i);
            if (ui == pm.getPayUi()) {
                return i;
            }
        }
        return -1;
    }

    public PayMethod findPaymethod(Condition cond, int ui) {
        // A null condition gives null instead of an exception.
        if (cond == null)
            return null;
        for (PayMethod pm : cond.getPayMethod()) {
            if (ui == pm.getPayUi()) {
                return pm;
            }
        }
        return null;
    }

    //全部付款方式中找到該付款方式
    public PayMethod findPaymethodAll(int payMethodUi) {
        // getAllPayMethod is called twice here and builds its list anew each time.
        if (getAllPayMethod() != null) {
            for (PayMethod payMedthod : getAllPayMethod()) {
                if (payMethodUi == payMedthod.getPayUi()) {
                    return payMedthod;
                }
            }
        }
        return null;
    }

    public ArrayList<PayMethod> getAllPayMethod() {
        ArrayList<PayMethod> aryPayMethod = new ArrayList<>();
        Business selectedBusiness;
        // Prefers the "pack-taxi" fleet when it is present, and otherwise uses the selected fleet.
        // findBusinessIndex needs business to be non-null.
        int index = findBusinessIndex("pack-taxi");
        if (index >= 0 && business != null && index < business.size())
            selectedBusiness = getBusiness(index);
        else
            selectedBusiness = getSelectedBusiness();

        if (selectedBusiness != null) {
            boolean isNotHave = true;
            //優先選擇 comp_pay
            Condition conditionCom = findCondition(selectedBusiness, "coupon_B_compPay_Mtaxi");
            // When the fleet offers this condition, its pay methods are returned as they are and
            // no merge is done. The lookup goes through getConditionList, so a filtered list may
            // hide it.
            if (conditionCom != null) {
                return conditionCom.getPayMethod();
            }

            //組合所有情境中支援的付款方式
            ArrayList<Condition> condList = selectedBusiness.getCondition();
            // Merges the fleet's own (unfiltered) conditions and keeps the first PayMethod for
            // each payUi. E.g. A=[1,2] and B=[2,3] give [A's 1, A's 2, B's 3]. With no fleet the
            // result is an empty list.
            for (Condition cond : condList) {
                for (PayMethod payMedthod : cond.getPayMethod()) {
                    for (PayMethod newPayMedthod : aryPayMethod) {
                        if (newPayMedthod.getPayUi() == payMedthod.getPayUi()) {
                            isNotHave = false;
                            break;
                        }
                    }
                    if (isNotHave) {
                        aryPayMethod.add(payMedthod);
                    }
                    // Reset for the next method, because a duplicate found above sets it to false.
                    isNotHave = true;
                }
            }
        }
        return aryPayMethod;
    }


    public int getPayUi() {
        return payUi;
    }

    public boolean setPayMethodUi(int Ui) {
        // A negative code is refused: payUi becomes 0 and false is returned.
        if (Ui >= 0) {
            this.payUi = Ui;
            return true;
        }
        this.payUi = 0;
        return false;
    }

    public int getSelectedPayTabPosition() {
        return selectedPayTabPosition;
    }

    public void setSelectedPayTabPosition(int selectedPayTabPosition) {
        this.selectedPayTabPosition = selectedPayTabPosition;
    }

    public void setIsCarCallAgent(String modeCallcar) {
        isCarCallAgent = modeCallcar;
    }

    public String getIsCarCallAgent() {
        return isCarCallAgent;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public int getFixTip() {
        return fixTip;
    }

    public void setFixTip(int tip) {
        this.fixTip = tip;
    }

    public void setServiceFee(ServiceFee serviceFee) {
        this.serviceFee = serviceFee;
    }

    public ArrayList<Business> getBusiness() {
        return business;
    }

    public int getBusinessIndex() {
        return businessIndex;
    }

    public final int findBusinessIndex(String fleetId) {
        // Returns the first fleet whose id equals fleetId, or -1 if none does. Each stored fleet
        // id must be non-null.
        for (int i = 0; i < business.size(); i++) {
            if (business.get(i).getBfleetId().equals(fleetId)) {
                return i;
            }
        }
        return -1;
    }

    public void setJsonBookInfo(String jsonBookInfo) {
        this.jsonBookInfo = jsonBookInfo;
    }

    public String getJsonBookInfo() {
        return jsonBookInfo;
    }

    public ServiceFee getServiceFee() {
        return serviceFee;
    }

    public boolean setBusinessIndex(int index) {
        // An out-of-range index, or no fleets, resets the index to 0 and returns false.
        if (index >= 0 && business != null && index < business.size()) {
            this.businessIndex = index;
            return true;
        }
        this.businessIndex = 0;
        return false;
    }

    public void setGpsEnable(boolean isEnable) {
        isGpsEnable = isEnable;
    }

    public boolean isGpsEnable() {
        return isGpsEnable;
    }

    public void setOffsetEnable(boolean isEnable) {
        isOffsetEnable = isEnable;
    }

    public boolean isOffsetEnable() {
        return isOffsetEnable;
    }

    public void setCondListRequest(String condCode, String listRequest) {
        if (condCode != null && listRequest != null) {
            condListRequestMap.put(condCode, listRequest);
        }
    }

    public String getCondListRequest(String condCode) {
        if (condCode != null) {
            return condListRequestMap.get(condCode);
        }
        return null;
    }

    @SneakyThrows
    public JSONObject getFixFareRequest() {
        // SneakyThrows lets a JSONException from malformed text escape unchecked. Null and empty
        // text both give null.
        return (fixFareRequest != null && fixFareRequest.length() > 0) ? new JSONObject(fixFareRequest) : null;
    }

    public void setFixFareRequest(JSONObject request) {
        // A null request is stored as an empty string, which getFixFareRequest also reads back as
        // null.
        fixFareRequest = request != null ? request.toString() : "";
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getBusinessForm() {
        return businessForm;
    }

    public void setBusinessForm(String _businessForm) {
        businessForm = _businessForm;
    }

    public void setInDispatchMsg(String inDispatchMsg) {
        this.inDispatchMsg = inDispatchMsg;
    }

    public String getInDispatchMsg() {
        return inDispatchMsg;
    }

    public void setTwddInDispatchMsg(String twddInDispatchMsg) {
        this.twddInDispatchMsg = twddInDispatchMsg;
    }

    public String getTwddInDispatchMsg() {
        return twddInDispatchMsg;
    }

    public void setNego(PpeNegoMsgBean ppeNego) {
        this.nego = ppeNego;
    }

    public PpeNegoMsgBean getNego() {
        return nego;
    }

    //起點是否手動編輯
    public boolean isOriginEditCustom() {
        return isOriginEditCustom;
    }

    //起點是否手動編輯
    public void setOriginEditCustom(boolean originEditCustom) {
        isOriginEditCustom = originEditCustom;
    }

    //鎖住付款方式
    public boolean isPayLock() {
        return isPayLock;
    }

    //鎖住付款方式
    public void setIsPayLock(boolean isPayLock) {
        this.isPayLock = isPayLock;
    }

    public ArrayList<Condition> getConditionList(String fleetId) {
        // With no filtered entry, the fleet is found by id. An unknown id gives index -1, and
        // ArrayList.get(-1) throws IndexOutOfBoundsException.
        if (conditionMap.containsKey(fleetId)) {
            return conditionMap.get(fleetId);
        } else {
            return getBusiness(findBusinessIndex(fleetId)).getCondition();
        }
    }

    /**
     * 依後台回傳的鎖定原因與情境代碼，重建該車隊可顯示的情境清單
     */
    public void updateConditionMap(String fleetId, LinkedHashMap<String, ArrayList<String>> reasonMap, ArrayList<String> busyCodes) {
        // Walks the reasons in their insertion order, and each reason's codes in list order. Each
        // code is looked up in the fleetId fleet's own list, or in the selected fleet when fleetId
        // is null or unknown. Codes that fleet lacks are dropped.
        ArrayList<Condition> condList = new ArrayList<>();
        for (String reason : reasonMap.keySet()) {
            for (String condCode : reasonMap.get(reason)) {
                Condition cond = null;
                int index;
                Business targetBusiness;
                if (fleetId != null && (index = findBusinessIndex(fleetId)) >= 0) {
                    targetBusiness = getBusiness(index);
                } else {
                    targetBusiness = null;
                }
                if (targetBusiness == null) {
                    targetBusiness = getSelectedBusiness();
                }
                for (Condition c : targetBusiness.getCondition()) {
                    if (c.getCode().equals(condCode)) {
                        cond = c;
                        break;
                    }
                }
                if (cond != null) {
                    // The reason is recorded on every match, and three reasons also set a stop
                    // flag. Flags are only set to true here, never cleared. A code listed under
                    // two reasons keeps the later reason and is added twice.
                    cond.setServerReason(reason);
                    switch (reason) {
                        case "stop_offaddr":
                            cond.setStop_offaddr(true);
                            break;
                        case "stop_area":
                            cond.setStopArea(true);
                            break;
                        case "stop_busy":
                            cond.setStopBusy(true);
                            break;
                        default:
                            break;
                    }
                }
                // E.g. {"stop_area": ["A"], "ok": ["B"]} flags A with stopArea and yields [A, B],
                // unless isHiddenWhenBusy drops one of them for the busy codes.
                if (cond != null && !cond.isHiddenWhenBusy(busyCodes)) {
                    condList.add(cond);
                }
            }
        }
        // Stored under fleetId as given, even null or an id with no fleet, replacing any earlier
        // list.
        if (conditionMap.containsKey(fleetId)) {
            conditionMap.replace(fleetId, condList);
        } else {
            conditionMap.put(fleetId, condList);
        }
    }

    public long getLastGetConditionTime(String fleetId) {
        // 0 means no time has been recorded for that fleet.
        if (lastGetConditionTimeMap != null && lastGetConditionTimeMap.containsKey(fleetId)) {
            return lastGetConditionTimeMap.get(fleetId);
        } else {
            return 0;
        }
    }

    public void setLastGetConditionTime(String fleetId, long time) {
        // Needs a non-null map. setLastGetConditionTimeMap(null) would make this throw, while the
        // getter would still return 0.
        if (lastGetConditionTimeMap.containsKey(fleetId)) {
            lastGetConditionTimeMap.replace(fleetId, time);
        } else {
            lastGetConditionTimeMap.put(fleetId, time);
        }
    }

    public void setLastGetConditionTimeMap(HashMap<String, Long> lastGetConditionTimeMap) {
        this.lastGetConditionTimeMap = lastGetConditionTimeMap;
    }

    public GachaCoupon getGachaCoupon() {
        // Null when no coupon is stored for the selected fleet, which must exist.
        return gachaCouponMap.get(getSelectedBusiness().getBfleetId());
    }

    public String getGachaCouponCouponOverMsg() {
        GachaCoupon cp = gachaCouponMap.get(getSelectedBusiness().getBfleetId());
        return cp != null ? cp.getCouponOverMsg() : null;
    }

    public String getGachaCouponDflag() {
        return getGachaCouponDflag(getSelectedBusiness().getBfleetId());
    }

    public String getGachaCouponDflag(String fleetId) {
        // A fleet with no stored coupon gives an empty string, as an unknown flag does.
        GachaCoupon cp = gachaCouponMap.get(fleetId);
        if (cp == null) return "";
        return normalizeGachaDflag(cp.getDynamicFlag());
    }

    public HashMap<String, String> getGachaCouponDflagMap() {
        // Only fleets with a recognised flag are included, e.g. f1 with "Y8" and f2 with "X" give
        // {f1: "P8"}.
        HashMap<String, String> flagMap = new HashMap<>();
        if (gachaCouponMap != null)
            for (String fleetId : gachaCouponMap.keySet()) {
                String flagNor = getGachaCouponDflag(fleetId);
                if (flagNor.length() > 0) flagMap.put(fleetId, flagNor);
            }
        return flagMap;
    }

    public HashMap<String, String> getGachaCouponOverMsgMap() {
        // Fleets whose message is empty are left out.
        HashMap<String, String> msgMap = new HashMap<>();
        if (gachaCouponMap != null)
            for (String fleetId : gachaCouponMap.keySet()) {
                GachaCoupon cp = gachaCouponMap.get(fleetId);
                String overMsg = cp != null ? cp.getCouponOverMsg() : null;
                if (overMsg != null && overMsg.length() > 0) msgMap.put(fleetId, overMsg);
            }
        return msgMap;
    }

    public ConcurrentHashMap<String, GachaCoupon> getGachaCouponMap() {
        return gachaCouponMap;
    }

    public void setGachaCoupon(String fleetId, JSONObject json) {
        // Replaces any earlier coupon for the fleet. A null json stores a coupon with empty
        // strings.
        gachaCouponMap.put(fleetId, new GachaCoupon(json));
    }

    public void clearGachaCouponMap() {
        if (gachaCouponMap != null) gachaCouponMap.clear();
    }

    public PayCouponBean getPrefareGachaAutoCoupon() {
        return prefareGachaAutoCoupon;
    }

    public void setPrefareGachaAutoCoupon(PayCouponBean prefareGachaAutoCoupon) {
        this.prefareGachaAutoCoupon = prefareGachaAutoCoupon;
    }

    public PayCardBean getReimburseCardBean() {
        return reimburseCardBean;
    }

    public void setReimburseCardBean(PayCardBean reimburseCardBean) {
        this.reimburseCardBean = reimburseCardBean;
    }

    public PaySigningBean getReimburseSigning() {
        return reimburseSigning;
    }

    public void setReimburseSigning(PaySigningBean reimburseSigning) {
        this.reimburseSigning = reimburseSigning;
    }

    public HashMap<String, StopMission> getStopMissions() {
        return stopMissions;
    }

    public StopMission getStopMissions(String key) {
        // Needs setStopMissions to have been called, since the map starts null. An unknown key
        // gives null.
        return stopMissions.get(key);
    }

    public void setStopMissions(HashMap<String, StopMission> stopMissions) {
        this.stopMissions = stopMissions;
    }

    public long getCancelStopTime() {
        return cancelStopTime;
    }

    public void setCancelStopTime(long cancelStopTime) {
        this.cancelStopTime = cancelStopTime;
    }

    public long getNoshowStopTime() {
        return noshowStopTime;
    }

    public void setNoshowStopTime(long noshowStopTime) {
        this.noshowStopTime = noshowStopTime;
    }

    public long getLatecancelStopTime() {
        return latecancelStopTime;
    }

    public void setLatecancelStopTime(long latecancelStopTime) {
        this.latecancelStopTime = latecancelStopTime;
    }

    public void setMeterExtJson(String meterExtJData) {
        meterExtJson = meterExtJData;
    }

    public String getMeterExtJson() {
        return meterExtJson;
    }

    public Business getBusiness(int index) {
        return business.get(index);
    }

    public final Business getSelectedBusiness() {
        // Out-of-range indexes are clamped and saved, e.g. index 5 with 3 fleets becomes 2.
        // Returns null only when there are no fleets.
        if (business == null || business.isEmpty()) return null;
        if (businessIndex < 0)
            businessIndex = 0;
        else if (businessIndex >= business.size())
            businessIndex = business.size() - 1;
        return business.get(businessIndex);
    }

    public void setFareId(String fareId) {
        this.fareId = fareId;
    }

    public String getFareId() {
        return fareId;
    }

    public void setExtDat(String extDat) {
        this.extDat = extDat;
    }

    public String getAddUserMsg() {
        // Never returns null, even after setAddUserMsg(null).
        return addUserMsg != null ? addUserMsg : "";
    }

    public void setAddUserMsg(String addUserMsg) {
        this.addUserMsg = addUserMsg;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public boolean isCheckOrigin() {
        return isCheckOrigin;
    }

    public void setCheckOrigin(boolean checkOrigin) {
        isCheckOrigin = checkOrigin;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
