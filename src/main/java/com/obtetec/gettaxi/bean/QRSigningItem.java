/*
 * Models one selectable signing entry, built in one of three ways that decide what it carries. The
 * JSON constructor fills every field from a server object and sets payUi to 4. The PayMethod
 * constructor copies only the title into ppeName and sets payUi to 3. The no-arg constructor
 * leaves everything at its initial value, with payUi at 0. Any field that a constructor does not
 * touch keeps its initializer: "" for text, 0 or -1 for numbers and false for flags.
 */
package com.obtetec.gettaxi.bean;

import com.obtetec.gettaxi.data.PayMethod;

import java.io.Serializable;

import org.json.JSONObject;

public class QRSigningItem implements Serializable {

    private String ppeName = "";
    private String ppId = "";

    /**
     * The -1 start value remains only under the PayMethod and no-arg constructors, because the
     * JSON constructor's optInt("TaskId") yields 0 when the key is absent; setTaskId can overwrite
     * it in every case.
     */
    private int taskId = -1;
    private String taskName = "";

    private String ppeComId = "";

    private String negoOnAddr = "";
    private String negoOFAddr = "";
    private int negoPrice = 0;

    private String negoMemo = "";

    private boolean isLock = false;
    private String lockMsg = "";

    private boolean lockEnable = false;


    /**
     * Set to 4 by the JSON constructor, 3 by the PayMethod constructor, and left at 0 by the
     * no-arg constructor.
     */
    private int payUi;


    public QRSigningItem(JSONObject jData) {
        super();
        payUi = 4;

        // The keys are case-sensitive, and the company id is read from "PpeComid", with a
        // lowercase "id".
        ppeName = jData.optString("PpeName");
        ppId = jData.optString("PpId");

        taskId = jData.optInt("TaskId");
        taskName = jData.optString("TaskName");

        ppeComId = jData.optString("PpeComid");

        negoOnAddr = jData.optString("NegoOnAddr", "");
        // The JSON key is "NegoOfAddr", while the field and getter spell it negoOFAddr.
        negoOFAddr = jData.optString("NegoOfAddr", "");

        negoPrice = jData.optInt("NegoPrice", 0);

        negoMemo = jData.optString("NegoMemo", "");

        isLock = jData.optBoolean("IsLocked", false);

        lockMsg = jData.optString("LockedMsg", "");

        lockEnable = jData.optBoolean("LockEnable", false);

    }


    /**
     * Only the title is copied, so ids, negotiation fields and lock state all keep their initial
     * values here.
     */
    public QRSigningItem(PayMethod bean) {
        payUi = 3;

        ppeName = bean.getTitle();
    }


    public String getLockMsg() {
        return lockMsg;
    }

    public String getNegoMemo() {
        return negoMemo;
    }

    public String getNegoOFAddr() {
        return negoOFAddr;
    }

    public String getNegoOnAddr() {
        return negoOnAddr;
    }

    /**
     * Converts the stored int, so a price of 150 comes back as "150", and a missing NegoPrice
     * comes back as "0".
     */
    public String getNegoPrice() {
        return String.valueOf(negoPrice);
    }

    public int getPayUi() {
        return payUi;
    }

    public String getPpId() {
        return ppId;
    }

    public String getPpeComId() {
        return ppeComId;
    }

    public String getPpeName() {
        return ppeName;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isLockEnable() {
        return lockEnable;
    }

    public QRSigningItem() {
        super();
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
