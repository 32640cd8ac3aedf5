/*
 * Serializable record for one call-case address, passed between activities as an intent extra.
 * Each field carries a NameAlias with its own name, and every field starts as an empty string
 * except address, which starts null. The edit screen fills its inputs from the getters and writes
 * a picked address back through setAddress.
 */
package com.obtetec.gettaxi.callcase.data;

import java.io.Serializable;

import unnamed.NameAlias;

/**
 * CallCase 叫車地址資料
 */

public class CallCaseAddress implements Serializable {

    @NameAlias("id")
    private String id = "";

    @NameAlias("company")
    private String company = "";

    @NameAlias("contact")
    private String contact = "";

    /**
     * Unlike the other fields, this starts null, so getAddress returns null on a fresh record
     * until setAddress or the full constructor sets it.
     */
    @NameAlias("address")
    private String address = null;

    @NameAlias("tel")
    private String tel = "";

    @NameAlias("phoneNum")
    private String phoneNum = "";

    @NameAlias("extension")
    private String extension = "";

    /**
     * Keeps the defaults: empty strings and a null address.
     */
    public CallCaseAddress() {

    }

    /**
     * Stores each argument as given, null included. Extension comes before phoneNum in the
     * argument order. id has no setter, so this constructor is the only way to give it a value.
     */
    public CallCaseAddress(String id, String company, String contact, String address, String tel, String extension, String phoneNum) {
        this();
        this.id = id;
        this.company = company;
        this.contact = contact;
        this.address = address;
        this.tel = tel;
        this.extension = extension;
        this.phoneNum = phoneNum;
    }

    public String getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }

    public String getExtension() {
        return extension;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
