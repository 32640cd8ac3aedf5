/*
 * Carries either an MPoint balance read from the "Balance" field or an error message. Whichever
 * value the chosen constructor does not set keeps its default of 0 or an empty string.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;

import org.json.JSONObject;

public class MPointBalance implements Serializable {

    private int balance = 0;
    private String errMsg = "";

    public MPointBalance() {
    }

    public int getBalance() {
        return balance;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public MPointBalance(JSONObject data) {
        this();
        // optInt returns 0 when "Balance" is absent or not a number.
        this.balance = data.optInt("Balance");
    }

    public MPointBalance(String errMsg) {
        this();
        this.errMsg = errMsg;
    }

}
