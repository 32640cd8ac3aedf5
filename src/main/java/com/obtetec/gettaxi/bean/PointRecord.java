/*
 * One entry of a points ledger: deal time, title, action code, amount, resulting balance, memo,
 * ticket id and remark. Every constructor starts from the no-arg defaults of empty strings and
 * zeros, and the other two then fill in either an error message or the JSON fields.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PointRecord implements Serializable{

    private String date, title, type;
    private int quota, balance;
    private String memo, errorMsg, ticketId, remark;

    public PointRecord() {
        date = "";
        title = "";
        type = "";
        quota = 0;
        balance = 0;
        memo = "";
        errorMsg = "";
        ticketId = "";
        remark = "";
    }

    /**
     * Builds a record that carries only an error message; all other fields keep their empty or
     * zero defaults.
     */
    public PointRecord(String errorMsg) {
        this();
        this.errorMsg = errorMsg;
    }

    /**
     * Missing keys give "" or 0 through the opt* lookups. "Amount" is stored in quota and
     * "ActionCode" in type.
     */
    public PointRecord(JSONObject jSon) {
        this();

        date = jSon.optString("DealTime");
        title = jSon.optString("Abstract");
        type = jSon.optString("ActionCode");
        quota = jSon.optInt("Amount");
        balance = jSon.optInt("Balance");
        remark = jSon.optString("Remark");
        ticketId = jSon.optString("TicketId");
        memo = jSon.optString("Memo");
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getQuota() {
        return quota;
    }

    public int getBalance() {
        return balance;
    }

    public String getMemo() {
        return memo;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getRemark() {
        return remark;
    }
}
