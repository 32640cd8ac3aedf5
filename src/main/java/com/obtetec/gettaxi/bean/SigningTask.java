/*
 * Parses the rules of one signing task from a JSON object: its quota, aid settings, trip limits,
 * car type, passenger counts, totals and a location limit. initByJsonArray turns an array of such
 * objects into a list, skipping entries that cannot be read. Boolean flags arrive as text and are
 * compared against literal strings. signingFareCode is never read from JSON, so it stays null
 * until setSigningFareCode is called.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;

public class SigningTask implements Serializable {
    private int taskId;
    private String name;
    private boolean corideFlag;
    private boolean accumQuotaFlag;
    private int taskQuota;
    private String fareCodeMode;
    private String aidMode;
    private String aidPeriod;
    private int aidMaxAmt;
    private int aidPercent;
    private int aidDeductible;
    private boolean tripLimit;
    private int tripNo;
    private String tripPeriod;
    private String carType;
    private int shPaxQuote;
    private int shMaxPax;
    private int totalMaxAmt;
    private int totalPeriod;
    private boolean locLimit;

    /**
     * Null after construction; only setSigningFareCode assigns it.
     */
    private SigningFareCode signingFareCode;

    public SigningTask(boolean isAfp, JSONObject jData) {
        super();

        taskId = jData.optInt("taskId");
        name = jData.optString("Name");
        // Both the string "Y" and the text "true" count as true, and org.json's optString also
        // turns a JSON boolean true into "true". Values such as "N", "false", "y" or a missing key
        // all give false; accum_quota_flag and loc_limit follow the same rule.
        corideFlag = "Y".equals(jData.optString("coride_flag")) || "true".equals(jData.optString("coride_flag"));
        accumQuotaFlag = "Y".equals(jData.optString("accum_quota_flag")) || "true".equals(jData.optString("accum_quota_flag"));

        // When "task_quote" is present it wins, even if "task_quota" is present too;
        // {"task_quota":5} gives 5, and neither key gives 0.
        taskQuota = jData.optInt(jData.has("task_quote") ? "task_quote" : "task_quota");
        fareCodeMode = jData.optString("fare_code");

        aidMode = jData.optString("aid_mode");
        aidPeriod = jData.optString("aid_period");

        aidMaxAmt = jData.optInt("aid_maxamt");
        aidPercent = jData.optInt("aid_percent");
        aidDeductible = jData.optInt("aid_deductible");

        // Unlike the other flags, only "Y" counts here, so "true" or a JSON boolean true gives
        // false.
        tripLimit = "Y".equals(jData.optString("trip_limit"));
        tripNo = jData.optInt("trip_no");
        tripPeriod = jData.optString("trip_period");


        carType = jData.optString("car_type");
        shPaxQuote = jData.optInt("sh_pax_quote");
        shMaxPax = jData.optInt("sh_max_pax");

        totalMaxAmt = jData.optInt("total_maxamt");
        totalPeriod = jData.optInt("total_period");

        locLimit = "Y".equals(jData.optString("loc_limit")) || "true".equals(jData.optString("loc_limit"));
    }


    /**
     * Keeps the input order and presizes the list to the array length. An element that
     * getJSONObject cannot return as an object is logged and skipped, so the list can be shorter
     * than the array. For example, [{...}, 3, {...}] yields two tasks.
     */
    public static ArrayList<SigningTask> initByJsonArray(boolean isAfp, JSONArray jDatas) {
        ArrayList<SigningTask> beans = new ArrayList<>(jDatas.length());

        for (int idx = 0; idx < jDatas.length(); idx++) {
            try {
                JSONObject jData = jDatas.getJSONObject(idx);
                beans.add(new SigningTask(isAfp, jData));
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
            }
        }

        return beans;
    }


    public int getAidDeductible() {
        return aidDeductible;
    }

    public int getAidMaxAmt() {
        return aidMaxAmt;
    }

    public String getAidMode() {
        return aidMode;
    }

    public int getAidPercent() {
        return aidPercent;
    }

    public String getAidPeriod() {
        return aidPeriod;
    }

    public String getCarType() {
        return carType;
    }

    public String getFareCodeMode() {
        return fareCodeMode;
    }

    public String getName() {
        return name;
    }

    public int getShMaxPax() {
        return shMaxPax;
    }

    public int getShPaxQuote() {
        return shPaxQuote;
    }

    public SigningFareCode getSigningFareCode() {
        return signingFareCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskQuota() {
        return taskQuota;
    }

    public int getTotalMaxAmt() {
        return totalMaxAmt;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public int getTripNo() {
        return tripNo;
    }

    public String getTripPeriod() {
        return tripPeriod;
    }


    public boolean isAccumQuotaFlag() {
        return accumQuotaFlag;
    }

    public boolean isCorideFlag() {
        return corideFlag;
    }

    public boolean isLocLimit() {
        return locLimit;
    }

    public boolean isTripLimit() {
        return tripLimit;
    }


    /**
     * The only way to attach a fare code; the object is stored as given.
     */
    public void setSigningFareCode(SigningFareCode signingFareCode) {
        this.signingFareCode = signingFareCode;
    }
}
