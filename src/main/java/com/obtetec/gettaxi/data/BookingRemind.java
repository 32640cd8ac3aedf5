/*
 * Holds one booking reminder read from a server JSON object and reshapes it for display. The JSON
 * constructor fills the fields in one pass. It reformats the needed and notify times into
 * "yyyy/MM/dd HH:mm" and derives a default notify time when none is sent. It accepts either
 * OnLocation/OnTaxi or OffLocation/OffTaxi objects with two possible coordinate key pairs, and
 * turns the midway, fee and button arrays into lists. Getters then serve the parsed values, with
 * getNotifyTime and getMidwayAddress reshaping data on each call, and setters let callers
 * overwrite fields afterwards.
 */
package com.obtetec.gettaxi.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Java serialization writes all non-transient fields, so every field type here, including
 * ButtonList, Address and PayMethod, has to be serializable for writing an instance to succeed.
 */
public class BookingRemind implements Serializable {

    private int sn = -1; //Sn
    private String type = "General"; //Type
    private String neededTime = ""; //NeededTime
    private String notifyTime = ""; //NotifyTime
    private ArrayList<Address> point = null; //Point
    private String onAddress = ""; //OnAddress
    private String offAddress = ""; //OffAddress
    private ArrayList<String> midwayAddress = null; //MidwayAddress
    private Address onLocation = null; //OnLocation
    private Address offLocation = null; //OffLocation
    private ArrayList<Address> midwayLocation = null;  //MidwayLocation
    private int carType = 0; //CarType
    /**
     * Field initializers run in order, so type already holds "General" here: passengers starts at
     * 1 and baggage at 0. The JSON constructor later overwrites both with optInt, which gives 0
     * for a missing key.
     */
    private int passengers = type.equals("Delivery") ? 0 : 1; //Passengers
    private int baggage = type.equals("Delivery") ? 1 : 0; //Baggage
    private ArrayList<Integer> otherFeeList = null; //OtherFeeList
    private String memo = ""; //Memo
    private int tourSn = 0; //TourSn
    private int tourHour = 0; //TourHour
    private Calendar date; //Date Time
    private String status = ""; //Status
    private String name = ""; //Name
    private boolean isDone = false; //IsDone
    private int bookingId = 0; // Id
    private String alert = ""; // Alert
    private ArrayList<ButtonList> buttonList = null; //ButtonList
    private String promoCode = ""; // 折扣碼
    private String pay = ""; // 付款方式

    private PayMethod selectedPaymethod = null; // 選好的支付選項

    public BookingRemind() {
    }

    /**
     * Inner rather than static, so each instance keeps a hidden reference to its BookingRemind,
     * and serializing a ButtonList also writes that outer object.
     */
    public class ButtonList implements Serializable{
        private String action = ""; //Action
        private String text = ""; //Text

        public ButtonList() {
        }

        public String getAction() {
            return action;
        }

        public String getText() {
            return text;
        }

        /**
         * optString returns an empty string for a missing Action or Text, so both fields stay
         * non-null.
         */
        public ButtonList(JSONObject json) {
            action = json.optString("Action");
            text = json.optString("Text");
        }
    }

    public String getAlert() {
        return alert;
    }

    /**
     * Baggage and passenger counts are stored as int but returned as text, e.g. 2 becomes "2",
     * while their setters take int.
     */
    public String getBaggage() {
        return String.valueOf(baggage);
    }

    public int getBookingId() {
        return bookingId;
    }

    public ArrayList<ButtonList> getButtonList() {
        return buttonList;
    }

    public int getCarType() {
        return carType;
    }

    public Calendar getDate() {
        return date;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Builds a new list on every call from the display text of each midwayLocation entry; the
     * midwayAddress strings parsed from JSON are not read here. Returns an empty list, never null,
     * when midwayLocation is null or empty.
     */
    public ArrayList<String> getMidwayAddress() {
        ArrayList<String> result = new ArrayList<>();
        if(midwayLocation != null && midwayLocation.size() > 0) {
            for (Address address : midwayLocation) {
                result.add(address.getDisplay());
            }
        }
        return result;
    }

    public ArrayList<Address> getMidwayLocation() {
        return midwayLocation;
    }

    public String getName() {
        return name;
    }

    public String getNeededTime() {
        return neededTime;
    }

    /**
     * A 'T' marks the raw server form. That value is parsed, rewritten in the display form (a time
     * part of T08:30:00 becomes 08:30) and stored back, so later calls find no 'T' and return the
     * field unchanged. Values set by the JSON constructor are already in display form.
     */
    public String getNotifyTime() {
        if (notifyTime.contains("T")) {
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date parseDate = null;

            try {
                parseDate = sdFormat.parse(notifyTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat finalFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

            notifyTime = finalFormat.format(parseDate);
        }
        return notifyTime;
    }

    public Address getOffLocation() {
        return offLocation;
    }

    public Address getOnLocation() {
        return onLocation;
    }

    public ArrayList<Integer> getOtherFeeList() {
        return otherFeeList;
    }

    public String getPassengers() {
        return String.valueOf(passengers);
    }

    public ArrayList<Address> getPoint() {
        return point;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public PayMethod getSelectedPaymethod() {
        return selectedPaymethod;
    }

    public int getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public int getTourHour() {
        return tourHour;
    }

    public int getTourSn() {
        return tourSn;
    }

    public String getType() {
        return type;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setBaggage(int baggage) {
        this.baggage = baggage;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMidwayLocation(ArrayList<Address> midwayLocation) {
        this.midwayLocation = midwayLocation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setOffLocation(Address offLocation) {
        this.offLocation = offLocation;
    }

    public void setOnLocation(Address onLocation) {
        this.onLocation = onLocation;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setPoint(ArrayList<Address> point) {
        this.point = point;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setSelectedPaymethod(PayMethod selectedPaymethod) {
        this.selectedPaymethod = selectedPaymethod;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay() {
        return pay;
    }


    /**
     * Chains to the no-arg constructor, then reads each key with opt* accessors, so absent keys
     * give 0, empty strings or false instead of throwing. Only the time and location blocks sit in
     * try blocks, where a failure leaves the earlier default. pay and selectedPaymethod are not
     * filled here and change only through their setters. The promo code is read from the
     * lower-camel key promoCode, unlike the other keys.
     */
    public BookingRemind(JSONObject json){
        this();
        //*Sn
        sn = json.optInt("Sn");
        //*Type
        type = json.optString("Type");

        /* 處理時間邏輯 */
        Date needDate = null;
        try {
            // A missing NeededTime makes optString return an empty string; parse then throws, and
            // the catch leaves both neededTime and notifyTime empty. If only NotifyTime fails to
            // parse, neededTime is already set and notifyTime stays empty.
            needDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(json.optString("NeededTime"));
            Calendar c = Calendar.getInstance();
            c.setTime(needDate);
            c.add(Calendar.MINUTE, 0);
            needDate = c.getTime();
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

            //*NeededTime
            neededTime = sdFormat.format(needDate);

            // The notify time comes from NotifyTime when that is non-empty, otherwise from the
            // needed time minus 15 minutes. For example, a needed time of 10:05 gives 09:50.
            // Calendar rolls the date back when this crosses midnight, so 00:10 gives 23:55 of the
            // previous day.
            Calendar notifyCal = Calendar.getInstance();
            String notifyTimeS = json.optString("NotifyTime");
            if(notifyTimeS.length() > 0){

                notifyCal.setTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(json.optString("NotifyTime")));
                notifyCal.add(Calendar.MINUTE, 0);
            }else{
                //default NotifyTime 15 minutes before neededTime
                notifyCal.setTime(c.getTime());
                notifyCal.add(Calendar.MINUTE, -15);
            }
            //*NotifyTime
            notifyTime = sdFormat.format(notifyCal.getTime());
        } catch (Exception ex) {
        }
        //*OnAddress
        onAddress = json.optString("OnAddress");
        //*OffAddress
        offAddress = json.optString("OffAddress");

        /* 處理 MidwayAddress */
        JSONArray midAddJS = json.optJSONArray("MidwayAddress");
        // Each element is read with optString, so non-string entries are kept as their text form,
        // and the list is empty rather than null when the array is absent.
        ArrayList<String> textList = new ArrayList<>();
        if(midAddJS != null && midAddJS.length() > 0){
            for(int i=0; i< midAddJS.length(); i++){
                textList.add(midAddJS.optString(i));
            }
        }
        //*MidwayAddress
        midwayAddress = textList;

        /* 處理 OnLocation */
        try {
            // Whether the OnLocation key exists decides the source: if it exists but is not an
            // object, onLocation stays null and OnTaxi is not consulted. The Address value fills
            // both the name and the address arguments.
            if(json.has("OnLocation")){
                JSONObject onLocationJS = json.optJSONObject("OnLocation");
                if (onLocationJS != null) {
                    String name = onLocationJS.optString("Address");
                    double lat;
                    double lng;
                    LatLng latLng;
                    // Coordinates come from Latitude/Longitude when Latitude is present, otherwise
                    // from Lat/Lng; optDouble yields NaN for a key missing in both forms.
                    if(onLocationJS.has("Latitude")){
                        lat = onLocationJS.optDouble("Latitude");//緯度
                        lng = onLocationJS.optDouble("Longitude");//經度
                        latLng = new LatLng(lat, lng);
                    }else{
                        lat = onLocationJS.optDouble("Lat");//緯度
                        lng = onLocationJS.optDouble("Lng");//經度
                        latLng = new LatLng(lat, lng);
                    }
                    String address = onLocationJS.optString("Address");
                    String postalCode = onLocationJS.optString("PostalCode");
                    String city = onLocationJS.optString("City");
                    String area = onLocationJS.optString("Area");
                    //*OnLocation
                    onLocation = new Address(name, latLng, address, postalCode, city, area);
                }
            }else{
                JSONObject onTaxiJS = json.optJSONObject("OnTaxi");
                if (onTaxiJS != null) {
                    String name = onTaxiJS.optString("Address");
                    double lat;
                    double lng;
                    LatLng latLng;
                    if(onTaxiJS.has("Latitude")){
                        lat = onTaxiJS.optDouble("Latitude");//緯度
                        lng = onTaxiJS.optDouble("Longitude");//經度
                        latLng = new LatLng(lat, lng);
                    }else{
                        lat = onTaxiJS.optDouble("Lat");//緯度
                        lng = onTaxiJS.optDouble("Lng");//經度
                        latLng = new LatLng(lat, lng);
                    }
                    String address = onTaxiJS.optString("Address");
                    String postalCode = onTaxiJS.optString("PostalCode");
                    String city = onTaxiJS.optString("City");
                    String area = onTaxiJS.optString("Area");
                    //*OnTaxi
                    onLocation = new Address(name, latLng, address, postalCode, city, area);
                }
            }
        } catch (Exception ignored) {
        }

        /* 處理 OffLocation */
        try {
            if(json.has("OffLocation")){
                JSONObject offLocationJS = json.optJSONObject("OffLocation");

                // Skipped when Name's optString text is "null", which is how a JSON null reads,
                // leaving offLocation null. Unlike the on-location block, name comes from Address
                // and address from Name, and only Latitude/Longitude are read.
                if(offLocationJS != null && !offLocationJS.optString("Name").equals("null")){
                    String name = offLocationJS.optString("Address");
                    double lat = offLocationJS.optDouble("Latitude");//緯度
                    double lng = offLocationJS.optDouble("Longitude");//經度
                    LatLng latLng = new LatLng(lat, lng);
                    String address = offLocationJS.optString("Name");
                    String postalCode = offLocationJS.optString("PostalCode");
                    String city = offLocationJS.optString("City");
                    String area = offLocationJS.optString("Area");
                    //*OffLocation
                    offLocation = new Address(name, latLng, address, postalCode, city, area);
                }
            }else{
                JSONObject offTaxiJS = json.optJSONObject("OffTaxi");
                // OffTaxi gets the same null-name check and argument order as OffLocation but,
                // like the on-location blocks, also accepts Lat/Lng when Latitude is missing.
                if(offTaxiJS != null && !offTaxiJS.optString("Name").equals("null")) {
                    String name = offTaxiJS.optString("Address");
                    double lat;
                    double lng;
                    LatLng latLng;
                    if(offTaxiJS.has("Latitude")){
                        lat = offTaxiJS.optDouble("Latitude");//緯度
                        lng = offTaxiJS.optDouble("Longitude");//經度
                        latLng = new LatLng(lat, lng);
                    }else{
                        lat = offTaxiJS.optDouble("Lat");//緯度
                        lng = offTaxiJS.optDouble("Lng");//經度
                        latLng = new LatLng(lat, lng);
                    }
                    String address = offTaxiJS.optString("Name");
                    String postalCode = offTaxiJS.optString("PostalCode");
                    String city = offTaxiJS.optString("City");
                    String area = offTaxiJS.optString("Area");
                    offLocation = new Address(name, latLng, address, postalCode, city, area);
                }
            }
        } catch (Exception ignored) {

        }


        /* 處理 MidwayLocation */
        JSONArray midwayLocationJS = json.optJSONArray("MidwayLocation");
        // Each element is read as an object with Address, Name, coordinates, PostalCode, City and
        // Area, passed in the same order as the off-location blocks; an absent array gives an
        // empty list.
        ArrayList<Address> addressList = new ArrayList<>();
        if(midwayLocationJS != null && midwayLocationJS.length() > 0) {
            for(int i = 0; i < midwayLocationJS.length(); i++) {
                String name = midwayLocationJS.optJSONObject(i).optString("Address");
                double lat = midwayLocationJS.optJSONObject(i).optDouble("Latitude");//緯度
                double lng = midwayLocationJS.optJSONObject(i).optDouble("Longitude");//經度
                LatLng latLng = new LatLng(lat, lng);
                String address = midwayLocationJS.optJSONObject(i).optString("Name");
                String postalCode = midwayLocationJS.optJSONObject(i).optString("PostalCode");
                String city = midwayLocationJS.optJSONObject(i).optString("City");
                String area = midwayLocationJS.optJSONObject(i).optString("Area");
                addressList.add(new Address(name, latLng, address, postalCode, city, area));
            }
        }
        //*MidwayLocation
        midwayLocation = addressList;


        //*CarType
        carType = json.optInt(json.has("CarType")? "CarType" : "CarTypeId");
        //*Passengers
        passengers = json.optInt("Passengers");
        //*Baggage
        baggage = json.optInt("Baggage");

        /* 處理 OtherFeeList */
        JSONArray otherFeeJS = json.optJSONArray("OtherFeeList");
        ArrayList<Integer> otherFList = new ArrayList<>();
        if(otherFeeJS != null && otherFeeJS.length() > 0) {
            for(int i = 0; i < otherFeeJS.length(); i++) {
                otherFList.add(otherFeeJS.optInt(i));
            }
        }
        //*OtherFeeList
        otherFeeList = otherFList;
        //*Memo
        memo = json.optString("Memo");
        //*TourSn
        tourSn = json.optInt("TourSn");

        //*TourHour
        tourHour = json.optInt(json.has("TourHour")? "TourHour" : "Hours");
        //*Status
        status = json.optString("Status");
        //*Name
        name = json.optString("Name");
        //*IsDone
        isDone = json.optBoolean("IsDone");
        //*BookingId
        bookingId = json.optInt("Id");
        //*Alert
        alert = json.optString("Alert");

        /* 處理 ButtonList */
        JSONArray buttonListJS = json.optJSONArray("ButtonList");
        // Each element goes through ButtonList's JSON constructor, keeping the server's order.
        ArrayList<ButtonList> buttonArray = new ArrayList<>();
        if(buttonListJS != null && buttonListJS.length() > 0) {
            for(int i = 0; i < buttonListJS.length(); i++) {
                JSONObject buttonJS = buttonListJS.optJSONObject(i);
                buttonArray.add(new ButtonList(buttonJS));
            }
        }
        //*ButtonList
        buttonList = buttonArray;
        //*promoCode
        promoCode = json.optString("promoCode");

    }

}
