/*
 * Holds one coupon for payment. Most fields are strings copied directly from a server JSON object,
 * plus flags for used, region, busy and condition states. The JSON constructor requires nearly
 * every key, builds a fallback display text from the amount, and sets the region and busy flags to
 * enabled. The lighter constructors fill only a few fields and leave the rest null or false.
 * isInExpirationDate treats the coupon as valid through the whole of its end day.
 */
package com.obtetec.gettaxi.bean;

import android.icu.text.SimpleDateFormat;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no serialVersionUID, so Java serialization uses the computed default for this class.
 */
public class PayCouponBean extends PayBasicBean implements Serializable {
    private String coupon;
    private String s_txt;
    private String sdate;
    private String edate;
    private String usedDate;
    private String actId;
    private String companyName;
    private String amt;
    private String zoneId;
    private String callflag;
    private String dynamic_flag;
    private String odate;
    private String dynamic_flag_flag;
    private String receive_key;
    private String remark;

    private String parent;
    private String retid;
    private String retmsg;
    private String mobilePhone;
    /**
     * Set only from uflag in the JSON constructor or through setUsed. It is true only when uflag
     * is exactly "1".
     */
    private boolean isUsed;


    private boolean isTwdd;

    /**
     * No constructor sets this flag, so it stays false until setConditionEnable is called.
     */
    private boolean isConditionEnable;

    private boolean isRegionEnable;

    private boolean isBusyEnable;

    private String regionDisableMsg;

    public boolean isTwdd() {
        return isTwdd;
    }

    public void setTwdd(boolean isTwdd) {
        this.isTwdd = isTwdd;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public void setConditionEnable(boolean isConditionEnable) {
        this.isConditionEnable = isConditionEnable;
    }

    public void setRegionEnable(boolean isRegionEnable) {
        this.isRegionEnable = isRegionEnable;
    }

    public void setBusyEnable(boolean isBusyEnable) {
        this.isBusyEnable = isBusyEnable;
    }

    public void setRegionDisableMsg(String regionDisableMsg) {
        this.regionDisableMsg = regionDisableMsg;
    }

    public boolean isConditionEnable() {
        return isConditionEnable;
    }

    public boolean isRegionEnable() {
        return isRegionEnable;
    }

    public boolean isBusyEnable() {
        return isBusyEnable;
    }

    public String getRegionDisableMsg() {
        return regionDisableMsg;
    }

    /**
     * Every key except remark must exist, or the JSONException is rethrown through sneakyThrow.
     * remark falls back to "" via optString.
     */
    public PayCouponBean(JSONObject jsonObject) throws JSONException {

        // Every Throwable, including a missing key, is rethrown unchanged through sneakyThrow. The
        // declared JSONException is therefore the only checked exception that can surface.
        try {
            sdate = jsonObject.getString("sdate");
            coupon = jsonObject.getString("coupon");
            usedDate = jsonObject.getString("udate");
            companyName = jsonObject.getString("comname");
            callflag = jsonObject.getString("callflag");
            // An empty s_txt is replaced by a template with the amount filled in. For example, amt
            // "50" gives "折抵 50 元". amt is read here before its own assignment below, so a missing
            // amt fails at this point.
            if (jsonObject.getString("s_txt").equals("")) {
                s_txt = "折抵 $price 元";
                s_txt = s_txt.replace("$price", jsonObject.getString("amt"));
            } else {
                s_txt = jsonObject.getString("s_txt");
            }

            isUsed = "1".equals(jsonObject.getString("uflag"));
            edate = jsonObject.getString("edate");
            amt = jsonObject.getString("amt");
            parent = jsonObject.getString("pcoupon");
            actId = jsonObject.getString("actid");

            dynamic_flag = jsonObject.getString("dynamic_flag");
            zoneId = jsonObject.getString("zoneid");
            odate = jsonObject.getString("odate");
            dynamic_flag_flag = jsonObject.getString("dynamic_flag_flag");
            receive_key = jsonObject.getString("receive_key");
            remark = jsonObject.optString("remark");
            // Only this constructor enables region and busy use. The other constructors leave both
            // flags false and regionDisableMsg null.
            isRegionEnable = true;
            isBusyEnable = true;
            regionDisableMsg = "";
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fills just the five given fields. Everything else, including edate, stays null.
     */
    public PayCouponBean(String coupon, String callflag, String amt, String dynamic_flag, String dynamic_flag_flag) {
        this.coupon = coupon;
        this.callflag = callflag;
        this.amt = amt;
        this.dynamic_flag = dynamic_flag;
        this.dynamic_flag_flag = dynamic_flag_flag;
    }

    /**
     * Sets only the display text. This gives a bean that carries nothing but s_txt.
     */
    public PayCouponBean(String sText) {
        this.s_txt = sText;
    }

    public PayCouponBean() {

    }

    public String getActId() {
        return actId;
    }

    public String getAmt() {
        return amt;
    }

    public String getCallflag() {
        return callflag;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDynamic_flag() {
        return dynamic_flag;
    }

    public String getDynamic_flag_flag() {
        return dynamic_flag_flag;
    }

    public String getEdate() {
        return edate;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getOdate() {
        return odate;
    }

    public String getParent() {
        return parent;
    }

    public String getReceive_key() {
        return receive_key;
    }

    public String getRetid() {
        return retid;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getS_txt() {
        return s_txt;
    }

    public String getSdate() {
        return sdate;
    }

    public String getUsedDate() {
        return usedDate;
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * Parses edate as yyyy-MM-dd and adds one day, so the deadline is midnight at the start of the
     * next day. For edate on day D, the coupon stays valid until day D+1 begins, in the default
     * time zone.
     */
    public boolean isInExpirationDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(edate);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
            Date endDate = c.getTime();
            return System.currentTimeMillis() < endDate.getTime();

        } catch (ParseException e) {
        }
        // 無法解析到期日時視為仍在期限內
        return true;
    }

    /**
     * Plain setters follow. None of them validates or normalizes its value.
     */
    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setCallflag(String callflag) {
        this.callflag = callflag;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setDynamic_flag(String dynamic_flag) {
        this.dynamic_flag = dynamic_flag;
    }

    public void setDynamic_flag_flag(String dynamic_flag_flag) {
        this.dynamic_flag_flag = dynamic_flag_flag;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setReceive_key(String receive_key) {
        this.receive_key = receive_key;
    }

    public void setRetid(String retid) {
        this.retid = retid;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public void setS_txt(String s_txt) {
        this.s_txt = s_txt;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setUsedDate(String usedDate) {
        this.usedDate = usedDate;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    // 讓 JSON 解析的例外原樣拋出，不需宣告 throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original Throwable escapes as is. The
        // RuntimeException return type exists only so callers can write throw in front of the
        // call.
        throw (T) thrown;
    }

}
