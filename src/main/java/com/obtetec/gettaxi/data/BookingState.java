/*
 * Holds one booking read from a server JSON object, in one of two layouts chosen by the isAirport
 * flag. The JSON constructor copies each key into a field, trying an alternative key name where
 * one exists, and builds the ordered stop list with the pickup first and the drop-off last. After
 * construction only the luggage counts, pickup type and stop list have setters. getDate and
 * getCreateTime reformat their timestamp, store the result back in the field and return it.
 */
package com.obtetec.gettaxi.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.SneakyThrows;
import unnamed.ListUtil;

/**
 * Defaults below survive only for fields the chosen constructor never assigns, because the opt*
 * reads replace them with the library fallback of an empty string, 0 or false when a key is
 * missing.
 */
public class BookingState implements Serializable{
    private boolean isAirport;
    private String id = "";
    /**
     * Keeps the raw server timestamp until getDate rewrites it. The "0" default does not match the
     * parse pattern, so getDate logs the ParseException and returns "0" unchanged.
     */
    private String date = "0";
    private String state = "";
    private String stateTimeString = "";
    private String carNo = "";
    private String mvpn = "";
    private String drvName = "";
    private String drvPhone = "";
    /**
     * Ordered stops: index 0 is the pickup, then any midway stops, then the drop-off. It is null
     * after the no-arg constructor until setPoint is called.
     */
    private ArrayList<Address> point = null;
    private String memo = "";
    private String type = "";
    private String typeString = "";
    private String name = "";
    private String phone = "";
    private String callPhone = "";
    private String email = "";
    private String carType = "";
    private int passengers = 0;
    private int baggage = 0;
    private int smallLug;
    private int midLug;
    private int largeLug;
    private ArrayList<String> otherFees = null;
    private int cash = 0;
    private String createTime = "";
    private String contact = "";
    private String serviceContact = "";
    private String inTime = "";
    private int discount = 0;
    private String useTimeString = "";
    /**
     * Supplied by the caller rather than read from the JSON, unlike isExpired, which comes from
     * the "expired" key.
     */
    private boolean isExExpired = false;
    private boolean isDisplayCancel = false;
    private String pickupTimeString = "";
    private ArrayList<SignBillPictures> signBillPictures = null;
    private String pid;
    private String amt;
    private String payStatus;
    private String pickupType;
    private String cancelTime;
    private String checkInTime;
    private boolean isDispose = false;
    private boolean isComplete = false;
    private boolean isExpired = false;
    private String guideUrl = "";
    private int payUI = 0;
    /**
     * Stays null unless the JSON has a ShiftPin key. A present key with an empty value gives an
     * empty string instead.
     */
    private String pin = null;
    private String remindTime;
    private String partnerTransactionCode = null;

    public BookingState(){

    }

    /**
     * Builds a booking without JSON, and every field not passed in keeps its default. remindTime
     * is set only here, because the JSON constructor never assigns it.
     */
    public BookingState(String id, String date, String state, ArrayList<Address> point,String remindTime){
        this.id = id;
        this.date = date;
        this.state = state;
        this.point = point;
        this.remindTime = remindTime;
    }

    /**
     * SneakyThrows lets the checked JSONException from JSONArray.get and getJSONObject escape
     * without a throws clause. isAirport selects which key set describes the stops, and
     * isExExpired is stored as given.
     */
    @SneakyThrows
    public BookingState(JSONObject obj,boolean isExExpired,boolean isAirport){
        this.isAirport = isAirport;
        // An "Id" key is read as an integer and turned into text; otherwise the lowercase "id" is
        // read as a string. For example, {"Id": 42} gives "42".
        this.id = (obj.has("Id"))?String.valueOf(obj.optInt("Id")):obj.optString("id");
        this.type = obj.optString("OrderType");
        this.typeString = obj.optString("TypeString");
        // UseTime wins over embark when both keys are present.
        this.date = (obj.has("UseTime"))?obj.optString("UseTime"):obj.optString("embark");
        this.point = new ArrayList<>();
        if(isAirport){
            // Airport layout adds exactly two stops with real coordinates, each parsed from its
            // string form with Double.valueOf. The pickup latitude is read from "pickipLat" when
            // that key exists and from "pickupLat" otherwise.
            point.add(new Address(obj.optString("pickupName"),new LatLng(Double.valueOf(obj.optString((obj.has("pickipLat")?"pickipLat":"pickupLat"))),Double.valueOf(obj.optString("pickupLong")))));
            point.add(new Address(obj.optString("destName"),new LatLng(Double.valueOf(obj.optString("destLat")),Double.valueOf(obj.optString("destLong")))));
        }else{
            // The other layout stores names only, with a (0,0) placeholder coordinate. Midway
            // entries go between pickup and drop-off in array order.
            point.add(new Address(obj.optString("OnLocation"), new LatLng(0,0)));
            JSONArray arrays = obj.optJSONArray("Midways");
            if (arrays != null){
                for(int i=0; i<arrays.length(); i++){
                    point.add(new Address(arrays.get(i).toString(),new LatLng(0,0)));
                }
            }
            // optString returns an empty string, not null, for a missing key, so a drop-off entry
            // is appended even when OffLocation is absent.
            if(obj.optString("OffLocation") != null) {
                point.add((obj.optString("OffLocation") != null) ? new Address(obj.optString("OffLocation"), new LatLng(0, 0)) : new Address("", new LatLng(0, 0)));
            }
        }
        // Here and for phone, passengers and state, the capitalised key is preferred and the
        // alternative key is read only when the capitalised one is absent.
        this.name = obj.optString((obj.has("User")?"User":"custName"));
        this.phone = obj.optString((obj.has("Phone")?"Phone":"tel"));
        this.callPhone = obj.optString("CallPhone");
        this.email = obj.optString("Email");
        this.carType = obj.optString("CarType");
        this.cash = obj.optInt("Cash");
        this.passengers = obj.optInt((obj.has("Passengers")?"Passengers":"pax"));
        this.baggage = obj.optInt("Baggage");
        this.createTime = obj.optString("CreateTime");
        this.state = obj.optString((obj.has("State")?"State":"state"));
        this.stateTimeString = obj.optString("StateTimeString");
        this.carNo = obj.optString("CarId");
        this.mvpn = obj.optString("MVPN");
        this.drvName = obj.optString("DriverName");
        this.drvPhone = obj.optString("DriverPhone");
        this.contact = obj.optString("CustomerServicePhone");
        this.memo = obj.optString("Memo");
        this.serviceContact = obj.optString("ServiceContact");
        this.inTime = obj.optString("InTime","");
        this.discount = obj.optInt("Discount");
        this.useTimeString = obj.optString("UseTimeString");
        this.isExExpired = isExExpired;
        this.isDisplayCancel = obj.optBoolean("DisplayCancel");
        // The lists are only kept when the JSON array has entries; otherwise they stay null
        ArrayList<String> otherFeeList = new ArrayList<>();
        if(obj.optJSONArray("OtherFee") != null){
            for(int i = 0;i< obj.optJSONArray("OtherFee").length();i++){
                otherFeeList.add(obj.optJSONArray("OtherFee").get(i).toString());
                otherFees = otherFeeList;
            }
        }else{
            otherFees = null;
        }
        this.pickupTimeString = obj.optString("PickupTimeString");
        ArrayList<SignBillPictures> pictureList = new ArrayList<>();
        JSONArray picJsonArray = obj.optJSONArray("SignbillPictures");
        if (picJsonArray != null && picJsonArray.length() > 0) {
            for (int i = 0; i < picJsonArray.length(); i++) {
                SignBillPictures picture = new SignBillPictures(picJsonArray.getJSONObject(i));
                pictureList.add(picture);
                signBillPictures = pictureList;
            }
        }
        this.largeLug = obj.optInt("largeLug");
        this.midLug = obj.optInt("midLug");
        this.smallLug = obj.optInt("smallLug");
        this.pid = obj.optString("pid");
        this.amt = obj.optString("amt");
        this.payStatus = obj.optString("payStatus");
        this.pickupType = obj.optString("pickupType");
        this.cancelTime = obj.optString("cancelTime");
        this.checkInTime = obj.optString("checkInTime");
        this.isDispose = obj.optBoolean("dispose");
        this.isComplete = obj.optBoolean("complete");
        this.isExpired = obj.optBoolean("expired");
        // guideUrl keeps its empty default unless "guide" holds a JSON object.
        if(obj.has("guide") && obj.optJSONObject("guide") != null){
            this.guideUrl = obj.optJSONObject("guide").optString("GuideUrl");
        }
        // "pay_method" is an integer or integer string. A missing, blank or null value leaves
        // payUI at its default.
        if(obj.has("pay") && obj.optJSONObject("pay") != null){
            this.payUI = obj.optJSONObject("pay").optInt("pay_method", this.payUI);
        }
        if(obj.has("ShiftPin")){
            this.pin = obj.optString("ShiftPin");
        }
        // Assigned unconditionally, so a missing key turns the null default into an empty string.
        this.partnerTransactionCode = obj.optString("PartnerTransactionCode");
    }
    public void setSmallLug(int smallLug) {
        this.smallLug = smallLug;
    }

    public void setMidLug(int midLug) {
        this.midLug = midLug;
    }

    public void setLargeLug(int largeLug) {
        this.largeLug = largeLug;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
    }

    public void setPoint(ArrayList<Address> point) {
        this.point = point;
    }

    /*---------------------------------------------------------------------------------------------------------------------------------------------------------------------Getter*/
    public boolean isAirport() {
        return isAirport;
    }

    public int getPayUI() {
        return payUI;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isDispose() {
        return isDispose;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public String getPin() {
        return pin;
    }

    public int getLargeLug() {
        return largeLug;
    }

    public int getMidLug() {
        return midLug;
    }

    public int getSmallLug() {
        return smallLug;
    }

    public String getBookingId(){
        return id;
    }

    public String getStateTimeString(){
        return stateTimeString;
    }

    /**
     * Parses the stored yyyy-MM-dd'T'HH:mm:ss text, rewrites it as yyyy/MM/dd HH:mm (dropping the
     * seconds) and overwrites the field. Text that does not match, including a value already
     * converted by an earlier call, is logged and returned as it is.
     */
    public String getDate(){
        DateFormat objSDF_from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat objSDF_to = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            date = objSDF_to.format(objSDF_from.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getUseTimeString(){
        return useTimeString;
    }

    public String getPickupTimeString(){
        return pickupTimeString;
    }

    /**
     * Joins the fee lines with a newline between entries and none at the end, so ["A","B"] gives
     * "A\nB". Returns null, not an empty string, when the JSON had no non-empty OtherFee array.
     */
    public String getOtherFees(){
        StringBuilder sb = new StringBuilder();
        if(otherFees != null) {
            for (int i = 0; i < otherFees.size(); i++) {
                sb.append(otherFees.get(i));
                if (i != otherFees.size() - 1) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    public String getState(){
        return state;
    }

    public boolean isExExpired(){
        return isExExpired;
    }

    public boolean isDisplayCancel(){
        return isDisplayCancel;
    }

    /**
     * Fails when point is null, as after the no-arg constructor without setPoint. The JSON
     * constructor always adds the pickup at index 0.
     */
    public Address getOrigin(){
        return point.get(0);
    }

    public Address getDestination(){
        return ListUtil.<Address>getElementFromEnd(1,point);
    }

    public ArrayList<Address> getPoint(){
        return point;
    }

    public String getCarType(){ return carType; }

    public int getCash(){ return cash; }

    public int getDiscount(){ return discount; }

    public int getPassengersNumber(){ return passengers; }

    public int getBaggage(){ return baggage; }

    public String getName(){ return name; }

    public String getPhone(){
        return phone;
    }

    public String getCallPhone(){
        return callPhone;
    }

    public String getEmail(){ return email; }

    public String getCarNo(){ return carNo; }

    public String getDrvName(){ return drvName; }

    public String getDrvPhone(){ return drvPhone; }

    public String getMvpn(){ return mvpn; }

    public String getContact(){ return contact; }

    public String getMemo(){ return memo; }

    public String getType(){ return type; }

    public String getTypeString(){ return typeString; }

    public String getServiceContact(){ return serviceContact; }

    public String getInTime(){ return inTime; }

    /**
     * Same one-way reformat as getDate. The empty default fails to parse and comes back as an
     * empty string.
     */
    public String getCreateTime(){
        DateFormat objSDF_from = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        DateFormat objSDF_to = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        try {
            createTime = objSDF_to.format(objSDF_from.parse(createTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return createTime;
    }

    /**
     * Null unless the JSON had a non-empty SignbillPictures array.
     */
    public ArrayList<SignBillPictures> getSignBillPictures(){
        return signBillPictures;
    }

    public String getGuideUrl(){
        return guideUrl;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPickupType() {
        return pickupType;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getAmt() {
        return amt;
    }

    public String getPid() {
        return pid;
    }

    public String getPartnerTransactionCode() {
        return partnerTransactionCode;
    }
}
