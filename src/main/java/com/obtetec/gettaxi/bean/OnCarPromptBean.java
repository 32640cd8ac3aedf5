/*
 * Adds on-car prompt fields to the payment data of PayBasicBean: a title, a payment method, an
 * epay value, an order notice number, and three display code and content pairs. Every field starts
 * null or 0 until a setter is called.
 */
package com.obtetec.gettaxi.bean;

public class OnCarPromptBean extends PayBasicBean {

	/**
	 * A separate field from the private payMethod of PayBasicBean: getPaymethod and getPayMethod
	 * return different values, and setting one leaves the other unchanged.
	 */
	private String paymethod;

	private String title;

	private int epay;
	private String msgremid; // 訂單通知序號(訂單定位編號)

	/**
	 * Each keyN names which content its keyNval holds; the pairs are stored as given, without any
	 * check that they match.
	 */
	private String key1; // 對應顯示代號
	private String key1val; // 依key1對應的顯示內容
	private String key2;
	private String key2val;
	private String key3;
	private String key3val;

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

	public String getKey3() {
		return key3;
	}

	public String getKey3val() {
		return key3val;
	}

	public String getMsgremid() {
		return msgremid;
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

	public void setKey3(String key3) {
		this.key3 = key3;
	}

	public void setKey3val(String key3val) {
		this.key3val = key3val;
	}

	public void setMsgremid(String msgremid) {
		this.msgremid = msgremid;
	}

	public void setPaymethod(String paymethod) {
		this.paymethod = paymethod;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}
