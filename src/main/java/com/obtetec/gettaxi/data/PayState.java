/*
 * Holds the payment progress of one trip. It tracks state codes and timestamps, the chosen pay
 * method, card, coupon, offset, welfare, tip, and the signing and negotiation beans for voucher
 * payments. The set* methods that take JSONObject merge server messages into the current state;
 * most keys keep their old value when missing, and a few reset to a default. setSigning(workId,
 * src) builds the signing and nego beans from src at once. If src carries a voucher id, it then
 * starts a PaySigningTask whose callback replaces those beans and writes them into the Work table
 * row for that workId.
 */
package com.obtetec.gettaxi.data;

import android.content.ContentValues;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.SigningTask;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDao;
import unnamed.PaySigningTask;
import unnamed.ResultCallback5;
import unnamed.WorkDao;

public class PayState implements Serializable {

    /**
     * An inner, non-static class, so each PayStart holds a reference to its enclosing PayState and
     * is serialized along with it.
     */
    public class PayStart implements Serializable {
        String ecid, amt;

        public PayStart() {
        }

        /**
         * Missing "ecid" or "amt" keys become "".
         */
        public PayStart(JSONObject data) {
            super();
            this.ecid = data.optString("ecid", "");
            this.amt = data.optString("amt", "");
        }

        public String getEcid() {
            return ecid;
        }

        public String getAmt() {
            return amt;
        }
    }

    public final static int PAY_STATE_REQUEST_PERMISSION = 9;
    public final static boolean ENABLE_ADV_PAY = false;
    private int state;
    private String stateTime, processState;
    private int paymethod;
    private String paymethodV2;
    private Offset offset;
    private String encodeCardNo;
    private boolean bonus;
    private int couponAmt;
    private String couponTitle;
    private PaySigningBean signing;
    private PpeNegoMsgBean nego;
    /**
     * midChangePay is set to "" by its initializer, so it is non-null under both constructors.
     */
    private String payPushTimeStamp, midChangePay = "", ecid, amt, encode, page;
    private int advPayState;
    private String coupon_dynamic_flag_flag;
    private HashMap<String, String> dynamicParamMap;
    private String selectedTicketId, callflag, payDesc, gacha, welfare, welfareUrl, msg;
    private int tip;
    private int fixTip;
    private PayStart payStart;
    private boolean isOffsetEnable;

    private String signingString;

    /**
     * Starts every string at "" except gacha, which starts at "0". The objects offset, signing,
     * nego, dynamicParamMap and payStart start null.
     */
    public PayState() {
        super();
        state = 0;
        stateTime = "";
        processState = "";
        paymethod = 0;
        paymethodV2= "";
        encodeCardNo = "";
        bonus = false;
        couponAmt = 0;
        couponTitle = "";
        midChangePay = "";
        advPayState = 0;
        tip = 0;
        fixTip = 0;
        signing = null;
        nego = null;
        payPushTimeStamp = "";
        amt = "";
        encode = "";
        page = "";
        dynamicParamMap = null;
        selectedTicketId = "";
        callflag = "";
        isOffsetEnable = false;
        payDesc = "";
        gacha = "0";
        welfare = "";
        welfareUrl = "";
        payStart = null;
        msg = "";
        ecid = "";
    }

    /**
     * Only the listed fields are set. Other strings such as ecid, amt, msg, couponTitle and
     * payDesc stay null, unlike with the no-argument constructor.
     */
    public PayState(int state, String stateTime, String processState, int paymethod, String paymethodV2,
            String encodeCardNo, boolean bonus, int couponAmt, PaySigningBean signing, PpeNegoMsgBean nego,
            String signingString, int tip) {
        this.state = state;
        this.stateTime = stateTime;
        this.processState = processState;
        this.paymethod = paymethod;
        this.paymethodV2 = paymethodV2;
        this.encodeCardNo = encodeCardNo;
        this.bonus = bonus;
        this.couponAmt = couponAmt;
        this.signing = signing;
        this.nego = nego;
        this.signingString = signingString;
        this.tip = tip;
    }

    /**
     * Merges a state message. Keys that are absent keep their current values, except
     * mid_change_pay.
     */
    public void set(JSONObject t) {
        state = t.optInt("state", state);
        // stateTime updates when the message has pay_state_stamp, or when it has no
        // mid_change_pay. It takes pay_state_stamp, else "ts", else keeps the old value. So a
        // message with only mid_change_pay leaves stateTime untouched.
        if(t.has("pay_state_stamp") || !t.has("mid_change_pay")) stateTime = t.optString("pay_state_stamp", t.optString("ts", stateTime));
        // Unlike its neighbours, this field resets to "" when the key is absent, so each message
        // has to restate a mid-trip pay change.
        midChangePay = t.optString("mid_change_pay", "");
        msg = t.optString("msg", msg);
        ecid = t.optString("ecid", ecid);
        advPayState = t.optInt("pay_state", advPayState);
    }

    public void setPayStart(JSONObject data) {
        payStart = new PayStart(data);
    }

    public void setCard(JSONObject card) {
        encodeCardNo = card.optString("card_no", encodeCardNo);
        // The default mirrors the current bonus, so a card message without cc_reward keeps bonus
        // as it was. Only "1" makes it true.
        bonus = "1".equals(card.optString("cc_reward", bonus ? "1" : "0"));
    }

    /**
     * Every coupon field is overwritten. A missing string key becomes "", and a missing "amt"
     * becomes 0.
     */
    public void setCoupon(JSONObject coupon) {
        callflag = coupon.optString("callflag");
        gacha = coupon.optString("gacha");
        couponAmt = coupon.optInt("amt", 0);
        couponTitle = coupon.optString("coupon_title");
        coupon_dynamic_flag_flag = coupon.optString("dynamic_flag_flag");
    }

    /**
     * pay_method and pay_method_v2 keep their old values when absent. offset changes only when
     * "offset" is present. The other fields reset to "", or to false for offsetEnable, when their
     * keys are missing.
     */
    public void setPaymethod(JSONObject payMethod) {
        paymethod = payMethod.optInt("pay_method", paymethod);
        paymethodV2 = payMethod.optString("pay_method_v2", paymethodV2);
        if (payMethod.has("offset")) {
            offset = new Offset(payMethod.optString("offsetName"), payMethod.optString("offset"), payMethod.optString("offsetUrl"));
        }

        // Only the exact string "1" enables the offset.
        this.isOffsetEnable = payMethod.optString("offsetEnable").equals("1");
        this.payDesc = payMethod.optString("payDesc");
        this.welfare = payMethod.optString("welfare");
        this.welfareUrl = payMethod.optString("welfare_url");
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }

    public void setDynamicParamMap(HashMap<String, String> dynamicParamMap) {
        this.dynamicParamMap = dynamicParamMap;
    }

    public void setSelectedTicketId(String selectedTicketId) {
        this.selectedTicketId = selectedTicketId;
    }

    public void setselectedTicketId(String ticketId) {
        this.selectedTicketId = ticketId;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }
    public void setFixTip(int fixTip) {
        this.fixTip = fixTip;
    }

    public void setCard(String encode, boolean isBonus) {
        this.encodeCardNo = encode;
        this.bonus = isBonus;
    }

    public void setPaymethod(int paymethod, String paymethodV2) {
        this.paymethod = paymethod;
        this.paymethodV2 = paymethodV2;
    }

    public int getAdvPayState() {
        return 0;

    }

    public void setPayPushTimeStamp(String payPushTimeStamp) {
        this.payPushTimeStamp = payPushTimeStamp;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setAmt(String amount) {
        this.amt = amount;
    }

    public String getSelectedTicketId() {
        return selectedTicketId;
    }

    public int getState() {
        return state;
    }

    public String getStateTime() {
        return stateTime;
    }

    public String getProcessState() {
        return processState;
    }

    public int getPaymethod() {
        return paymethod;
    }

    public String getPaymethodV2() {
        return paymethodV2;
    }

    public PayStart getPayStart() {
        return payStart;
    }

    public HashMap<String, String> getDynamicParamMap() {
        return dynamicParamMap;
    }

    public String getEncodeCardNo() {
        return encodeCardNo;
    }

    public boolean isBonus() {
        return bonus;
    }

    public Offset getOffset() {
        return offset;
    }

    public int getCouponAmt() {
        return couponAmt;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getMidChangePay() {
        return midChangePay;
    }

    public String getCoupon_dynamic_flag_flag() { return coupon_dynamic_flag_flag; }

    public String getEncode() {
        return encode;
    }

    public String getPage() {
        return page;
    }


    public String getCallflag() { return callflag; }

    public boolean isOffsetEnable() { return this.isOffsetEnable; }

    public String getPayDesc() { return this.payDesc; }

    public String getGacha() { return this.gacha; }

    public String getWelfare() { return this.welfare; }

    public String getWelfareUrl() { return this.welfareUrl; }

    public String getMsg() { return this.msg; }

    public String getEcid() { return this.ecid; }

    public int getTip() { return this.tip; }
    public int getFixTip() { return this.fixTip; }

    public String getPayPushTimeStamp() {
        return payPushTimeStamp;
    }

    public String getAmt() { return amt; }

    public PaySigningBean getSigning() {
        return this.signing;
    }

    public PpeNegoMsgBean getNego() {
        return this.nego;
    }

    public String getSigningString() {
        return this.signingString;
    }

    /**
     * These private setters are used by the PaySigningTask callback below to replace the beans
     * after the lookup.
     */
    private void setSigning(PaySigningBean bean) {
        this.signing = bean;
    }

    private void setNego(PpeNegoMsgBean bean) {
        this.nego = bean;
    }

    private void setSigningString(String signingString) {
        this.signingString = signingString;
    }

    /**
     * The signing and nego beans are first built straight from src. If src has a voucher id, a
     * background lookup then replaces them and writes the result to the Work row for workId.
     */
    public void setSigning(final String workId, JSONObject src) {
        String voucherCode = src.optString("id", "");   // Voucher id
        String depNo = src.optString("depno", "");
        String prjId = src.optString("prj_id", "");
        String reason = src.optString("reason", "");
        String invUniNo = src.optString("pp_memo", "");
        // The comparison ignores case, so "y" and "Y" both mark a negotiated fare. nego_sn
        // defaults to -1 when it is absent.
        boolean isNego = "Y".equals(src.optString("nego", "").toUpperCase());
        int neoNo = src.optInt("nego_sn", -1);
        String neoFee = src.optString("nego_fee", "");
        String neoOnAddr = src.optString("nego_on_addr", "");
        String neoOfAddr = src.optString("nego_of_addr", "");
        String neoRealOnAddr = src.optString("nego_real_on_addr", "");
        String neoRealOfAddr = src.optString("nego_real_of_addr", "");

        // on_x and of_x are used as latitude and on_y and of_y as longitude. Missing values
        // default to 0, which gives the point 0,0.
        double onLatd = src.optDouble("on_x", 0);
        double onLngd = src.optDouble("on_y", 0);
        double ofLatd = src.optDouble("of_x", 0);
        double ofLngd = src.optDouble("of_y", 0);
        LatLng  onLatLng= new LatLng(onLatd,onLngd);
        LatLng ofLatLng = new LatLng(ofLatd,ofLngd);

        int onRadius = src.optInt("on_radius",0);
        int ofRadius = src.optInt("of_radius",0);
        boolean isCoride = src.optBoolean("coride_flag", false);
        boolean isNewVersion = src.optBoolean("isNewVersion", false);
        String driverID = src.optString("mem_name", "");
        String memberID = src.optString("em_code", "");
        // The beans are built right away from src, so callers see signing and nego even before or
        // without the voucher lookup.
        this.signing = new PaySigningBean(src);
        if(isCoride) this.signing.setCarpool(true);
        this.signing.setSigningTask(new SigningTask(true, src));
        this.nego = new PpeNegoMsgBean(src);
        // The lookup and the database write happen only when src has a non-empty voucher id.
        // Otherwise signingString and the Work row are left unchanged.
        if (voucherCode.length() > 0) {
            final TaxiApp app = (TaxiApp) TaxiApp.appContext.getApplicationContext();

            final ResultCallback5<PaySigningBean> listener = new ResultCallback5<PaySigningBean>() {
                @Override
                public void onResult(PaySigningBean received) {
                    if (received != null) {
                        // The server bean is filled with the department, project, reason, memo and
                        // member fields from src before it replaces the local bean.
                        received.setSigning(depNo, prjId, reason, invUniNo, false, driverID, memberID);
                        setSigning(received);
                        // The nego bean built from src is replaced only for negotiated fares.
                        // Otherwise the one set earlier in this method stays.
                        if (isNego) setNego(new PpeNegoMsgBean(neoNo, neoFee, neoOnAddr, neoOfAddr, new Address(neoRealOnAddr, onLatLng), new Address(neoRealOfAddr, ofLatLng), onRadius, ofRadius));
                        // signingString is stored only in this branch; a null result leaves it as
                        // it was.
                        setSigningString(src.toString());
                    } else {
                        // 沒有回傳結果時，以原始資料在本地端重建
                        setSigning(new PaySigningBean(src));
                        if(isCoride) signing.setCarpool(true);
                        signing.setSigningTask(new SigningTask(true, src));
                        setNego( new PpeNegoMsgBean(src));
                    }

                    // The write reads the current beans through the getters. signing and
                    // signing_detail both get the raw src JSON, and nego gets the bean's text, or
                    // SQL NULL if there is none.
                    BaseDao dao = new WorkDao(TaxiApp.appContext);
                    dao.open();
                    PaySigningBean currentSigning = getSigning();
                    PpeNegoMsgBean currentNego = getNego();
                    String signingJson = src.toString();
                    try {
                        ContentValues values = new ContentValues();
                        if (currentSigning != null) {
                            values.put("signing", signingJson);
                            values.put("signing_detail", signingJson);
                            if (currentNego != null) {
                                values.put("nego", currentNego.toString());
                            } else {
                                values.putNull("nego");
                            }
                        } else {
                            values.putNull("signing");
                            values.putNull("nego");
                        }
                        // Updates the row matching workId in the Work table and leaves all other
                        // rows as they are.
                        dao.db.update("Work", values, "workId=?", new String[]{workId});
                    } catch (Exception e) {
                        // 寫入失敗時忽略
                    }
                    dao.close();
                }
            };
            PaySigningTask task = new PaySigningTask();
            task.app = app;
            task.listener = listener;
            // The task runs on its own single-thread executor, created anew for each call.
            ExecutorService es= Executors.newSingleThreadExecutor();
            task.executeOnExecutor(es, voucherCode);
        }
    }
}
