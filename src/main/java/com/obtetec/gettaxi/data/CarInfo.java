/*
 * Holds the details of an assigned car and driver, filled in step by step from server JSON.
 * setFromCar and setTwddFromCar update only the id and position, setFromDetailCar fills the full
 * detail record, and setTwddFromDetail fills a smaller set from a differently shaped body. Most
 * setters keep the current value when a key is absent, so repeated calls merge data. The LatLng
 * position is transient and is written separately by custom serialization, with 0,0 meaning no
 * position.
 */
package com.obtetec.gettaxi.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

public class CarInfo implements Serializable {

    /**
     * Matches the "black" class value that setFromDetailCar compares against, though that method
     * uses its own literal rather than this field.
     */
    public static String CLASS_NOT_NORMAL_YELLOW_TAXI = "black";
    public static String METER_NONE = "01";

    /**
     * 車輛座標
     */
    public transient LatLng location;
    private String mid;
    private String carId;
    private String carBrand;
    private String carSubbrand;
    private String carNo5;
    private String carColor;
    private String applicant;
    private String x1Notify;
    /**
     * 車輛分數
     */
    private String rating;
    private String driverImage;
    private String licenseImage;
    private String carImage;

    private String drvDisplay;
    private String door;
    private String carYear;

    /**
     * 車隊名稱
     */
    private String afltidName;

    private String oldTerminal;

    private String newMidFlag;

    private boolean isChatFuncEnabled;

    /**
     * 內建支付
     */
    private boolean isWidPay;

    private String meter; // 01=無電子表

    /**
     * 外接機
     */
    private boolean isExtTaxi;

    private String groupId;

    private boolean isNotNormalYellowTaxi;

    private boolean offAddrEnter;

    private boolean isExtBlack;

    /**
     * Must read in the same order writeObject writes: default fields first, then latitude and
     * longitude.
     */
    private void readObject(ObjectInputStream in) {
        try {
            in.defaultReadObject();
            double lat = in.readDouble();
            double lng = in.readDouble();
            // A point where either coordinate is exactly 0 reads back as a null location, the same
            // as the 0,0 written for no location.
            if (lat != 0 && lng != 0) {
                this.location = new LatLng(lat, lng);
            }

        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Always writes two doubles after the default fields, even when location is null, so
     * readObject can always read both.
     */
    private void writeObject(ObjectOutputStream in) {
        try {
            in.defaultWriteObject();
            if (this.location != null) {
                in.writeDouble(this.location.latitude);
                in.writeDouble(this.location.longitude);
            } else {
                in.writeDouble(0D);
                in.writeDouble(0D);
            }

        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public String getAfltidName() {
        return afltidName;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarImage() {
        return carImage;
    }

    public String getCarNo5() {
        return carNo5;
    }

    public String getCarSubbrand() {
        return carSubbrand;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getDoor() {
        return door;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public String getDrvDisplay() {
        return drvDisplay;
    }

    /**
     * 司機名
     */
    private String givenName;

    public String getGivenName() {
        return givenName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLicenseImage() {
        return licenseImage;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getMeter() {
        return meter;
    }

    public String getMid() {
        return mid;
    }

    public String getNewMidFlag() {
        return newMidFlag;
    }

    public String getOldTerminal() {
        return oldTerminal;
    }

    public String getRating() {
        return rating;
    }

    public String getX1Notify() {
        return x1Notify;
    }

    public boolean isChatFuncEnabled() {
        return isChatFuncEnabled;
    }

    /**
     * True only when drvDisplay is exactly "plate".
     */
    public boolean isDiversified() {
        return "plate".equals(drvDisplay);
    }

    public boolean isExtBlack() {
        return isExtBlack;
    }

    public boolean isExtTaxi() {
        return isExtTaxi;
    }

    public boolean isNotNormalYellowTaxi() {
        return isNotNormalYellowTaxi;
    }

    public boolean isOffAddrEnter() {
        return offAddrEnter;
    }

    public boolean isWidPay() {
        return isWidPay;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    /**
     * Only "1" enables chat; an absent key defaults to "0", which disables it.
     */
    public void setChatFunc(JSONObject body) {
        this.isChatFuncEnabled = "1".equals(body.optString("chat_fun", "0"));
    }

    /**
     * Updates only mid and position; a coordinate of 0 in either axis, including a missing key,
     * keeps the previous location instead of clearing it.
     */
    public void setFromCar(JSONObject carObj) {
        this.mid = carObj.optString("mid", this.mid);
        double lat = carObj.optDouble("cary", 0.0);
        double lng = carObj.optDouble("carx", 0.0);
        if (lat != 0 && lng != 0) {
            this.location = new LatLng(lat, lng);
        }
    }

    /**
     * Fields read with the current value as fallback keep it when the key is absent, but
     * afltidName, oldTerminal, newMidFlag, meter and the four flags are reset to their defaults
     * whenever their keys are missing.
     */
    public void setFromDetailCar(JSONObject body) {
        this.mid = body.optString("mid", this.mid);
        double lat = body.optDouble("cary", 0.0);
        double lng = body.optDouble("carx", 0.0);
        if (lat != 0 && lng != 0) {
            this.location = new LatLng(lat, lng);
        }
        this.carId = body.optString("carid", this.carId);
        this.carBrand = body.optString("car_brand", this.carBrand);
        this.carSubbrand = body.optString("car_subbrand", this.carSubbrand);
        this.carNo5 = body.optString("carno5", this.carNo5);
        this.groupId = body.optString("groupid", this.groupId);
        this.carColor = body.optString("car_color", this.carColor);
        this.applicant = body.optString("applicant", this.applicant);
        this.givenName = body.optString("given_name", this.givenName);
        this.x1Notify = body.optString("x1_notify", this.x1Notify);
        // "%.3s" keeps at most the first three characters of the score text, so "4.867" becomes
        // "4.8" and "5" stays "5".
        this.rating = String.format("%.3s", body.optString("score", this.rating));
        JSONObject driverPic = body.optJSONObject("drv_pic");
        if (driverPic != null) {
            this.driverImage = driverPic.optString("picUrl", this.driverImage);
        }
        JSONObject licensePic = body.optJSONObject("license");
        if (licensePic != null) {
            this.licenseImage = licensePic.optString("picUrl", this.licenseImage);
        }
        JSONObject carPic = body.optJSONObject("car_pic");
        if (carPic != null) {
            this.carImage = carPic.optString("picUrl", this.carImage);
        }
        this.drvDisplay = body.optString("drvDisplay", this.drvDisplay);
        this.door = body.optString("door", this.door);
        this.carYear = body.optString("car_year", this.carYear);
        // Unlike the fields above, these fall back to fixed defaults rather than the current
        // value.
        this.afltidName = body.optString("afltid_name", "");
        this.oldTerminal = body.optString("oldTerminal", "");
        this.newMidFlag = body.optString("new_mid_flag", "Y");

        this.meter = body.optString("meter", "");
        // Only the exact string "10" enables offAddrEnter.
        this.offAddrEnter = "10".equals(body.optString("off_addr_enter", ""));

        // Both flags read the same ext_taxi key, so at most one of isExtBlack ("ext_black") and
        // isExtTaxi ("10") can be true.
        this.isExtBlack = "ext_black".equals(body.optString("ext_taxi", ""));
        this.isExtTaxi = "10".equals(body.optString("ext_taxi", ""));
        this.isNotNormalYellowTaxi = "black".equals(body.optString("class", ""));
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Same location rule as setFromCar but reads lat and lng keys; mid is not touched.
     */
    public void setTwddFromCar(JSONObject carObj) {
        double lat = carObj.optDouble("lat", 0.0);
        double lng = carObj.optDouble("lng", 0.0);
        if (lat != 0 && lng != 0) {
            this.location = new LatLng(lat, lng);
        }
    }

    public void setTwddFromDetail(JSONObject body) {
        this.applicant = body.optString("name", this.applicant);
        this.carImage = body.optString("photo_url", this.carImage);
        // The same photo_url value fills both the car and driver images; rating is stored as
        // given, without the three-character cut applied in setFromDetailCar.
        this.driverImage = body.optString("photo_url", this.driverImage);
        this.rating = body.optString("task_rating_score", this.rating);
    }

    public void setWidPay(JSONObject body) {
        this.isWidPay = "1".equals(body.optString("widpay", "0"));
    }

    /**
     * Leaves groupId and meter null and every boolean flag false, unlike the no-argument
     * constructor, which sets them to empty strings and "0".
     */
    public CarInfo(LatLng location, String mid, String carId, String carNo5, String carBrand,
                   String carSubbrand, String carColor, String applicant, String x1Notify,
                   String rating, String driverImage, String licenseImage, String carImage,
                   String drvDisplay, String door, String carYear, String afltidName,
                   String oldTerminal, String newMidFlag) {
        this.location = location;
        this.mid = mid;
        this.carId = carId;
        this.carNo5 = carNo5;
        this.carBrand = carBrand;
        this.carSubbrand = carSubbrand;
        this.carColor = carColor;
        this.applicant = applicant;
        this.x1Notify = x1Notify;
        this.rating = rating;
        this.driverImage = driverImage;
        this.licenseImage = licenseImage;
        this.carImage = carImage;
        this.drvDisplay = drvDisplay;
        this.door = door;
        this.carYear = carYear;
        this.afltidName = afltidName;
        this.oldTerminal = oldTerminal;
        this.newMidFlag = newMidFlag;
    }

    /**
     * All strings start non-null so getters return "" before any JSON arrives; newMidFlag starts
     * at "Y", matching setFromDetailCar's fallback.
     */
    public CarInfo() {
        location = null;
        mid = "";
        carId = "";
        carBrand = "";
        carSubbrand = "";
        carNo5 = "";
        carColor = "";
        applicant = "";
        x1Notify = "";
        rating = "";
        driverImage = "";
        licenseImage = "";
        carImage = "";
        drvDisplay = "";
        door = "";
        carYear = "";
        afltidName = "";
        oldTerminal = "";
        newMidFlag = "Y";
        isChatFuncEnabled = false;
        isWidPay = false;
        // Starts at "0", while setFromDetailCar falls back to "" for a missing meter key; neither
        // equals METER_NONE.
        meter = "0";
        isExtTaxi = false;
        groupId = "";
        isNotNormalYellowTaxi = false;
        offAddrEnter = false;
        isExtBlack = false;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same unchecked-cast rethrow as in the other classes; used by the serialization hooks to
        // pass IOException and ClassNotFoundException out undeclared.
        throw (T) thrown;
    }
}
