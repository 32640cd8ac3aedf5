/*
 * Holds one saved payment method, either a card with its token fields or a third-party payment
 * entry, and turns it into a flat JSON string and back. toString and the String constructor form a
 * round trip over fourteen keys, while filterMode, isEnabled and lockMsg stay outside it. The two
 * static third-pay builders copy the same fields from a ThirdPayItem, one into a fresh bean and
 * one into an existing bean. isExpired compares the yyyyMM expiry with the current month.
 * getAppCardToken decrypts encodeNum into appCardToken on first use and keeps the result. The test
 * factories return fixed sample beans.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.CardTokenCipher;
import unnamed.CrashlyticsLogger;
import unnamed.TaxiHelper;
import unnamed.ThirdPayItem;

public class PayCardBean extends PayBasicBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cardType;        //卡別
    private String cardNum;         //卡號
    private String cardLimitDate;   //信用卡到期年月
    private String cardAuthNum;     //信用卡三碼
    private String encodeNum;            //卡號(亂數)
    private String appCardToken;   //app display token
    private String cardToken;   //Token Value
    private String cardKey;    //Token Key
    private String memoInfo;        //記憶訊息: 自定義(記住信用卡)
    private String cardPass;        //信用卡固定密碼
    private String bankName;        //銀行代號
    private Integer bonus;           //是否紅利點數
    private Integer sorting;         //排序
    private boolean is3dChecked;    //是否使用 3D 驗證
    private boolean isEnabled;      //是否啟用

    /**
     * Not written by toString, so it is lost on a JSON round trip. The third-pay builders set it
     * to 0, and some test beans use 8.
     */
    private int filterMode;
    private String lockMsg;     //禁止使用的訊息

    /**
     * Every String starts as "" rather than null. toString therefore writes every key, and the
     * JSON constructor finds each key it requires when reading that string back.
     */
    public PayCardBean(){
        this.cardType = "";
        this.cardNum = "";
        this.cardLimitDate = "";
        this.cardAuthNum = "";
        this.encodeNum = "";
        this.appCardToken = "";
        this.cardToken = "";
        this.cardKey = "";
        this.memoInfo = "";
        this.cardPass = "";
        this.bankName = "";
        // Both boxed fields get the same Integer 0, so bonus and sorting both start at zero.
        this.sorting = this.bonus = 0;
        this.is3dChecked = false;
        this.isEnabled = true;
        this.filterMode = 0;
        this.lockMsg = "";
    } //public PayCardBean(){

    /**
     * Reads the JSON written by toString. Note that toString writes memoInfo under the key "memo".
     * Every key except appCardToken must be present, or the JSONException escapes unchecked
     * through sneakyThrow. filterMode, isEnabled and lockMsg are not stored, so they take the
     * no-arg constructor's defaults 0, true and "".
     */
    public PayCardBean(String jsonStr){
        // Any JSON syntax error, missing key or wrong type ends up in the catch. It is rethrown
        // unchanged, so callers get the JSONException itself rather than a wrapper.
        try{
            JSONObject jo = new JSONObject(jsonStr);
            this.cardType = jo.getString("cardType");
            this.cardNum = jo.getString("cardNum");
            this.cardLimitDate = jo.getString("cardLimitDate");
            this.cardAuthNum = jo.getString("cardAuthNum");
            this.encodeNum = jo.getString("encodeNum");
            this.appCardToken = jo.optString("appCardToken", "");
            this.cardToken = jo.getString("cardToken");
            this.cardKey = jo.getString("cardKey");
            this.memoInfo = jo.getString("memo");
            this.cardPass = jo.getString("cardPass");
            this.bankName = jo.getString("bankName");
            // getInt accepts a number or a numeric string. A non-numeric value throws and aborts
            // the whole construction, leaving no half-filled bean to the caller.
            this.bonus = jo.getInt("bonus");
            this.sorting = jo.getInt("sorting");
            this.is3dChecked = jo.getBoolean("is3dChecked");
            this.isEnabled = true;
            this.lockMsg = "";
        }catch(Throwable t){ throw sneakyThrow(t); }
    } //public PayCardBean(String jsonStr){

    /**
     * org.json drops a key when put gets a null value. A field set to null through a setter is
     * therefore missing from the output, and feeding that string to the JSON constructor fails for
     * every key except appCardToken.
     */
    @Override
    public String toString(){
        JSONObject jo = new JSONObject();
        try{
            jo.put("cardType", cardType);
            jo.put("cardNum", cardNum);
            jo.put("cardLimitDate", cardLimitDate);
            jo.put("cardAuthNum", cardAuthNum);
            jo.put("encodeNum", encodeNum);
            jo.put("appCardToken", appCardToken);
            jo.put("cardToken", cardToken);
            jo.put("cardKey", cardKey);
            jo.put("memo", memoInfo);
            jo.put("cardPass", cardPass);
            jo.put("bankName", bankName);
            jo.put("bonus", bonus);
            jo.put("sorting", sorting);
            jo.put("is3dChecked", is3dChecked);
        }catch(Exception e){ CrashlyticsLogger.logDefault(); }

        // If a put threw, the object holds only the keys written before it. It is still returned,
        // so the string may be incomplete.
        return jo.toString();
    } //public String toString(){

    /**
     * Builds a bean for a third-party payment, reusing the card fields. cardNum carries payId,
     * memoInfo the display name and bankName the endpoint URL. Card-only values are blanked and 3D
     * is marked on. bonus, appCardToken and lockMsg keep the constructor defaults.
     */
    public static PayCardBean newThirdPayCardBean(ThirdPayItem thirdPayItem) {
        PayCardBean payCard = new PayCardBean();

        payCard.setCardType("ThirdPay");
        payCard.setCardNum(thirdPayItem.payId);
        payCard.setCardLimitDate("");
        payCard.setCardAuthNum("");
        payCard.setEncodeNum("");
        payCard.setCardPass("");
        payCard.setMemoInfo(thirdPayItem.displayName);
        payCard.setBankName(thirdPayItem.endpointUrl);
        // Shifts the item's sequence by 70, so sequence 3 gives sorting 73.
        payCard.setSorting(thirdPayItem.sequence + 70);
        payCard.setIs3dChecked(true);
        payCard.setCardToken("");
        payCard.setCardKey("");
        // Writes the result into thirdPayItem.enabled as well as the bean, so the caller's item
        // changes too. showFlag "0" gives false, and any other string, including "", gives true. A
        // null showFlag throws NullPointerException.
        payCard.setIsEnabled(thirdPayItem.enabled = (!thirdPayItem.showFlag.equals("0")));
        payCard.setFilterMode(0); //Default show

        return payCard;
    }

    /**
     * Does the same assignments as newThirdPayCardBean but on the given bean, which it changes in
     * place and returns. Fields it does not touch, such as bonus, appCardToken and lockMsg, keep
     * whatever the bean held before.
     */
    public static PayCardBean updateThirdPayCardBean(PayCardBean payCard, ThirdPayItem thirdPayItem) {
        payCard.setCardType("ThirdPay");
        payCard.setCardNum(thirdPayItem.payId);
        payCard.setCardLimitDate("");
        payCard.setCardAuthNum("");
        payCard.setEncodeNum("");
        payCard.setCardPass("");
        payCard.setMemoInfo(thirdPayItem.displayName);
        payCard.setBankName(thirdPayItem.endpointUrl);
        payCard.setSorting(thirdPayItem.sequence + 70);
        payCard.setIs3dChecked(true);
        payCard.setCardToken("");
        payCard.setCardKey("");
        payCard.setIsEnabled(thirdPayItem.enabled = (!thirdPayItem.showFlag.equals("0")));
        payCard.setFilterMode(0); //Default show

        return payCard;
    }

    public String getAppCardToken() { return appCardToken; }
    public String getBankName() {
        return bankName;
    }

    public Integer getBonus() {
        return bonus;
    }

    public String getCardAuthNum() {
        return cardAuthNum;
    }

    public String getCardKey() {
        return cardKey;
    }

    public String getCardLimitDate() {
        return cardLimitDate;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardPass() {
        return cardPass;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardType() {
        return cardType;
    }

    public String getEncodeNum() {
        return encodeNum;
    }

    /**
     * Plain accessors follow. getMemoInfo and setMemoInfo override PayBasicBean, so code holding
     * the base type reads and writes this bean's memoInfo.
     */
    public int getFilterMode() { return filterMode; }

    public String getLockMsg() { return lockMsg; }

    @Override
    public String getMemoInfo() {
        return memoInfo;
    }

    public Integer getSorting() {
        return sorting;
    }

    public boolean is3dChecked() {
        return is3dChecked;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setAppCardToken(String appCardToken) { this.appCardToken = appCardToken; }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public void setCardAuthNum(String cardAuthNum) {
        this.cardAuthNum = cardAuthNum;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    public void setCardLimitDate(String cardLimitDate) {
        this.cardLimitDate = cardLimitDate;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardPass(String cardPass) {
        this.cardPass = cardPass;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setEncodeNum(String encodeNum) {
        this.encodeNum = encodeNum;
    }

    public void setFilterMode(int filterMode) { this.filterMode = filterMode; }

    public void setIs3dChecked(boolean is3dChecked) {
        this.is3dChecked = is3dChecked;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setLockMsg(String lockMsg) { this.lockMsg = lockMsg; }

    @Override
    public void setMemoInfo(String memoInfo) {
        this.memoInfo = memoInfo;
    }

    public void setSorting(Integer sorting) {
        this.sorting = sorting;
    }

    /**
     * 信用卡是否到期，並回傳以下值：
     * -1 = 尚未到期或日期未知
     *  0 = 到期當月
     *  1 = 已經過期
     */
    public int isExpired(){
        // Works at month level. With expiry month M, a current month after M gives 1, exactly M
        // gives 0 and any earlier month gives -1. An empty cardLimitDate, or one the outer parse
        // rejects, also gives -1.
        try {
            DateFormat sdf = new SimpleDateFormat("yyyyMM", Locale.TAIWAN);
            Date cardDateObj = null;
            // An empty date leaves cardDateObj null, so the already-expired test below is skipped.
            if (cardLimitDate.length() > 0)
                cardDateObj = sdf.parse(cardLimitDate);

            // Formatting now as yyyyMM and parsing it back cuts it to midnight on the first day of
            // the current month. This lets it compare equal to a parsed expiry month.
            String nowDateStr = sdf.format(new Date());
            Date nowDateObj = sdf.parse(nowDateStr);

            final String cardLimitDateStr = cardLimitDate;
            String[] errors = TaxiHelper.CONTACT_PROJECTION;
            Calendar mycal = Calendar.getInstance();
            try{
                // Parses the expiry again and steps one month back, to the month before expiry.
                // For a January expiry, MONTH becomes -1, and the lenient Calendar rolls it to
                // December of the previous year.
                mycal.setTime(new SimpleDateFormat("yyyyMM").parse(cardLimitDateStr));
                mycal.set(Calendar.MONTH, mycal.get(Calendar.MONTH) - 1);
            }catch (Exception e){ }
            Date nextMonthObj = mycal.getTime();

            if(cardDateObj != null){
                // True only when the current month is strictly after the expiry month. The expiry
                // month itself compares equal and falls through.
                if(nowDateObj.compareTo(cardDateObj) > 0) //已經過期
                    return 1;
            }
            // Reached when the current month is not past expiry. It is after the month before
            // expiry only when it is the expiry month itself, which gives 0.
            if(nowDateObj.compareTo(nextMonthObj) > 0){ //到期當月
                return 0;
            }
        }catch (Exception e){ CrashlyticsLogger.logDefault(); }
        return -1; //尚未到期或日期未知
    } //public int isExpired(){

    /**
     * Returns the stored token when it is non-empty. Otherwise it decrypts encodeNum with
     * localKey, and it gives "" when the key or encodeNum is null or empty, or when decryption
     * fails or yields nothing.
     */
    public String getAppCardToken(String localKey) {
        if(this.appCardToken != null && this.appCardToken.length() > 0) return this.appCardToken;
        else if(localKey != null && localKey.length() > 0 && this.encodeNum != null && this.encodeNum.length() > 0) {
            try{
                String tmpStr = CardTokenCipher.decrypt(localKey, this.encodeNum);
                // Only a non-empty result is kept in appCardToken. An empty or failed decrypt is
                // tried again on the next call.
                if(tmpStr != null && tmpStr.length() > 0) {
                    this.appCardToken = tmpStr;
                    return tmpStr;
                }
            }catch (Exception e){ CrashlyticsLogger.logDefault(); }
        }
        return "";
    }

    ////// Test Methods //////
    public static PayCardBean test(){
        // The test factories assign fields directly, without the setters. Fields they skip, such
        // as appCardToken, isEnabled and lockMsg, keep the constructor defaults.
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "VISA";
        payCard.cardNum = "4143366512341201";
        payCard.cardLimitDate = "202812";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test2";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8deb1";
        payCard.cardKey = "test2";
        payCard.memoInfo = "台新銀行";
        payCard.cardPass = "";
        payCard.bankName = "test2";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean test2(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "MASTER";
        payCard.cardNum = "4143366512341202";
        payCard.cardLimitDate = "202712";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test4";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8deb2";
        payCard.cardKey = "test4";
        payCard.memoInfo = "彰化銀行";
        payCard.cardPass = "";
        payCard.bankName = "test4";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean test3(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "JCB";
        payCard.cardNum = "406770123458";
        payCard.cardLimitDate = "202004";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test3";
        payCard.cardToken = "test3";
        payCard.cardKey = "test3";
        payCard.memoInfo = "JBC華南406770";
        payCard.cardPass = "";
        payCard.bankName = "test3";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean test4(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "JCB";
        payCard.cardNum = "356703123458";
        payCard.cardLimitDate = "202004";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test4";
        payCard.cardToken = "test4";
        payCard.cardKey = "test4";
        payCard.memoInfo = "JBC華南356703";
        payCard.cardPass = "";
        payCard.bankName = "test4";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean test5(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "MASTER";
        payCard.cardNum = "512385123458";
        payCard.cardLimitDate = "202004";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test5";
        payCard.cardToken = "test5";
        payCard.cardKey = "test5";
        payCard.memoInfo = "M華南512385";
        payCard.cardPass = "";
        payCard.bankName = "test5";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean testReimburse(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "MASTER";
        payCard.cardNum = "356703123458";
        payCard.cardLimitDate = "202304";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test6";
        payCard.cardToken = "test6";
        payCard.cardKey = "test6";
        payCard.memoInfo = "企業省錢王356703";
        payCard.cardPass = "";
        payCard.bankName = "企業省錢王";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        // filterMode 8 here differs from the 0 used by most samples and by the third-pay builders.
        payCard.filterMode = 8;

        return payCard;
    }

    public static PayCardBean testWillExpire(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "MASTER";
        payCard.cardNum = "4143366512342586";
        payCard.cardLimitDate = "202609";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8de86";
        payCard.cardKey = "test";
        payCard.memoInfo = "富邦銀行";
        payCard.cardPass = "";
        payCard.bankName = "test4";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean testExpire(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "MASTER";
        payCard.cardNum = "4143366512342588";
        payCard.cardLimitDate = "202608";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8deb88";
        payCard.cardKey = "test";
        payCard.memoInfo = "富邦銀行";
        payCard.cardPass = "";
        payCard.bankName = "test";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;

        return payCard;
    }

    public static PayCardBean testCompany(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "VISA";
        payCard.cardNum = "4143366512341204";
        payCard.cardLimitDate = "202812";
        payCard.cardAuthNum = "";
        payCard.encodeNum = "test2";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8deb4";
        payCard.cardKey = "test2";
        payCard.memoInfo = "聯邦銀行-1233";
        payCard.cardPass = "";
        payCard.bankName = "test2";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 8;

        return payCard;
    }

    public static PayCardBean disableCompanyTest(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "VISA";
        payCard.cardNum = "4143366512341203";
        payCard.cardLimitDate = "202701";
        payCard.cardAuthNum = "test";
        payCard.encodeNum = "test";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8deb3";
        payCard.cardKey = "test";
        payCard.memoInfo = "聯邦銀行-1302";
        payCard.cardPass = "";
        payCard.bankName = "test";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 8;
        // Unlike the other samples, this one gets a non-empty lockMsg, while isEnabled stays true.
        payCard.lockMsg = "請重新綁卡或換一張卡。因為銀行回覆:\n\n授權失敗*Card error, please ask for issuer";

        return payCard;
    }

    public static PayCardBean disableTest(){
        PayCardBean payCard = new PayCardBean();
        payCard.cardType = "VISA";
        payCard.cardNum = "4143366512348716";
        payCard.cardLimitDate = "202701";
        payCard.cardAuthNum = "test";
        payCard.encodeNum = "test";
        payCard.cardToken = "b5df4df5456d20e41558b841c185647a70bffffa3205f0b8deb6";
        payCard.cardKey = "test";
        payCard.memoInfo = "華南銀行";
        payCard.cardPass = "";
        payCard.bankName = "test";
        payCard.sorting = payCard.bonus = 0;
        payCard.is3dChecked = true;
        payCard.filterMode = 0;
        payCard.lockMsg = "請重新綁卡或換一張卡。因為銀行回覆:\n\n授權失敗*Card error, please ask for issuer";

        return payCard;
    }

    // 讓 JSON 解析的例外原樣拋出，不需宣告 throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T does nothing at run time and the original
        // Throwable is thrown unwrapped. The RuntimeException return type is never produced. It
        // only lets callers write throw sneakyThrow(t) so the compiler sees the block end.
        throw (T) thrown;
    }
}
