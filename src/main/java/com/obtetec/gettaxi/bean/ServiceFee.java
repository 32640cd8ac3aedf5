/*
 * Reads one service fee object into fields that are read-only after construction: a call flag, the
 * normal and failure service fees, the driver fee, messages, a meter-add value, a memo and a
 * title. Fee keys that are missing become 0, and text keys that are missing become "".
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ServiceFee implements Serializable {

    private String callFlag = "";
    private int serviceFee = 0;
    private int serviceFeeFail = 0;
    private int drvFee = 0;
    private String serviceFeeMsg = "";
    private String driverMsg = "";
    /**
     * The initial "1" survives only with the no-arg constructor; the JSON constructor overwrites
     * it, and optString gives "" when "meter_add" is absent.
     */
    private String meterAdd = "1";
    private String watMemo = "";
    private String title = "";


    /**
     * The keys are lowercase snake case, for example "svc_fee_fail" for serviceFeeFail.
     */
    public ServiceFee(JSONObject jData) {
        callFlag = jData.optString("callflag");
        serviceFee = jData.optInt("svc_fee");
        serviceFeeFail = jData.optInt("svc_fee_fail");
        drvFee = jData.optInt("drv_fee");
        serviceFeeMsg = jData.optString("svc_msg");
        driverMsg = jData.optString("drv_msg");
        meterAdd = jData.optString("meter_add");
        watMemo = jData.optString("wat_memo");
        title = jData.optString("title");
    }

    public String getCallFlag() {
        return callFlag;
    }

    public String getDriverMsg() {
        return driverMsg;
    }

    public int getDrvFee() {
        return drvFee;
    }

    public String getMeterAdd() {
        return meterAdd;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public int getServiceFeeFail() {
        return serviceFeeFail;
    }

    public String getServiceFeeMsg() {
        return serviceFeeMsg;
    }

    public String getTitle() {
        return title;
    }

    public String getWatMemo() {
        return watMemo;
    }

    /**
     * Leaves every field at its initializer, with fees at 0, text at "", and meterAdd at "1".
     */
    public ServiceFee() {
        super();
    }
}
