/*
 * Builds a payment-prompt record from a JSON object by copying seven text fields and one integer
 * flag into public fields, which also have getters and setters. Each key is read in its own try
 * block, so if one read fails only that field takes its default and the others are still filled.
 * The defaults are "0" for paymethod, "" for the other text fields and 0 for epay.
 */
package com.obtetec.gettaxi.ws;

import com.obtetec.gettaxi.bean.PayBasicBean;

import org.json.JSONObject;

public class GetPromptOnCar extends PayBasicBean {
    public String paymethod;
    public String title;
    public String key1;
    public String key2;
    public String key1val;
    public String key2val;
    public String msgremind;
    public int epay;

    /**
     * Each read catches any Exception, so a null obj is accepted too: every getString call throws,
     * and the object ends up with paymethod "0", empty strings and epay 0.
     */
    public GetPromptOnCar(JSONObject obj) {
        try {
            paymethod = obj.getString("paymethod");
        } catch (Exception e) {
            paymethod = "0";
        }

        try {
            title = obj.getString("title");
        } catch (Exception e) {
            title = "";
        }
        try {
            key1 = obj.getString("key1");
        } catch (Exception e) {
            key1 = "";
        }
        try {
            key2 = obj.getString("key2");
        } catch (Exception e) {
            key2 = "";
        }
        try {
            key1val = obj.getString("key1val");
        } catch (Exception e) {
            key1val = "";
        }
        try {
            key2val = obj.getString("key2val");
        } catch (Exception e) {
            key2val = "";
        }
        try {
            msgremind = obj.getString("msgremind");
        } catch (Exception e) {
            msgremind = "";
        }
        // epay arrives as a string and is parsed here. For example, "1" gives 1, while "yes", ""
        // or a missing key make the read or the parse throw, which leaves epay at 0.
        try {
            epay = Integer.parseInt(obj.getString("epay"));
        } catch (Exception e) {
            epay = 0;
        }
    }

    public int getEpay() {
        return epay;
    }

    public String getKey1() {
        return key1;
    }

    public String getKey1val() {
        return key1val;
    }

    public String getKey2() {
        return key2;
    }

    public String getKey2val() {
        return key2val;
    }

    public String getMsgremind() {
        return msgremind;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getTitle() {
        return title;
    }

    public void setEpay(int epay) {
        this.epay = epay;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setKey1val(String key1val) {
        this.key1val = key1val;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setKey2val(String key2val) {
        this.key2val = key2val;
    }

    public void setMsgremind(String msgremind) {
        this.msgremind = msgremind;
    }

    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
