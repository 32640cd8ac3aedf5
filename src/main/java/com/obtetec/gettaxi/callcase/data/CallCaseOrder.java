/*
 * Serializable snapshot of one call-case order, built from a JSON object whose keys are
 * capitalised (WorkNumber, PickupContact and so on), while each field's NameAlias uses the
 * lower-camel form. It holds a pickup side and a deliver side, each with contact, phone,
 * extension, cellphone, company and address. It also holds case details such as category, case
 * number, payment type, memo and cargo state. All fields default to empty strings, and there are
 * getters but no setters.
 */
package com.obtetec.gettaxi.callcase.data;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.NameAlias;

/**
 * CallCase 訂單資訊
 */

public class CallCaseOrder implements Serializable {

    /**
     * Not read from the JSON; it is the index passed to the constructor, stored as a string.
     */
    @NameAlias("id")
    private String id = "";

    @NameAlias("workNumber")
    private String workNumber = "";             // 工作編號

    @NameAlias("createDate")
    private String createDate = "";             // 建立日期

    @NameAlias("pickupContact")
    private String pickupContact = "";          // 取件方-連絡人

    @NameAlias("pickupPhone")
    private String pickupPhone = "";            // 取件方-電話

    @NameAlias("pickupExtension")
    private String pickupExtension = "";        // 取件方-分機

    @NameAlias("pickupCellphone")
    private String pickupCellphone = "";        // 取件方-行動電話

    @NameAlias("pickupCompany")
    private String pickupCompany = "";          // 取件方-公司名稱

    @NameAlias("pickupAddress")
    private String pickupAddress = "";          // 取件方-地址

    @NameAlias("deliverContact")
    private String deliverContact = "";         // 送件方-連絡人

    @NameAlias("deliverPhone")
    private String deliverPhone = "";           // 送件方-電話

    @NameAlias("deliverExtension")
    private String deliverExtension = "";       // 送件方-分機

    @NameAlias("deliverCellphone")
    private String deliverCellphone = "";       // 送件方-行動電話

    @NameAlias("deliverAddress")
    private String deliverAddress = "";         // 送件方-地址

    @NameAlias("deliverCompany")
    private String deliverCompany = "";         // 送件方-公司名稱

    @NameAlias("casesCategoryName")
    private String casesCategoryName = "";      // 案件類別名稱

    @NameAlias("caseNumber")
    private String caseNumber = "";             // 案件編號

    @NameAlias("paymentType")
    private String paymentType = "";            // 付款方式

    @NameAlias("memo")
    private String memo = "";                   // 註解

    @NameAlias("cargoState")
    private String cargoState = "";             // 狀態

    @NameAlias("account")
    private String account = "";             // 登入帳號

    /**
     * Leaves every field, id and account included, as an empty string.
     */
    public CallCaseOrder() {

    }


    /**
     * object must not be null, because optString is called on it directly. Each value is read with
     * optString, so a missing key becomes an empty string and a numeric value becomes its text;
     * for example, CaseNumber 1234 sent as a number is stored as 1234.
     */
    public CallCaseOrder(JSONObject object, String account, int index) {
        this();
        // For example, index 3 gives id 3. Ids are distinct only if the caller passes distinct
        // indexes.
        this.id = String.valueOf(index);
        this.workNumber = object.optString("WorkNumber");
        this.createDate = object.optString("CreateDate");
        this.pickupContact = object.optString("PickupContact");
        this.pickupPhone = object.optString("PickupPhone");
        this.pickupExtension = object.optString("PickupExtension");
        this.pickupCellphone = object.optString("PickupCellphone");
        this.pickupCompany = object.optString("PickupCompany");
        this.pickupAddress = object.optString("PickupAddress");
        this.deliverContact = object.optString("DeliverContact");
        this.deliverPhone = object.optString("DeliverPhone");
        this.deliverExtension = object.optString("DeliverExtension");
        this.deliverCellphone = object.optString("DeliverCellphone");
        this.deliverAddress = object.optString("DeliverAddress");
        this.deliverCompany = object.optString("DeliverCompany");
        this.casesCategoryName = object.optString("CasesCategoryName");
        this.caseNumber = object.optString("CaseNumber");
        this.paymentType = object.optString("PaymentType");
        this.memo = object.optString("Memo");
        this.cargoState = object.optString("CargoState");
        // Taken from the caller's argument, not from the JSON.
        this.account = account;
    }

    /**
     * Returns the constructor index as text, or an empty string for a default-built order.
     */
    public String getId() {
        return id;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPickupContact() {
        return pickupContact;
    }

    public String getPickupPhone() {
        return pickupPhone;
    }

    public String getPickupExtension() {
        return pickupExtension;
    }

    public String getPickupCellphone() {
        return pickupCellphone;
    }

    public String getPickupCompany() {
        return pickupCompany;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getDeliverContact() {
        return deliverContact;
    }

    public String getDeliverPhone() {
        return deliverPhone;
    }

    public String getDeliverExtension() {
        return deliverExtension;
    }

    public String getDeliverCellphone() {
        return deliverCellphone;
    }

    public String getDeliverAddress() {
        return deliverAddress;
    }

    public String getDeliverCompany() {
        return deliverCompany;
    }

    public String getCasesCategoryName() {
        return casesCategoryName;
    }

    public String getCaseNumber() {
        return caseNumber;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Returns the CargoState text exactly as read, with no mapping to other values.
     */
    public String getCargoState() {
        return cargoState;
    }

    /**
     * Returns the account given to the constructor, or an empty string for a default-built order.
     */
    public String getAccount() {
        return account;
    }
}
