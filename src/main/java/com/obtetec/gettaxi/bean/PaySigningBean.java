/*
 * Holds one corporate signing-payment account's settings, built from a server JSON object and read
 * through accessors. The JSONObject constructor turns each raw field into a usable value. Flag
 * codes such as "Y", "true" or "1" become booleans, full-width separators in free text become
 * ASCII, and the "quota" array becomes a SparseArray keyed by rider quota. Setters later overwrite
 * the user-chosen fields: department, project, memo, reason, member name, employee code, list
 * selection, lock state and chosen task. Custom readObject/writeObject methods carry the transient
 * quota through Java serialization, and toString writes a subset of the fields back out as JSON.
 */
package com.obtetec.gettaxi.bean;

import android.util.SparseArray;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;

public class PaySigningBean implements Serializable {

    public static final String CANCEL_TYPE_CREDIT_CARD = "CREDITCARD_WITH_FEE";

    /**
     * Bill-type codes as strings. The mode field keeps the raw "bill_type" text, so it is compared
     * as a string, not a number.
     */
    public static final String MODE_MPOINT = "0";
    public static final String MODE_NORMAL = "1";
    public static final String MODE_PREPAY = "2";
    public static final String MODE_CREDITPAY = "3";
    public static final String MODE_REIMBURSE = "4";
    public static final String MODE_DISCOUNT = "5";

    public static final String TIP_CHARGE_TYPE_NONE = "none";
    public static final String TIP_CHARGE_TYPE_EMPLOYEE ="employee";
    public static final String TIP_CHARGE_TYPE_COMPANY ="company";

    public static final String PEAK_CHARGE_TYPE_EMPLOYEE = "employee";
    public static final String PEAK_CHARGE_TYPE_COMPANY = "company";

    private String companyName, department, projectId, memo, reason, signingNo, companyId, ppeTel, cond, cond_flag;
    private String dynamic_flag, dynamic_flag_flag;
    private boolean isListSelected, rideTime;
    private boolean nego, carpool;
    private String helpMsg, carpoolHelpMsg, rideTimeMsg, mode, discountPercent;
    private String memIdNotTel, appTask, appCostid, appEntry;
    private boolean newVersion;
    private SigningTask signingTask;
    private ArrayList<SigningTask> task;
    private boolean taskMode;
    private boolean memoFlag;
    private boolean returnRiderInfo;

    private String lockMsg;
    private boolean isLock, lockEnable;

    private int lmtgrp;
    private boolean isQRPaper;
    private String memName, emCode, emCodeTitle, bookingCancelPaymentType, peakFixfareChargeType, tipChargeType;
    private boolean isMemNameRequired, isEmCodeRequired, isAppCostidRequired, isShowRemark,isAddrMust,
            allowFixFare, allowBooking, negoChgInhibit;

    /**
     * Transient because SparseArray is not Serializable; writeObject and readObject write and read
     * it by hand. It stays null when the JSON has no "quota" array or an empty one.
     */
    public transient SparseArray<String> quota;
    private String noCorideMsg1;
    private String noCorideMsg2;

    /**
     * Parsing the text can throw JSONException on malformed input. After that, the JSONObject
     * constructor uses opt* lookups, so missing keys fall back to defaults instead of failing.
     */
    public PaySigningBean(String jSonStr) throws JSONException {
        this(new JSONObject(jSonStr));
    }

    public PaySigningBean(JSONObject jSon) {
        companyId = jSon.optString("ppe_comid");

        // "isNewVersion" takes priority and "ver" == "1" is only the fallback. This must run
        // before the "task" array is parsed, because SigningTask.initByJsonArray receives
        // newVersion.
        newVersion = jSon.has("isNewVersion") ? jSon.optBoolean("isNewVersion") : ("1".equals(jSon.optString("ver")));

        ppeTel = jSon.optString("ppe_tel");
        // "id" wins when present; otherwise the value comes from "ppe_id".
        signingNo = jSon.optString(!jSon.has("id") ? "ppe_id" : "id");
        companyName = jSon.optString("cname");
        // Maps the full-width backslash, vertical bar and slash to their ASCII forms, so "A／B"
        // becomes "A/B". projectId, memo and reason get the same mapping below.
        department = jSon.optString("depno", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");
        nego = "1".equals(jSon.optString("nego", "0"));
        dynamic_flag = jSon.optString("dynamic_flag", "");
        dynamic_flag_flag = jSon.optString("dynamic_flag_flag", "");
        cond = jSon.optString("cond", "");
        cond_flag = jSon.optString("cond_flag", "");

        // The whole string must be a single y, Y or '?', and '?' is literal inside the brackets. A
        // missing key defaults to "Y" and gives true, while "N" or "yes" give false.
        rideTime = jSon.optString("is_ridetm", "Y").matches("[yY?]");

        // Upper-casing makes "y" count as true here. taskMode below reads the same key but accepts
        // only an exact "Y" or "true".
        carpool = "Y".equals(jSon.optString("task_coride_flag").toUpperCase());

        helpMsg = jSon.optString("com_help_msg");
        rideTimeMsg = jSon.optString("no_ridetm_msg", "");
        mode = jSon.optString("bill_type");
        carpoolHelpMsg = jSon.optString("coride_help_msg2");

        noCorideMsg1 = jSon.optString("no_coride_msg1", "");
        noCorideMsg2 = jSon.optString("no_coride_msg2", "");

        discountPercent = jSon.optString("discount_percent");

        memIdNotTel = jSon.optString("memIdNotTel");

        appTask = jSon.optString("app_task");
        appCostid = jSon.optString("app_costid");
        appEntry = jSon.optString("app_entry");
        // Without a "task" key the list stays null, and getTask(int) then throws.
        if (jSon.has("task")) {
            task = SigningTask.initByJsonArray(newVersion, jSon.optJSONArray("task"));
        }

        taskMode = "Y".equals(jSon.optString("task_coride_flag")) || "true".equals(jSon.optString("task_coride_flag"));

        projectId = jSon.optString("project_id", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");
        memoFlag = "Y".equals(jSon.optString("memo_flag")) || "true".equals(jSon.optString("memo_flag"));
        memo = jSon.optString("memo", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");
        reason = jSon.optString("reason", "").replace("＼", "\\").replace("｜", "|").replace("／", "/");

        returnRiderInfo = "Y".equals(jSon.optString("rider_info_flag").toUpperCase());

        // Each entry must have an int "RiderQuota" and a string "s_txt". If either is missing,
        // getJSONObject or getInt throws, the exception is rethrown unchecked, and construction
        // aborts. append keeps keys sorted: [{3,"b"},{1,"a"}] ends up with keys 1 then 3.
        JSONArray quotaArr = jSon.optJSONArray("quota");
        if(quotaArr != null && quotaArr.length() > 0) {
            quota = new SparseArray<>(quotaArr.length());
            JSONObject obj;
            try {
                for(int i = 0; i < quotaArr.length(); i++) {
                    obj = quotaArr.getJSONObject(i);
                    quota.append(obj.getInt("RiderQuota"), obj.getString("s_txt"));
                }
            } catch (JSONException e) {
                throw rethrow(e);
            }
        }

        // optInt yields 0 when the key is missing.
        lmtgrp = jSon.optInt("lmtgrp");
        isQRPaper = "Y".equals(jSon.optString("is_QR_paper_ppe")) || "true".equals(jSon.optString("is_QR_paper_ppe"));

        // Removes the literal text "null" wherever it appears, so a value of "null" becomes "".
        // emCode below is treated the same way.
        memName = jSon.optString("mem_name","").replace("null", "");
        isMemNameRequired = "Y".equals(jSon.optString("mem_name_required")) || "true".equals(jSon.optString("mem_name_required"));
        emCodeTitle = jSon.optString("em_code_title", "");

        emCode = jSon.optString("em_code", "").replace("null", "");
        isEmCodeRequired = "Y".equals(jSon.optString("em_code_required")) || "true".equals(jSon.optString("em_code_required"));

        isAppCostidRequired = "Y".equals(jSon.optString("app_costid_required")) || "true".equals(jSon.optString("app_costid_required"));
        isShowRemark = "Y".equals(jSon.optString("show_remark")) || "true".equals(jSon.optString("show_remark"));

        // Only "1" counts here, unlike the "Y"/"true" flags above. A missing key yields "", so the
        // result is false; the same holds for the "1" checks at the end of the constructor.
        isAddrMust = "1".equals(jSon.optString("addr_must"));

        bookingCancelPaymentType = jSon.optString("booking_cancel_payment_type");
        allowFixFare = jSon.optString("allow_fix_fare").equals("1");
        allowBooking = jSon.optString("allow_booking").equals("1");
        tipChargeType = jSon.optString("tip_charge_type");
        peakFixfareChargeType = jSon.optString("peak_fixfare_charge_type");
        negoChgInhibit = jSon.optString("nego_chg_inhibit").equals("1");
    }

    /**
     * Reads exactly what writeObject wrote, in the same order. A count of -1 leaves quota null,
     * and 0 gives an empty array. Any failure is rethrown unchecked.
     */
    private void readObject(ObjectInputStream s) {
        try {
            s.defaultReadObject();
            int n = s.readInt();
            if (n >= 0) {
                quota = new SparseArray<>(n);

                for (int i = 0; i < n; i++) {
                    quota.append(s.readInt(), (String) s.readObject());
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * After the default fields comes a count, then key/value pairs, with -1 meaning null. For
     * example, quota {1:"a", 3:"b"} is written as 2, 1, "a", 3, "b".
     */
    private void writeObject(ObjectOutputStream s) {
        try {
            s.defaultWriteObject();
            if (quota != null) {
                s.writeInt(quota.size());
                for (int i = 0; i < quota.size(); i++) {
                    s.writeInt(quota.keyAt(i));
                    s.writeObject(quota.valueAt(i));
                }
            } else {
                s.writeInt(-1);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean isAddrMust() {
        return isAddrMust;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setIsNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isTaskMode() {
        return taskMode;
    }

    public String getSigningNo() {
        return signingNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public boolean isListSelected() {
        return isListSelected;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * Replaces all the user-edited fields at once. Values are stored exactly as given, with none
     * of the full-width mapping the constructor applies.
     */
    public void setSigning(String department, String projectId, String memo, String reason, boolean isListSelected,
                           String memName, String emCode) {
        this.department = department;
        this.projectId = projectId;
        this.memo = memo;
        this.reason = reason;
        this.isListSelected = isListSelected;
        this.memName = memName;
        this.emCode = emCode;
    }

    public void setSigningNo(String signingNo) {
        this.signingNo = signingNo;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Turns the literal text "null" into an empty string; any other value is returned as is.
     */
    public String getHelpMsg() {
        if (helpMsg.equals("null"))
            return "";
        else
            return helpMsg;
    }

    public boolean isNego() {
        return nego;
    }

    public String getDynamic_flag() {
        return dynamic_flag;
    }

    public String getCond() {
        return cond;
    }

    public String getCond_flag() {
        return cond_flag;
    }

    public String getDynamic_flag_flag() {
        return dynamic_flag_flag;
    }

    public boolean isRideTime() {
        return rideTime;
    }

    public String getRideTimeMsg() {
        return rideTimeMsg;
    }

    public boolean isCarpool() {
        return carpool;
    }

    public void setCarpool(boolean carpool) {
        this.carpool = carpool;
    }

    public String getCarpoolHelpMsg() {
        return carpoolHelpMsg;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public String getMemIdNotTel() {
        return memIdNotTel;
    }

    public String getAppCostid() {
        return appCostid;
    }

    public String getAppEntry() {
        return appEntry;
    }

    public ArrayList<SigningTask> getTask() {
        return task;
    }

    public void setTask(ArrayList<SigningTask> task) {
        this.task = task;
    }

    /**
     * Throws if no task list was parsed or set, or if position is out of range.
     */
    public SigningTask getTask(int position) {
        return task.get(position);
    }

    public String getPpeTel() {
        return ppeTel;
    }

    public boolean isMemoFlag() {
        return memoFlag;
    }

    public boolean isReturnRiderInfo() {
        return returnRiderInfo;
    }

    public int getLmtgrp() {
        return lmtgrp;
    }

    public boolean isQRPaper() {
        return isQRPaper;
    }

    public String getMemName() {
        return memName;
    }

    public String getEmCode() {
        return emCode;
    }

    public String getMode() {
        return mode;
    }

    public boolean isMemNameRequired() {
        return isMemNameRequired;
    }

    public boolean isEmCodeRequired() {
        return isEmCodeRequired;
    }

    public String getEmCodeTitle() {
        return emCodeTitle;
    }

    public SparseArray<String> getQuota() {
        return quota;
    }

    public String getNoCorideMsg1() {
        return noCorideMsg1;
    }

    public boolean isAppCostidRequired() {
        return isAppCostidRequired;
    }

    public boolean isShowRemark() {
        return isShowRemark;
    }

    public String getNoCorideMsg2() {
        return noCorideMsg2;
    }

    public String getAppTask() {
        return appTask;
    }

    public void setSigningTask(SigningTask signingTask) {
        this.signingTask = signingTask;
    }

    public SigningTask getSigningTask() {
        return signingTask;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Never returns null; an unset message reads as "".
     */
    public String getLockMsg() {
        return lockMsg != null ? lockMsg : "";
    }

    public void setLockMsg(String lockMsg) {
        // A null message is stored as "", so getLockMsg sees the same value either way.
        this.lockMsg = lockMsg != null ? lockMsg : "";
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isLockEnable() {
        return lockEnable;
    }

    public void setLockEnable(boolean lockEnable) {
        this.lockEnable = lockEnable;
    }

    public String getBookingCancelPaymentType() {
        return bookingCancelPaymentType;
    }

    public boolean isAllowFixFare() {
        return allowFixFare;
    }

    public boolean isAllowBooking() {
        return allowBooking;
    }

    public boolean isNegoChgInhibit() {
        return negoChgInhibit;
    }

    public String getTipChargeType() {
        return tipChargeType;
    }

    public String getPeakFixfareChargeType() {
        return peakFixfareChargeType;
    }

    @Override
    public String toString() {
        // The output covers only part of the state; for example, mode, task, lock and member
        // fields are left out. The "quota" key is added only when quota is non-null. If a put
        // fails, the error is logged and whatever was added so far is returned.
        JSONObject jSon = new JSONObject();

        try {
            jSon.put("ppe_comid", companyId);
            jSon.put("ppe_id", signingNo);
            jSon.put("depno", department);
            jSon.put("nego", nego ? "1" : "0");
            jSon.put("com_help_msg", helpMsg);

            jSon.put("project_id", projectId);
            jSon.put("memo", memo);
            jSon.put("reason", reason);

            jSon.put("dynamic_flag", dynamic_flag);
            jSon.put("dynamic_flag_flag", dynamic_flag_flag);
            jSon.put("cond", cond);
            jSon.put("cond_flag", cond_flag);

            jSon.put("is_ridetm", rideTime ? "Y" : "N");
            jSon.put("no_ridetm_msg", rideTimeMsg);

            jSon.put("coride_flag", carpool ? "Y" : "N");
            jSon.put("coride_help_msg2", carpoolHelpMsg);

            jSon.put("rider_info_flag", returnRiderInfo ? "Y" : "N");

            JSONArray quotaArr = new JSONArray();
            if(quota != null) {
                JSONObject obj;
                for(int i = 0; i < quota.size(); i++) {
                    obj = new JSONObject();
                    obj.put("RiderQuota", quota.keyAt(i));
                    obj.put("s_txt", quota.valueAt(i));
                    quotaArr.put(obj);
                }

                jSon.put("quota", quotaArr);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }

        return jSon.toString();
    }

    // Rethrows a checked exception without declaring or wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable, checked or not, propagates
        // unchanged. The RuntimeException return type only lets callers write "throw rethrow(e)"
        // so the compiler sees the path end.
        throw (T) thrown;
    }

}
