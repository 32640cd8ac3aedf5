/*
 * Serializable login result passed from the login screen to the main screen as the
 * callCaseLoginState extra. isCorrect decides whether the login screen proceeds, and the remaining
 * fields hold company and contact details read from a JSON reply.
 */
package com.obtetec.gettaxi.callcase.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * CallCase 登入狀態
 */

public class CallCaseLoginState implements Serializable {

    private boolean isCorrect = false;      // 是否可以登入
    private String company = "";            // 公司名稱
    private String invoiceAddress = "";     // 發票地址
    private String phone = "";              // 電話
    private String cellPhone = "";          // 行動電話
    private String contact = "";            // 聯絡人
    private String account = "";            // 登入帳號

    public CallCaseLoginState() {

    }

    /**
     * Each detail is read with optString, which gives an empty string for a missing key; for
     * example, a reply without contact leaves contact as an empty string.
     */
    public CallCaseLoginState(boolean isCorrect, JSONObject object, String account) {
        this();
        this.isCorrect = isCorrect;
        // With a null object every detail keeps its default, and the account argument is not
        // stored either; only isCorrect is set.
        if (object != null) {
            this.company = object.optString("companyName");
            this.invoiceAddress = object.optString("invoiceAddress");
            this.phone = object.optString("phone");
            this.cellPhone = object.optString("cellphone");
            this.contact = object.optString("contact");
            this.account = account;
        }
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public String getCompany() {
        return company;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public String getContact() {
        return contact;
    }

    public String getAccount() {
        return account;
    }
}
