/*
 * Holds one payment method offered to the user. Items come from three sources: the server payment
 * list, read through initByJsonArray and the JSONObject constructor; two fixed factories for cash
 * and credit card; and the String constructor, which rebuilds an item from the JSON that toString
 * writes. getPayUi derives the UI kind from type and code on every call rather than returning a
 * stored value.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;
import unnamed.CrashlyticsLogger;

/** 付款方式資訊 */
public class MPayMethodItem implements Serializable {

    /** 現金 */
    public final static int MPAYMETHOD_CASH = 0;

    /** 信用卡 */
    public final static int MPAYMETHOD_CREDITCARD = 1;

    /**
     * Type values 2 to 6 are matched against mType in getPayUi: 2 is grouped with the card branch,
     * 3 and 6 with the code-based e-signing branch, and 4 and 5 fall to UI kind 0.
     */
    public final static int MPAYMETHOD_CREDITCARD_BONUS = 2;

    public final static int MPAYMETHOD_ESIGNING = 3;

    public final static int MPAYMETHOD_HAPPYGO = 4;

    /** Google Pay */
    public final static int MPAYMETHOD_GOOGLEPAY = 5;

    public final static int MPAYMETHOD_QR_EBILL = 6;

    /** 付款方式代號：ebillqr */
    public final static String MPAYMETHOD_CODE_EBILLQR = "ebillqr";

    /** 付款方式代號：signing */
    public final static String MPAYMETHOD_CODE_SIGNING = "signing";

    /** 付款方式代號：mpoint */
    public final static String MPAYMETHOD_CODE_MPOINT = "mpoint";

    /** 付款方式代號：discount */
    public final static String MPAYMETHOD_CODE_DISCOUNT = "discount";

    /** 付款方式代號：reimburse */
    public final static String MPAYMETHOD_CODE_REIMBURSE = "reimburse";

    /** 付款方式標題 */
    private String mTitle;

    /** 付款方式代號 */
    private String mCode;

    /** 付款方式類別 */
    private int mType;

    /**
     * Read from "urlFirst" and only stored and returned by this class.
     */
    private int mUrlFirst;

    /** 付款方式 Url */
    private String mUrl;

    /** 付款方式 Desc */
    private String mDesc;

    /** 是否能夠使用折價券 */
    private boolean mCouponAllowed;

    /** 付款幣別 */
    private int mCurrency;

    /** 信用卡回饋 */
    private boolean isBonus;

    /** 是否不適用折扣 */
    private int mNoDiscount;

    /** 付款方式 UI Type */
    private int payUi;

    /**
     * 建構子
     */
    private MPayMethodItem() {
    }

    /**
     * 預設付款方式：現金
     *
     * @return MPayMethodItem
     */
    public static MPayMethodItem MPayMethodItemCash() {
        // 現金
        MPayMethodItem item = new MPayMethodItem();
        // Fixed values for the cash option; payUi is set to 0, the same value getPayUi returns for
        // type MPAYMETHOD_CASH.
        item.mTitle = "現金";
        item.mCode = "cash";
        item.mType = MPAYMETHOD_CASH;
        item.mUrlFirst = 0;
        item.mUrl = "";
        item.mDesc = "";
        item.mCouponAllowed = false;
        item.mCurrency = 0;
        item.isBonus = false;
        item.mNoDiscount = 0;
        item.payUi = 0;
        return item;
    }

    /**
     * An entry that is not a JSON object makes getJSONObject throw, so that entry is skipped and
     * the whole array is logged under "mpaymethod". The result can therefore be shorter than the
     * input. A null array throws NullPointerException on length().
     */
    public static ArrayList<MPayMethodItem> initByJsonArray(JSONArray paymentArray) {
        // Payment List
        final int length = paymentArray.length();
        final ArrayList<MPayMethodItem> payments = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            try {
                payments.add(new MPayMethodItem(paymentArray.getJSONObject(i)));
            } catch (Exception e) {
                CrashlyticsLogger.logMessages("mpaymethod", paymentArray.toString());
            }
        }
        // Capacity was reserved for every entry; trimming drops the slack left by skipped entries.
        payments.trimToSize();
        return payments;
    }

    /**
     * 信用卡支付付款方式
     *
     * @return MPayMethodItem
     */
    public static MPayMethodItem tmpThirdPayMPayMethodItem() {
        // Same field values as the cash item except type MPAYMETHOD_CREDITCARD and code "credit".
        // payUi keeps its default of 0, while getPayUi returns 1 for this item.
        MPayMethodItem item = new MPayMethodItem();
        item.mTitle = "信用卡支付";
        item.mCode = "credit";
        item.mType = MPAYMETHOD_CREDITCARD;
        item.mUrlFirst = 0;
        item.mUrl = "";
        item.mDesc = "";
        item.mCouponAllowed = false;
        item.mCurrency = 0;
        item.isBonus = false;
        item.mNoDiscount = 0;
        return item;
    }

    /**
     * Computes the UI kind from mType and mCode without reading the payUi field. For example, type
     * 1 with code "mpoint" gives 5, type 2 with "credit" gives 1, type 3 with "discount" gives 7,
     * type 6 with "reimburse" gives 8, and type 5 gives 0. Switching on a null mCode throws
     * NullPointerException, but every constructor and factory here sets mCode.
     */
    public int getPayUi() {
        switch (mType) {
            case MPAYMETHOD_CASH:
                return 0;

            case MPAYMETHOD_CREDITCARD:
            case MPAYMETHOD_CREDITCARD_BONUS:
                switch (mCode) {
                    case MPAYMETHOD_CODE_MPOINT:
                        return 5; // Mpoint

                    default:
                        return 1; // 信用卡
                }

            case MPAYMETHOD_ESIGNING:
            case MPAYMETHOD_QR_EBILL:
                switch (mCode) {
                    case MPAYMETHOD_CODE_SIGNING:
                    case MPAYMETHOD_CODE_EBILLQR:
                        return 4;

                    case MPAYMETHOD_CODE_DISCOUNT:
                        return 7;

                    case MPAYMETHOD_CODE_REIMBURSE:
                        return 8;

                    default:
                        return 0;
                }

            default:
                return 0;
        }
    }

    public int getmCurrency() {
        return mCurrency;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmDesc() {
        return mDesc;
    }

    public int getmType() {
        return mType;
    }

    public int getmUrlFirst() {
        return mUrlFirst;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public boolean ismCouponAllowed() {
        return mCouponAllowed;
    }

    public int getmNoDiscount() {
        return mNoDiscount;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public void setPayUi(int payUi) {
        this.payUi = payUi;
    }

    public void setmType(int type) {
        this.mType = type;
    }

    /**
     * Writes the fields under the same keys the String constructor reads, so the output can be fed
     * back into it; payUi is not written. If a put fails, the failure is logged and the partly
     * filled object is returned.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("mTitle", this.mTitle);
            json.put("mCode", this.mCode);
            json.put("mType", this.mType);
            json.put("mUrlFirst", this.mUrlFirst);
            json.put("mUrl", this.mUrl);
            json.put("mDesc", this.mDesc);
            json.put("mCouponAllowed", this.mCouponAllowed);
            json.put("mCurrency", this.mCurrency);
            json.put("isBonus", this.isBonus);
            json.put("mNoDiscount", this.mNoDiscount);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return json.toString();
    }

    /**
     * 建構子
     *
     * @param data Json String
     */
    @SneakyThrows
    public MPayMethodItem(String data) {
        // Every key must be present with the right type: getString, getInt and getBoolean throw
        // JSONException, and @SneakyThrows rethrows it without a throws clause.
        JSONObject json = new JSONObject(data);
        mTitle = json.getString("mTitle");
        mCode = json.getString("mCode");
        mType = json.getInt("mType");
        mUrlFirst = json.getInt("mUrlFirst");
        mUrl = json.getString("mUrl");
        mDesc = json.getString("mDesc");
        mCouponAllowed = json.getBoolean("mCouponAllowed");
        mCurrency = json.getInt("mCurrency");
        isBonus = json.getBoolean("isBonus");
        mNoDiscount = json.getInt("mNoDiscount");
    }

    /**
     * 建構子
     *
     * @param data Json Object
     */
    public MPayMethodItem(JSONObject data) {

        // 標題字串
        mTitle = data.optString("title", "");

        // 付款代號字串
        mCode = data.optString("code", "");

        // 付款方式類別
        mType = data.optInt("type", 1);

        // Like the other keys, urlFirst falls back to its default (0) when absent. The fallback
        // for type is 1 (MPAYMETHOD_CREDITCARD), not cash.
        mUrlFirst = data.optInt("urlFirst", 0);

        // 付款 Url 字串
        mUrl = data.optString("url", "");

        // 付款 Desc
        mDesc = data.optString("desc", "");

        // 折價券使用資格
        mCouponAllowed = data.optBoolean("couponAllowed", false);

        // 付款幣別
        mCurrency = data.optInt("currency", 0);

        // The server key is "ccReward", stored here as isBonus.
        isBonus = data.optBoolean("ccReward", false);

        // 是否不適用折扣
        mNoDiscount = data.optInt("noDiscount", 0);
    }
}
