/*
 * Holds the booking options for one booking type as sent by the server: display flags, the midway
 * count, car types, tour hour choices, extra fees, preset pick-up and drop-off places, message
 * templates and payment methods. The JSON constructor is the main way in. It takes the type
 * object, a partner flag from the caller and a separate payment-method array, and leaves a list
 * null when its JSON array is missing or empty. The midway-count and payment-method getters apply
 * Delivery rules that change stored state, so their results depend on the type.
 */
package com.obtetec.gettaxi.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The BOOKING_AIRPORT_* constants are the values types is compared with; getMidWaysCount and
 * getPayMethod test against BOOKING_AIRPORT_DELIVERY.
 */
public class BookingSetting implements Serializable {

    public static final String BOOKING_AIRPORT_GENERAL = "General";
    public static final String BOOKING_AIRPORT_PICK_UP = "AirportPickUp";
    public static final String BOOKING_AIRPORT_TOUR_LIST = "TourList";
    public static final String BOOKING_AIRPORT_DELIVERY = "Delivery";
    public static final String BOOKING_AIRPORT_TOUR = "Tour";
    public static final String BOOKING_AIRPORT_SEE_OFF = "AirportSeeOff";

    private String types = ""; // Type
    private String name = ""; // Name
    private Boolean displayHour = false; // DisplayHour
    /**
     * Starts at 2, but the JSON constructor overwrites it with optInt, which gives 0 when
     * MidwaysCount is absent.
     */
    private int midWaysCount = 2; // MidwaysCount
    private ArrayList<Address> airportPickupList = null; //AirportPickupList
    private ArrayList<Address> onLocation = null; //ArrayList<Address> OnLocation
    private ArrayList<Address> offLocation = null; //ArrayList<Address> OffLocation
    private ArrayList<BookingCarType> carTypes = null; // CarType
    private ArrayList<BookingOtherFee> otherFees = null;//ArrayList<BookingOtherFee> OtherFee
    /**
     * Null only on the no-arg path; the JSON constructor stores optString's empty string when
     * DeliverySizeNote is missing.
     */
    private String deliveryNote = null;// DeliverySizeNote
    private boolean partner = false;
    private boolean showPartnerRoute = false;

    public ArrayList<BookingHours> getHours() {
        return hours;
    }

    private ArrayList<BookingHours> hours;

    private ArrayList<PayMethod> payMethod = null;
    private APURentCarInfo apuRentCarInfo = null;
    private ArrayList<String> msgTemplate = null;

    public boolean isShowB330UI() {
        return isShowB330UI;
    }

    private boolean isShowB330UI = false;

    public BookingSetting() {
    }

    public ArrayList<Address> getAirportPickupList() {
        return airportPickupList;
    }

    public APURentCarInfo getApuRentCarInfo() {
        return apuRentCarInfo;
    }

    public ArrayList<BookingCarType> getCarType() {
        return carTypes;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public Boolean getDisplayHour() {
        return displayHour;
    }

    /**
     * For Delivery, a stored count of 0 is replaced by 2 and written back to the field; other
     * types return the stored value as it is, including 0.
     */
    public int getMidWaysCount() {
        if(types.equals(BOOKING_AIRPORT_DELIVERY) && midWaysCount == 0)
            midWaysCount = 2;
        return midWaysCount;
    }

    public ArrayList<String> getMsgTemplate() {
        return msgTemplate;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Address> getOffLocation() {
        return offLocation;
    }

    public ArrayList<Address> getOnLocation() {
        return onLocation;
    }

    public ArrayList<BookingOtherFee> getOtherFees() {
        return otherFees;
    }

    public ArrayList<PayMethod> getPayMethod() {
        // For Delivery this removes every method whose payUi is not 0 from the stored list itself,
        // not from a copy, so the removal is permanent and shows in every caller's reference. It
        // returns null if payMethod is null because payMethodJS was empty.
        if(types.equals(BOOKING_AIRPORT_DELIVERY) && payMethod != null) {
            Iterator iter = payMethod.iterator();
            while (iter.hasNext()){
                PayMethod method = (PayMethod)iter.next();
                if (method.getPayUi() != 0) {
                    iter.remove();
                }
            }
        }
        return payMethod;
    }

    public String getTypes() {
        return types;
    }

    public boolean isPartner() {
        return partner;
    }

    /**
     * The route flag counts only for partners: IsRoute true with partner false still returns
     * false.
     */
    public boolean isShowPartnerRoute() {
        return partner && showPartnerRoute;
    }

    public void setAirportPickupList(ArrayList<Address> list) {
        this.airportPickupList = list;
    }

    /**
     * Inner rather than static, so each instance holds a reference to its BookingSetting, which
     * serialization writes along with it. Missing keys become empty strings through optString.
     */
    public class APURentCarInfo implements Serializable {
        private String passengerId; // PassengerID
        private String termContent; // TermContent
        private String flightTimeLink; // FlightTimeLink

        public APURentCarInfo(JSONObject json) {
            passengerId = json.optString("PassengerID");
            termContent = json.optString("TermContent");
            flightTimeLink = json.optString("FlightTimeLink");
        }

        public String getFlightTimeLink() {
            return flightTimeLink;
        }
        public String getPassengerId() {
            return passengerId;
        }
        public String getTermContent() {
            return termContent;
        }
    }

    @SneakyThrows
    public BookingSetting(JSONObject json, boolean partner, JSONArray payMethodJS) {
        this();
        // Type
        this.types = json.optString("Type");
        // Name
        this.name = json.optString("Name");
        // DisplayHour
        this.displayHour = json.optBoolean("DisplayHour");
        // MidwaysCount
        this.midWaysCount = json.optInt("MidwaysCount");
        // DeliverySizeNote
        this.deliveryNote = json.optString("DeliverySizeNote");
        // Partner
        this.partner = partner;
        // PartnerRoute
        this.showPartnerRoute = json.optBoolean("IsRoute", false);

        // CarType
        JSONArray carTypeJS = json.optJSONArray("CarType");
        // optJSONArray returns null for a missing key. A missing or empty CarType, OtherFee,
        // OnLocation or OffLocation array leaves the
        // matching list null rather than empty.
        if(carTypeJS != null && carTypeJS.length() > 0) {
            this.carTypes = new ArrayList<>();
            for (int i = 0; i < carTypeJS.length(); i++) {
                JSONObject carTypeJSO = carTypeJS.optJSONObject(i);
                BookingCarType carType = new BookingCarType(carTypeJSO);
                this.carTypes.add(carType);
            }
        }

        // TourHoursList feeds hours, which getHours returns; like the other lists, it stays null
        // when the array is missing or empty.
        JSONArray hoursJs = json.optJSONArray("TourHoursList");
        if(hoursJs != null && hoursJs.length() > 0) {
            hours = new ArrayList<>();
            for (int i = 0; i < hoursJs.length(); i++) {
                JSONObject hourJS = hoursJs.optJSONObject(i);
                BookingHours hour = new BookingHours(hourJS);
                hours.add(hour);
            }
        }

        // OtherFee
        JSONArray otherFeeJS = json.optJSONArray("OtherFee");
        if(otherFeeJS != null && otherFeeJS.length() > 0) {
            this.otherFees = new ArrayList<>();
            for (int i = 0; i < otherFeeJS.length(); i++) {
                BookingOtherFee otherFeeJSO = new BookingOtherFee(otherFeeJS.getJSONObject(i));
                this.otherFees.add(otherFeeJSO);
            }
        }

        // OnLocation
        JSONArray onLocationJS = json.optJSONArray("OnLocation");
        if(onLocationJS != null && onLocationJS.length() > 0) {
            this.onLocation = new ArrayList<>();
            for (int i = 0; i < onLocationJS.length(); i++) {
                // Name is passed as both the first and the fourth argument. Coordinates default to
                // 0 rather than NaN when absent, Area1 and Area2 fill two slots, and the last
                // argument is always empty. The off-location loop below builds its entries the
                // same way.
                this.onLocation.add(new Address(onLocationJS.getJSONObject(i).optString("Name"),
                                                onLocationJS.getJSONObject(i).optString("Address"),
                                                new LatLng(onLocationJS.getJSONObject(i).optDouble("Latitude", 0),
                                                           onLocationJS.getJSONObject(i).optDouble("Longitude", 0)),
                                                onLocationJS.getJSONObject(i).optString("Name"),
                                                onLocationJS.getJSONObject(i).optString("PostalCode"),
                                                onLocationJS.getJSONObject(i).optString("Area1"),
                                                onLocationJS.getJSONObject(i).optString("Area2"), ""));
            }
        }

        // OffLocation
        JSONArray offLocationJS = json.optJSONArray("OffLocation");
        if(offLocationJS != null && offLocationJS.length() > 0) {
            this.offLocation = new ArrayList<>();
            for (int i = 0; i < offLocationJS.length(); i++) {
                this.offLocation.add(new Address(offLocationJS.getJSONObject(i).optString("Name"),
                                                 offLocationJS.getJSONObject(i).optString("Address"),
                                                 new LatLng(offLocationJS.getJSONObject(i).optDouble("Latitude", 0),
                                                            offLocationJS.getJSONObject(i).optDouble("Longitude", 0)),
                                                 offLocationJS.getJSONObject(i).optString("Name"),
                                                 offLocationJS.getJSONObject(i).optString("PostalCode"),
                                                 offLocationJS.getJSONObject(i).optString("Area1"),
                                                 offLocationJS.getJSONObject(i).optString("Area2"), ""));
            }
        }

        // PayMethod
        if(payMethodJS.length() > 0) {
            this.payMethod = new ArrayList<>();
            for (int i = 0; i < payMethodJS.length(); i++) {
                PayMethod payMethodJSO = new PayMethod(i, payMethodJS.optJSONObject(i));
                this.payMethod.add(payMethodJSO);
            }
        }

        // APURentCarInfo
        if(json.has("APURentCarInfo")){
            JSONObject apuRentCarInfoJSO = json.optJSONObject("APURentCarInfo");
            this.apuRentCarInfo = new APURentCarInfo(apuRentCarInfoJSO);
        }

        // MsgTemplate
        JSONArray msgTemplateJS = json.optJSONArray("MsgTemplate");
        // Entries are read as text with optString and kept in server order.
        if(msgTemplateJS != null && msgTemplateJS.length() > 0) {
            this.msgTemplate = new ArrayList<>();
            for (int i = 0; i < msgTemplateJS.length(); i++) {
                String msgTemplateJSO = msgTemplateJS.optString(i);
                this.msgTemplate.add(msgTemplateJSO);
            }
        }

        // optBoolean gives false when IsShowB330UI is absent.
        isShowB330UI = json.optBoolean("IsShowB330UI");
    }

}
