/*
 * Copies seven string values from a JSON object into private fields that are set once in the
 * constructor and then exposed only through getters. No setters exist, so an instance stays
 * unchanged after construction.
 */
package com.obtetec.gettaxi.ws;

import java.io.Serializable;

import org.json.JSONObject;

public class StopMission implements Serializable {

    /**
     * dynamic_flag :
     * msg :
     * afterkey :
     * startTime :
     * beforekey :
     * mode :
     * nocoupon :
     */
    private String dynamicFlag;
    private String msg;
    private String afterkey;
    private String startTime;
    private String beforekey;
    private String mode;
    private String nocoupon;

    /**
     * Each key is read with optString and a "" fallback, so a missing key gives an empty string
     * instead of an exception. obj itself must not be null, since the first call on a null obj
     * throws NullPointerException.
     */
    public StopMission(JSONObject obj) {
        dynamicFlag = obj.optString("dynamic_flag", "");
        msg = obj.optString("msg", "");
        afterkey = obj.optString("afterkey", "");
        startTime = obj.optString("startTime", "");
        beforekey = obj.optString("beforekey", "");
        mode = obj.optString("mode", "");
        nocoupon = obj.optString("nocoupon", "");
    }

    public String getAfterkey() {
        return afterkey;
    }

    public String getBeforekey() {
        return beforekey;
    }

    public String getDynamicFlag() {
        return dynamicFlag;
    }

    public String getMode() {
        return mode;
    }

    public String getMsg() {
        return msg;
    }

    public String getNocoupon() {
        return nocoupon;
    }

    public String getStartTime() {
        return startTime;
    }

}
