/*
 * Models one payment option: a numeric UI code, a display title, and optional dispatch, fleet,
 * dynamic-flag and credit-lock rules. Instances come from four sources: a server JSON array
 * through initByJsonArray, fixed factories for credit card and EasyCard, a title-by-code
 * constructor, or a copy of another instance. getType then turns the UI code, after any welfare or
 * offset override, into a category string. The no-argument constructor builds the cash method,
 * which the other factories start from and which initByJsonArray uses as a fallback.
 */
package com.obtetec.gettaxi.data;

import com.obtetec.gettaxi.bean.Offset;
import com.obtetec.gettaxi.bean.Welfare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

public class PayMethod implements Serializable {
    /**
     * The payment UI codes are read from the JSON "ui" field, and both the title constructors and
     * getType switch on them; 99 and 100 sit outside the 0–9 run.
     */
    public static final int PAY_UI_CASH = 0;
    public static final int PAY_UI_CREDITCARD = 1;
    public static final int PAY_UI_EASYCARD = 2;
    public static final int PAY_UI_BILL = 3;
    public static final int PAY_UI_EBILL = 4;
    public static final int PAY_UI_MPOINT = 5;
    public static final int PAY_UI_PREGNANT = 6;
    public static final int PAY_UI_DISCOUNT = 7;
    public static final int PAY_UI_REIMBURSE = 8;
    public static final int PAY_UI_QR_EBILL = 9;
    public static final int PAY_UI_ANDROIDPAY = 99;
    public static final int PAY_UI_CANCEL = 100;

    /**
     * index is the entry's position in the JSON array it was parsed from, or the caller's value;
     * constructors that take no index leave it 0.
     */
    private int index, payUi;
    private boolean bonus;
    private String title, dynamicFlagFlag, dynamicFlag, dispatchCondFlag, dispatchCond, fleetFlag, fleet, desc;
    private ArrayList<String> creditLock;

    /**
     * Any code not in the switch leaves title null. PAY_UI_CANCEL gets the same title as cash. The
     * flag, dispatch, fleet and creditLock fields stay null here.
     */
    public PayMethod(int payUi) {
        switch (payUi) {
            case PAY_UI_CASH:
                title = "現金";
                break;
            case PAY_UI_CREDITCARD:
                title = "信用卡";
                break;
            case PAY_UI_EASYCARD:
                title = "悠遊卡";
                break;
            case PAY_UI_BILL:
                title = "紙本簽單";
                break;
            case PAY_UI_EBILL:
                title = "電子簽單";
                break;
            case PAY_UI_QR_EBILL:
                title = "已領電子簽單";
                break;
            case PAY_UI_MPOINT:
                title = "錢包";
                break;
            case PAY_UI_PREGNANT:
                title = "好孕券";
                break;
            case PAY_UI_DISCOUNT:
                title = "乘車金";
                break;
            case PAY_UI_REIMBURSE:
                title = "企業省錢王";
                break;
            case PAY_UI_ANDROIDPAY:
                title = "第三方支付";
                break;
            case PAY_UI_CANCEL:
                title = "現金";
                break;
        }
        this.payUi = payUi;
        bonus = false;
        desc = "";
    }

    /**
     * Works like the one-argument constructor but keeps the caller's desc in place of "".
     */
    public PayMethod(int payUi, String desc) {
        switch (payUi) {
            case PAY_UI_CASH:
                title = "現金";
                break;
            case PAY_UI_CREDITCARD:
                title = "信用卡";
                break;
            case PAY_UI_EASYCARD:
                title = "悠遊卡";
                break;
            case PAY_UI_BILL:
                title = "紙本簽單";
                break;
            case PAY_UI_EBILL:
                title = "電子簽單";
                break;
            case PAY_UI_MPOINT:
                title = "錢包";
                break;
            case PAY_UI_PREGNANT:
                title = "好孕券";
                break;
            case PAY_UI_DISCOUNT:
                title = "乘車金";
                break;
            case PAY_UI_REIMBURSE:
                title = "企業省錢王";
                break;
            case PAY_UI_ANDROIDPAY:
                title = "第三方支付";
                break;
            case PAY_UI_CANCEL:
                title = "現金";
                break;
        }
        this.payUi = payUi;
        bonus = false;
        this.desc = desc;
    }

    /**
     * Copies field by field. creditLock is assigned, not cloned, so the copy and the source share
     * one list and changes to it show in both.
     */
    public PayMethod(PayMethod method) {
        index = method.index;
        title = method.title;
        payUi = method.payUi;
        bonus = method.bonus;
        dynamicFlagFlag = method.dynamicFlagFlag;
        dynamicFlag = method.dynamicFlag;
        dispatchCondFlag = method.dispatchCondFlag;
        dispatchCond = method.dispatchCond;
        fleetFlag = method.fleetFlag;
        fleet = method.fleet;
        creditLock = method.creditLock;
        desc = method.desc;
    }

    /**
     * The flag, dispatch, fleet, creditLock and desc fields stay null.
     */
    public PayMethod(int index, String title, int payUi, boolean bonus) {
        this.index = index;
        this.title = title;
        this.payUi = payUi;
        this.bonus = bonus;
    }

    public PayMethod(int index, String title, int payUi, boolean bonus, String desc) {
        this.index = index;
        this.title = title;
        this.payUi = payUi;
        this.bonus = bonus;
        this.desc = desc;
    }

    /**
     * All keys read with getString are required, and a missing one raises JSONException. The
     * optional keys are cc_reward, credit_lock and desc.
     */
    public PayMethod(int index, JSONObject t) {
        try {
            this.index = index;
            title = t.getString("title");
            // "ui" is read as text and parsed, so "3" becomes PAY_UI_BILL. Text that is not a
            // number throws NumberFormatException, which sneakyThrow does not wrap.
            payUi = Integer.parseInt(t.getString("ui"));
            // Only the exact string "1" sets bonus; an absent cc_reward falls back to "0", which
            // gives false.
            bonus = "1".equals(t.optString("cc_reward", "0"));
            dynamicFlagFlag = t.getString("dynamic_flag_flag");
            dynamicFlag = t.getString("dynamic_flag");
            dispatchCondFlag = t.getString("dispatch_cond_flag");
            dispatchCond = t.getString("dispatch_cond");
            fleetFlag = t.getString("fleet_flag");
            fleet = t.getString("fleet");
            if (t.has("credit_lock")) {
                // Splits a comma list, so "a,b" becomes ["a","b"]. Without the key, creditLock
                // stays null.
                creditLock = new ArrayList<>(Arrays.asList(t.getString("credit_lock").split(",")));
            }
            desc = t.optString("desc");
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked so the constructor needs no throws clause;
            // initByJsonArray catches it as Exception.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // The cast to T is erased at runtime, so the original checked exception is thrown
        // unchanged.
        throw (T) e;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public int getPayUi() {
        return payUi;
    }

    public boolean isBonus() {
        return bonus;
    }

    public String getDynamicFlagFlag() {
        return dynamicFlagFlag;
    }

    public String getDynamicFlag() {
        return dynamicFlag;
    }

    public String getDispatchCondFlag() {
        return dispatchCondFlag;
    }

    public String getDispatchCond() {
        return dispatchCond;
    }

    public String getFleetFlag() {
        return fleetFlag;
    }

    public String getFleet() {
        return fleet;
    }

    public ArrayList<String> getCreditLock() {
        return creditLock;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPayUi(int payUi) {
        this.payUi = payUi;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public void setDispatchCond(String dispatchCond) {
        this.dispatchCond = dispatchCond;
    }

    public void setDispatchCondFlag(String dispatchCondFlag) {
        this.dispatchCondFlag = dispatchCondFlag;
    }

    public void setCreditLock( ArrayList<String> clock) {
        this.creditLock = clock;
    }

    /**
     * Uses empty strings and an empty list instead of nulls, so callers of this cash default never
     * see null fields except index, which is 0.
     */
    public PayMethod() {
        title = "現金";
        payUi = PAY_UI_CASH;
        bonus = false;
        dynamicFlagFlag = "";
        dynamicFlag = "";
        dispatchCondFlag = "";
        dispatchCond = "";
        fleetFlag = "";
        fleet = "";
        creditLock = new ArrayList<>();
        desc = "";
    }

    /**
     * Starts from the cash default and marks it as a bonus-eligible credit card locked to
     * "creditcard".
     */
    public static PayMethod tmpCreditCard() {
        PayMethod method = new PayMethod();
        method.setTitle("信用卡");
        method.setPayUi(PAY_UI_CREDITCARD);
        method.setBonus(true);
        ArrayList<String> creditLock = new ArrayList<>();
        creditLock.add("creditcard");
        method.setCreditLock(creditLock);
        return method;
    }

    /**
     * Starts from the cash default and switches the dispatch-condition flag on with a fixed
     * pattern.
     */
    public static PayMethod PayMethodEasyCard(){
        PayMethod method = new PayMethod();
        method.setTitle("悠遊卡 (實體悠遊卡)");
        method.setPayUi(PAY_UI_EASYCARD);
        method.setDispatchCond("^0/$$D53/$$D53/");
        method.setDispatchCondFlag("1");
        return method;

    }

    /**
     * Always returns a non-empty list. A null array or an array whose entries all fail gives one
     * cash method. Indices follow array positions, so if entry 1 fails the result holds indices 0
     * and 2.
     */
    public static ArrayList<PayMethod> initByJsonArray(JSONArray array) {
        if (array == null) return new ArrayList<>(Collections.singletonList(new PayMethod()));
        ArrayList<PayMethod> data = new ArrayList<>(array.length());
        for (int i = 0, l = array.length(); i < l; i++) {
            try {
                data.add(new PayMethod(i, array.getJSONObject(i)));
            } catch (Exception e) {
                // A bad entry is logged as raw text and skipped, so one malformed entry does not
                // drop the rest.
                AppLogger.log("paymethod", array.optString(i));
            }
        }
        if (data.size() < 1) data.add(new PayMethod());
        // Frees the spare capacity reserved for entries that were skipped.
        data.trimToSize();
        return data;
    }

    /**
     * A welfare argument wins over an offset, and both win over payUi, so a credit-card method
     * with an Offset returns "pregnant".
     */
    public String getType(Welfare welfare, Offset offset) {
        if (welfare != null) return "welfare";
        if (offset != null) return "pregnant";

        switch (payUi) {
            case PayMethod.PAY_UI_CANCEL:
            case PayMethod.PAY_UI_CASH:
                return "personal";
            case PayMethod.PAY_UI_CREDITCARD:
                return "personal";
            case PayMethod.PAY_UI_EASYCARD:
                return "personal";
            case PayMethod.PAY_UI_MPOINT:
                return "personal";
            case PayMethod.PAY_UI_PREGNANT:
                return "personal";
            case PayMethod.PAY_UI_DISCOUNT:
                return "discount";
            case PayMethod.PAY_UI_BILL:
            case PayMethod.PAY_UI_EBILL:
            case PayMethod.PAY_UI_QR_EBILL:
                return "voucher";
            case PayMethod.PAY_UI_REIMBURSE:
                return "reimburse";
            // Codes not listed, such as PAY_UI_ANDROIDPAY, fall back to "personal".
            default:
                return "personal";
        }
    }
}
