/*
 * Result of a prepaid balance query: current and pending balance as ints, a success flag, and the
 * server's status message. The JSON constructor starts from the no-arg defaults of zero, false and
 * "", then overwrites them from the response.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PrePayBalanceP2 implements Serializable {
    private int balance, pendingBalance;
    private boolean isSuccess;
    private String statusMessage;


    public PrePayBalanceP2(){
        balance = 0;
        pendingBalance = 0;
        isSuccess = false;
        statusMessage = "";

    }


    public PrePayBalanceP2(JSONObject jSon){
        this();
        balance = jSon.optInt("Balance");
        pendingBalance = jSon.optInt("PendingBalance");
        // Success requires "Status" to equal exactly "Ok", case-sensitive; any other value, or a
        // missing key, gives false.
        isSuccess = "Ok".equals(jSon.optString("Status"));
        statusMessage = jSon.optString("StatusMessage");
    }

    public int getBalance() {
        return balance;
    }

    public int getPendingBalance() {
        return pendingBalance;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
    public boolean isSuccess() {
        return isSuccess;
    }

}
