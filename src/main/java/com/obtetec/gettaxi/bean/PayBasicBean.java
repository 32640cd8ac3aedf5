/*
 * Plain mutable holder for the payment data of one taxi ride: caller, car, fare, history ids,
 * payment method and status, coupon permission, and result messages. Every field starts null or 0
 * and changes only through its setter, with no validation. So values such as PayStatus are
 * whatever the caller last stored.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

public class PayBasicBean implements Serializable {

	private String id;
	private String phone;
	private String takeTaxiDate;
	private String carLicenseNum;
	private String carGroup;
	private String carNo;
	private String fare;
	private String historyWorkID; // lp_HisWork 的WORID
	private String historyRowID; // lp_HisWork 的ROWID
	private String business;
	private String payMethod; // 付款方式代號 (E, P, CP.... )
	/**
	 * Kept apart from payMethod; setting one does not update the other.
	 */
	private int payMethodUI; // 在payMethod Spinner的UI 代號
	private String memo;

	/**
	 * Starts at 0, i.e. not allowed; setCouponAllow stores any int, not just 0 or 1.
	 */
	private int couponAllow; // 0:不允許 1:允許 (所有付款型態)
	/**
	 * Starts at 0, which the codes above read as waiting. setPayStatus accepts any int, so 5 would
	 * be stored though none of these codes covers it.
	 */
	private int PayStatus; // 付款狀態 0:等待處理中 1:付款中 2:付款失敗 3:付款成功
	private String failedReason;
	private String successMsg;

	/**
	 * Leaves every String field null and every int field 0.
	 */
	public PayBasicBean() {
		
	}

	
	public String getCarGroup() {
		return carGroup;
	}

	public String getCarLicenseNum() {
		return carLicenseNum;
	}

	public String getCarNo() {
		return carNo;
	}
	
	public String getBusiness() {
		return business;
	}

	public int getCouponAllow() {
		return couponAllow;
	}

	public String getFailedReason() {
		return failedReason;
	}

	public String getFare() {
		return fare;
	}

	public String getHistoryRowID() {
		return historyRowID;
	}

	public String getHistoryWorkID() {
		return historyWorkID;
	}

	public String getId() {
		return id;
	}

	/**
	 * getMemoInfo and setMemoInfo read and write the memo field; no accessor uses the name memo
	 * itself.
	 */
	public String getMemoInfo() {
		return memo;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public int getPayMethodUI() {
		return payMethodUI;
	}

	public int getPayStatus() {
		return PayStatus;
	}

	public String getPhone() {
		return phone;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public String getTakeTaxiDate() {
		return takeTaxiDate;
	}

	

	public void setCarGroup(String carGroup) {
		this.carGroup = carGroup;
	}

	public void setCarLicenseNum(String carLicenseNum) {
		this.carLicenseNum = carLicenseNum;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	
	public void setBusiness(String business) {
		this.business = business;
	}

	public void setCouponAllow(int couponAllow) {
		this.couponAllow = couponAllow;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public void setFailedReason(String failedReason) {
		this.failedReason = failedReason;
	}

	public void setHistoryRowID(String historyRowID) {
		this.historyRowID = historyRowID;
	}

	public void setHistoryWorkID(String historyWorkID) {
		this.historyWorkID = historyWorkID;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMemoInfo(String memoInfo) {
		this.memo = memoInfo;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public void setPayMethodUI(int payMethodUI) {
		this.payMethodUI = payMethodUI;
	}

	public void setPayStatus(int payStatus) {
		PayStatus = payStatus;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSuccessMsg(String successMsg) {
		this.successMsg = successMsg;
	}

	public void setTakeTaxiDate(String takeTaxiDate) {
		this.takeTaxiDate = takeTaxiDate;
	}

}
