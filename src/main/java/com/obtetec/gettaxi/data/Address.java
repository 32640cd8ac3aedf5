/*
 * Holds one place: its region parts, coordinates, display and address text, and optional nested
 * guide, dispatch (Dph), danger and receiver data. It converts between itself and several JSON
 * shapes. fromJson and toJson round-trip a flat key scheme. Address(JSONObject) parses a
 * capitalized AddressComponent, Location and PlaceExtra shape, and Address(JSONObject, MapApiType)
 * parses a geocoding result in the google or here format. Java serialization is customized because
 * location is transient, and deepCopy depends on that. Checked exceptions from parsing escape
 * unwrapped through rethrow.
 */
package com.obtetec.gettaxi.data;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.util.MapApiType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NameAlias;
import unnamed.StringFormatUtil;

public class Address implements Serializable {
    private String postalCode ="";
    private String country ="";
    private String district ="";
    private String street ="";
    private String number ="";
    /**
     * Kept out of default serialization; writeObject and readObject carry it as a presence flag
     * plus two doubles. Null means no coordinates.
     */
    public transient LatLng location = null;

    /**
     * Stored address text. getAddress falls back to the joined region parts when it is empty, and
     * getDisplay prefers full over it.
     */
    private String address ="";
    /**
     * Display text. It is written to JSON under the key display, and fromJson also accepts the key
     * full.
     */
    private String full ="";
    /**
     * Written to JSON as the string "1" or "0". fromJson treats anything except "0" as visible.
     */
    private boolean visible =true;
    private String name ="";
    private String navi ="";
    private String desc ="";
    /**
     * A string flag. Address(JSONObject) sets "1" or "0" from a boolean, while fromJson copies the
     * raw string and yields "" when the key is absent, unlike this "1" default.
     */
    private String precise ="1";

    private Guide guide =null;
    private Dph dph =null;
    /**
     * pageId, dbNoDataHintText and localeDisplay have no initializer. The no-argument constructor
     * sets them to "", so they stay null in objects built by the copy constructor unless set
     * later.
     */
    private String pageId;
    private Danger danger =null;
    private boolean specialRegion =false;
    /**
     * Set from DbNoData in Address(JSONObject) or by setDbNoData. The hint text comes only from
     * DbNoDataHintText.
     */
    private boolean dbNoData =false;
    private String dbNoDataHintText;
    private String localeDisplay;
    private ReceiverInfo receiverInfo =null;
    private boolean dispatchDest; // 是否為調度單目的地

    /**
     * Returns the stored text unless it is empty; in that case toString joins country, district,
     * street and number. Expects address to be non-null.
     */
    public String getAddress() {
        return address.length()>0 ? address : toString();
    }

    public static ArrayList<Address> ArrayFromJson(JSONArray jaAddress) {
        return ArrayFromJson(jaAddress, false);
    }

    public String getCountry() {
        return country;
    }

    public Danger getDanger() {
        return danger;
    }

    public String getDbNoDataHintText() {
        return dbNoDataHintText;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Fallback chain: full if non-empty, else the stored address, else the joined region parts.
     */
    public String getDisplay(){
        return full !=null && full.length()>0 ? full : getAddress();
    }

    public String getDistrict() {
        return district;
    }

    public Dph getDph() {
        return dph;
    }

    public String getFull() {
        return full;
    }

    public Guide getGuide() {
        return guide;
    }

    /**
     * Turns null into "" for callers. This matters for objects from the copy constructor, which
     * never assigns this field.
     */
    public String getLocaleDisplay() {
        return localeDisplay == null ? "" : localeDisplay;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNavi() {
        return navi;
    }

    public String getNumber() {
        return number;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPrecise() {
        return precise;
    }

    public ReceiverInfo getReceiverInfo() {
        return receiverInfo;
    }

    /**
     * Joins the non-empty receiver name, phone and floor, putting the vertical-bar separator after
     * a part only when a later part is non-empty. Example: name "A", phone "", floor "3F" gives
     * "A︱3F". All three empty, or no receiverInfo, gives "". The getters must return non-null
     * strings.
     */
    public String getReceiverInfoString() {
        StringBuilder strRet = new StringBuilder();
        if (this.receiverInfo != null) {
            if (this.receiverInfo.getName().length() > 0) {
                strRet.append(this.receiverInfo.getName()).append((this.receiverInfo.getPhone().length() > 0 || this.receiverInfo.getFloor().length()>0)?"︱":"");
            }
            if (this.receiverInfo.getPhone().length() > 0) {
                strRet.append(this.receiverInfo.getPhone()).append((this.receiverInfo.getFloor().length() > 0)?"︱":"");
            }
            if (this.receiverInfo.getFloor().length() > 0) {
                strRet.append(this.receiverInfo.getFloor());
            }
        }

        return strRet.toString();
    }

    public String getStreet() {
        return street;
    }

    /**
     * True only when a Dph is attached and its fleet id equals B320 exactly. A Dph built from a
     * null JSON object has a null fleet id, hence the null check.
     */
    public boolean isB320() {
        return (dph !=null && dph.getFleetId() !=null && dph.getFleetId().equals("B320"));
    }

    public boolean isB330() {
        return (dph !=null && dph.getFleetId() !=null && dph.getFleetId().equals("B330"));
    }

    public boolean isDbNoData() {
        return dbNoData;
    }

    public boolean isDispatchDest() {
        return dispatchDest;
    }

    public boolean isSpecialRegion() {
        return specialRegion;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Copies only postal code, country, district and street from another address, replacing nulls
     * with "". Number, coordinates and text stay unchanged, and a null argument does nothing.
     */
    public void setAddress(Address address) {
        if (address != null) {
            this.postalCode = address.postalCode != null ? address.postalCode : "";
            this.country = address.country != null ? address.country : "";
            this.district = address.district != null ? address.district : "";
            this.street = address.street != null ? address.street : "";
        }
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDbNoData(boolean dbNoData) {
        this.dbNoData = dbNoData;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDispatchDest(boolean dispatchDest) {
        this.dispatchDest = dispatchDest;
    }

    public void setDisplay(String displayName) {
        this.full = displayName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDph(Dph dph) {
        this.dph = dph;
    }

    public void setLocaleDisplay(String localeDisplay) {
        this.localeDisplay = localeDisplay;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setReceiverInfo(ReceiverInfo receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Joins the region parts through StringFormatUtil. getAddress uses this as its fallback text.
     */
    @Override public String toString() {
        return StringFormatUtil.join(country, district, street, number);
    }

    /**
     * Round-trips the object through Java serialization into an in-memory byte array. Nested
     * Guide, Dph, Danger and ReceiverInfo objects are therefore duplicated rather than shared, and
     * location is rebuilt by readObject. On any failure it falls back to the copy constructor,
     * which shares nested objects and the LatLng and takes fewer fields.
     */
    public static Address deepCopy(Address address) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ObjectOutputStream o = new ObjectOutputStream(b);
            o.writeObject(address);
            o.flush();

            ByteArrayInputStream bi = new ByteArrayInputStream(b.toByteArray());
            return (Address)(new ObjectInputStream(bi)).readObject();
        } catch (Exception e) {
            return new Address(address);
        }
    }

    /**
     * Writes the non-transient fields, then a presence flag and, if it is set, latitude and
     * longitude as doubles. readObject must read in exactly this order. IOExceptions escape
     * through rethrow because this signature declares none.
     */
    private void writeObject(ObjectOutputStream out) {
        try {
            out.defaultWriteObject();
            out.writeBoolean(location != null);
            if (location != null) {
                out.writeDouble(location.latitude);
                out.writeDouble(location.longitude);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void readObject(ObjectInputStream in) {
        try {
            in.defaultReadObject();
            // A false flag means no coordinates were written, so nothing more is read.
            boolean hasLoc = in.readBoolean();
            if (hasLoc) {
                double lat = in.readDouble();
                double lng = in.readDouble();
                location = new LatLng(lat, lng);
            } else {
                location = null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * One entry per address, in the same order. Addresses without coordinates add null entries,
     * and a null list throws.
     */
    public static ArrayList<LatLng> toLatLngArrayList(ArrayList<Address> addresses) {
        ArrayList<LatLng> listLatLng = new ArrayList<>(addresses.size());
        for (Address address : addresses) {
            listLatLng.add(address.getLocation());
        }
        return listLatLng;
    }

    public JSONObject toJson() {
        return toJson(false);
    }

    /**
     * Builds the flat key scheme that fromJson reads back. Coordinates are written as strings, and
     * only when present. dispatchDest is written as "1" only when param is true and the flag is
     * set. Guide, Dph and Danger are nested under the capitalized keys that fromJson looks up and
     * that their JSON constructors read.
     */
    public JSONObject toJson(boolean param) {
        try {
            JSONObject obj = new JSONObject();

            obj.put("postalCode", postalCode);
            obj.put("country", country);
            obj.put("district", district);
            obj.put("street", street);
            obj.put("number", number);

            if (location != null) {
                obj.put("lat", String.valueOf(location.latitude));
                obj.put("lng", String.valueOf(location.longitude));
            }

            obj.put("display", full);
            obj.put("address", address);
            obj.put("visible", visible ? "1" : "0");
            obj.put("name", name);
            obj.put("navi", navi);
            obj.put("desc", desc);
            obj.put("precise", precise);
            obj.put("localeDisplay", localeDisplay);

            if (param && dispatchDest) {
                obj.put("dispatchDest", "1");
            }

            if (guide != null) {
                JSONObject guideObj = new JSONObject();
                guideObj.put("DriverMemo", guide.getDriverMsg());
                guideObj.put("CustomMemo", guide.getUserMsg());
                guideObj.put("GuideUrl", guide.getGuideUrl());
                obj.put("Guide", guideObj);
            }
            if (dph != null) {
                JSONObject dphObj = new JSONObject();
                dphObj.put("Cond", dph.getCond());
                dphObj.put("CondFlag", dph.isCondFlag());
                dphObj.put("DynamicFlag", dph.getDynamicFlag());
                dphObj.put("DynamicFlagFlag", dph.isDynamicFlagFlag());
                dphObj.put("Alert", dph.getAlert());
                dphObj.put("FleetId", dph.getFleetId());
                dphObj.put("FleetIdFlag", dph.isFleetIdFlag());
                dphObj.put("url", dph.getUrl());
                obj.put("Dph", dphObj);
            }
            if (danger != null) {
                JSONObject dangerObj = new JSONObject();
                dangerObj.put("Action", danger.getAction());
                dangerObj.put("PreMessage", danger.getPreMessage());
                dangerObj.put("PostMessage", danger.getPostMessage());
                dangerObj.put("StartTime", danger.getStartTime());
                dangerObj.put("EndTime", danger.getEndTime());
                dangerObj.put("AbortTime", danger.getAbortTime());
                obj.put("Danger", dangerObj);
            }
            return obj;
        } catch (Throwable e) {
            // Any checked exception from the JSON calls is rethrown unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original throwable propagates as-is.
        // Callers write throw rethrow(e), so T is inferred as RuntimeException and the compiler
        // accepts the method exit.
        throw (T) thrown;
    }


    /**
     * Three memo and link strings. The JSON constructor reads the same DriverMemo, CustomMemo and
     * GuideUrl keys that toJson writes.
     */
    public static class Guide implements  Serializable{
        @NameAlias("driverMsg")
        private String driverMsg ="";
        @NameAlias("userMsg")
        private String userMsg ="";
        @NameAlias("guideUrl")
        private String guideUrl ="";

        public Guide() {

        }

        public Guide(String driverMsg, String userMsg, String guideUrl) {
            this.driverMsg = driverMsg;
            this.userMsg = userMsg;
            this.guideUrl = guideUrl;
        }
        /**
         * A null object leaves all three strings at their "" initializers, and optString turns
         * missing keys into "" too.
         */
        public Guide(JSONObject jsonObject){
            if(jsonObject!=null){
                driverMsg =jsonObject.optString("DriverMemo");
                userMsg = jsonObject.optString("CustomMemo");
                guideUrl = jsonObject.optString("GuideUrl");
            }
        }

        public String getDriverMsg() {
            return driverMsg;
        }

        public String getGuideUrl() {
            return guideUrl;
        }

        public String getUserMsg() {
            return userMsg;
        }
    }

    /**
     * Three value-and-flag pairs plus alert and url strings. None of the fields has an
     * initializer, so each constructor decides their starting values.
     */
    public static class Dph implements Serializable{
        @NameAlias("cond")
        private String cond;
        @NameAlias("condFlag")
        private boolean condFlag;
        @NameAlias("dynamicFlag")
        private String dynamicFlag;
        @NameAlias("dynamicFlagFlag")
        private boolean dynamicFlagFlag;
        @NameAlias("alert")
        private String alert;
        @NameAlias("url")
        private String url;
        @NameAlias("fleetId")
        private String fleetId;
        @NameAlias("fleetIdFlag")
        private boolean fleetIdFlag;

        public Dph() {
            cond ="";
            condFlag =false;
            dynamicFlag ="";
            dynamicFlagFlag =false;
            alert ="";
            url ="";
            fleetId ="";
            fleetIdFlag =false;
        }

        public Dph(String cond, boolean condFlag, String dynamicFlag, boolean dynamicFlagFlag, String fleetId, boolean fleetIdFlag, String alert, String url) {
            this.cond = cond;
            this.condFlag = condFlag;
            this.dynamicFlag = dynamicFlag;
            this.dynamicFlagFlag = dynamicFlagFlag;
            this.fleetId = fleetId;
            this.fleetIdFlag = fleetIdFlag;
            this.alert = alert;
            this.url = url;
        }
        /**
         * Accepts two key schemes per field, chosen with has: the capitalized keys toJson writes,
         * or snake_case alternatives. In the snake_case scheme, fleet_id_flag and
         * dynamic_flag_flag count as true only for the string "1", so "true" gives false;
         * dispatch_cond_flag goes through optBoolean instead. A null object leaves all strings
         * null and all flags false.
         */
        public Dph(JSONObject jsonObject){
            if(jsonObject!=null){
                cond =  jsonObject.optString(jsonObject.has("Cond")?"Cond":"dispatch_cond");
                condFlag = jsonObject.optBoolean(jsonObject.has("CondFlag")?"CondFlag":"dispatch_cond_flag");
                dynamicFlag = jsonObject.optString(jsonObject.has("DynamicFlag")?"DynamicFlag":"dynamic_flag");
                dynamicFlagFlag = jsonObject.has("DynamicFlagFlag") ? jsonObject.optBoolean("DynamicFlagFlag") : jsonObject.optString("dynamic_flag_flag").equals("1");
                alert = jsonObject.optString(jsonObject.has("Alert")?"Alert":"successAlert");
                // Reads "Url" in preference to "url", the key that toJson writes.
                url = jsonObject.optString(jsonObject.has("Url")?"Url":"url");
                fleetId = jsonObject.optString(jsonObject.has("FleetId")?"FleetId":"fleet_id");
                fleetIdFlag = jsonObject.has("FleetIdFlag") ? jsonObject.optBoolean("FleetIdFlag") : jsonObject.optString("fleet_id_flag").equals("1");
            }
        }

        public String getAlert() {
            return alert;
        }

        public String getCond() {
            return cond;
        }

        public String getDynamicFlag() {
            return dynamicFlag;
        }

        public String getFleetId() {
            return fleetId;
        }

        public String getUrl() {
            return url;
        }

        public Boolean isCondFlag() {
            return condFlag;
        }

        public Boolean isDynamicFlagFlag() {
            return dynamicFlagFlag;
        }

        public boolean isFleetIdFlag() {
            return fleetIdFlag;
        }
    }

    /**
     * Not written by toJson or read by fromJson, and not taken by the copy constructor. It
     * survives only through setReceiverInfo, Java serialization and deepCopy's normal path.
     */
    public static class ReceiverInfo implements Serializable{
        private String floor="";
        private String phone="";
        private String name="";

        public ReceiverInfo() {
        }

        public ReceiverInfo(String floor, String phone, String name) {
            this.floor = floor;
            this.phone = phone;
            this.name = name;
        }

        public String getFloor() {
            return floor;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * abortTime is the only numeric field. The JSON constructor reads it with optInt, giving 0
     * when it is missing or non-numeric.
     */
    public static class Danger implements Serializable {
        @NameAlias("action")
        private String action ="";
        @NameAlias("preMessage")
        private String preMessage ="";
        @NameAlias("postMessage")
        private String postMessage ="";
        @NameAlias("startTime")
        private String startTime ="";
        @NameAlias("endTime")
        private String endTime ="";
        @NameAlias("abortTime")
        private int abortTime =0;
        public Danger() {

        }

        public Danger(String action, String preMessage, String postMessage, String startTime, String endTime, int abortTime) {
            this.action = action;
            this.preMessage = preMessage;
            this.postMessage = postMessage;
            this.startTime = startTime;
            this.endTime = endTime;
            this.abortTime = abortTime;
        }

        /**
         * Unlike Guide and Dph, this constructor dereferences its argument directly, so it needs a
         * non-null object. fromJson and Address(JSONObject) both check before calling it.
         */
        public Danger(JSONObject jsonObject) {
            action = jsonObject.optString("Action");
            preMessage = jsonObject.optString("PreMessage");
            postMessage = jsonObject.optString("PostMessage");
            startTime = jsonObject.optString("StartTime");
            endTime = jsonObject.optString("EndTime");
            abortTime = jsonObject.optInt("AbortTime");
        }

        public int getAbortTime() {
            return abortTime;
        }

        public String getAction() {
            return action;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPostMessage() {
            return postMessage;
        }

        public String getPreMessage() {
            return preMessage;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    public static Address fromJson(JSONObject obj) {
        return fromJson(obj, false);
    }

    /**
     * Returns null, not an empty list, when the array is null or empty, or when any element fails.
     * For example, a non-object entry makes getJSONObject throw, and the partly built list is
     * discarded. needDispatchDest is passed on to each fromJson call.
     */
    public static ArrayList<Address> ArrayFromJson(JSONArray jaAddress, boolean needDispatchDest) {
        try {
            if (jaAddress != null && jaAddress.length() > 0) {
                ArrayList<Address> addresses = new ArrayList<>(jaAddress.length());
                for (int k = 0; k < jaAddress.length(); k++) {
                    addresses.add(fromJson(jaAddress.getJSONObject(k), needDispatchDest));
                }
                return addresses;
            }
        } catch (Exception ignored) { }

        return null;
    }

    public static JSONArray ArrayToJson(ArrayList<Address> listAddress) {
        return ArrayToJson(listAddress, false);
    }

    /**
     * A null list throws inside the loop, and the catch then returns an empty array, the same
     * result as an empty list.
     */
    public static JSONArray ArrayToJson(ArrayList<Address> listAddress, boolean param) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (Address address : listAddress) {
                jsonArray.put(address.toJson(param));
            }
            return jsonArray;

        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Reads the flat scheme that toJson writes, defaulting text keys to "". obj must be non-null.
     */
    public static Address fromJson(JSONObject obj, boolean needDispatchDest) {
        Address address = new Address();
        address.postalCode = obj.optString("postalCode", "");
        address.country = obj.optString("country", "");
        address.district = obj.optString("district", "");
        address.street = obj.optString("street", "");
        address.number = obj.optString("number", "");

        // Missing, unparsable or zero coordinates default to 0, and location is set only when both
        // are non-zero. For example, lat 25.0 with lng 0 leaves location null. toJson writes the
        // coordinates as strings, which optDouble parses.
        double lat = obj.optDouble("lat", 0), lng = obj.optDouble("lng", 0);
        if (lat != 0 && lng != 0) {
            address.location = new LatLng(lat, lng);
        }
        address.address = obj.optString("address", "");
        // display takes priority; full is read only when display is absent.
        address.full = obj.optString(obj.has("display") ? "display" : "full", "");
        // Only the string "0" hides the address; a missing key counts as visible.
        address.visible = !"0".equals(obj.optString("visible", "1"));
        address.name = obj.optString("name", "");
        address.navi = obj.optString("navi", "");
        address.desc = obj.optString("desc", "");
        address.precise = obj.optString("precise", "");
        address.localeDisplay = obj.optString("localeDisplay", "");
        // Read only when the caller asks, so the one-argument fromJson always leaves dispatchDest
        // false. The stored value must be exactly "1".
        address.dispatchDest = !needDispatchDest ? false : "1".equals(obj.optString("dispatchDest"));
        JSONObject guideObj = obj.optJSONObject("Guide");
        if(guideObj!=null){
            address.guide = new Guide(guideObj);
        }
        JSONObject dphObj = obj.optJSONObject("Dph");
        if(dphObj!=null){
            address.dph = new Dph(dphObj);
        }
        JSONObject dangerObj = obj.optJSONObject("Danger");
        if(dangerObj!=null){
            address.danger = new Danger(dangerObj);
        }
        return address;
    }

    /**
     * Gives the three fields without initializers an empty value. Every constructor except the
     * copy constructor chains here first.
     */
    public Address(){
        pageId ="";
        dbNoDataHintText ="";
        localeDisplay ="";
    }

    /**
     * Shallow copy: nested Guide and Dph objects and the LatLng are shared with the source. Only
     * the fields assigned below come from the source. danger, receiverInfo, pageId, specialRegion,
     * dbNoData, dbNoDataHintText and localeDisplay keep their declared defaults, which are null
     * for the Strings without initializers.
     */
    public Address(Address address) {
        this.postalCode = address.postalCode;
        this.country = address.country;
        this.district = address.district;
        this.street = address.street;
        this.number = address.number;
        this.location = address.location;
        this.address = address.address;
        this.full = address.full;
        this.visible = address.visible;
        this.name = address.name;
        this.navi = address.navi;
        this.desc = address.desc;
        this.precise = address.precise;

        this.guide = address.guide;
        this.dph = address.dph;
        this.dispatchDest = address.dispatchDest;
    }

    public Address(String address, LatLng location) {
        this(address, location, true);
    }

    /**
     * Uses the one string as both the stored address and the display text.
     */
    public Address(String address, LatLng location, boolean isVisible) {
        this();
        this.address = address;
        this.full = address;
        this.location = location;
        this.visible = isVisible;
        this.name = "";
        this.desc = "";
    }

    public Address(String full, LatLng location, String address, boolean isVisible, String navi,
                   String name, String desc, String country, String district,
                   String street, String number, String precise,
                   String postalCode, Guide guide, Dph dph, Danger danger, String localeDisplay) {
        this();
        this.location = location;
        this.address = address;
        this.full = full;
        this.visible = isVisible;
        this.name = name;
        this.navi = navi;
        this.desc = desc;

        this.country = country;
        this.district = district;
        this.street = street;
        this.number = number;
        this.precise = precise;
        this.postalCode = postalCode;

        this.guide = guide;
        this.dph = dph;
        this.danger = danger;
        this.localeDisplay = localeDisplay;

    }

    /**
     * Sets the display text and the address text separately. Street and number keep their ""
     * defaults.
     */
    public Address(String full, String address, LatLng location, String name, String postalCode,
                   String country, String district, String unused) {
        this();
        this.full = full;
        this.address = address;
        this.location = location;
        this.name = name;
        this.postalCode = postalCode;
        this.country = country;
        this.district = district;
    }

    public Address(String full, LatLng location, String name, String postalCode, String country, String district) {
        this();
        this.full = full;
        this.location = location;
        this.name = name;
        this.postalCode = postalCode;
        this.country = country;
        this.district = district;
    }

    /**
     * fullAddress becomes the stored address that getAddress returns. addressNoSty becomes full,
     * the text that getDisplay prefers.
     */
    public Address(String fullAddress, String addressNoSty, String name, String postalCode, String country,
                   String district, String street, String number, LatLng latLng, String navi, boolean visible,
                   String desc, String precise, Guide guide, Dph dph, String pageId, Danger danger, boolean specialRegion, String localeDisplay) {
        this();
        this.address = fullAddress;
        this.full = addressNoSty;
        this.name = name;
        this.postalCode = postalCode;
        this.country = country;
        this.district = district;
        this.street = street;
        this.number = number;
        this.location = latLng;
        this.navi = navi;
        this.visible = visible;
        this.desc = desc;

        this.precise = precise;
        this.guide = guide;
        this.dph = dph;
        this.pageId = pageId;
        this.danger = danger;
        this.specialRegion = specialRegion;
        this.localeDisplay = localeDisplay;
    }

    /**
     * Parses a capitalized shape. AddressComponent maps City to country and CityArea to district,
     * and Location supplies the coordinates; top-level text keys and a PlaceExtra block follow.
     * Each optString falls back to the current value, so absent keys keep the constructor's
     * defaults.
     */
    public Address(JSONObject obj) {
        this();
        try {
            JSONObject addressComponentObj = obj.optJSONObject("AddressComponent");
            JSONObject locationObj = obj.optJSONObject("Location");

            if (addressComponentObj != null) {
                this.postalCode = addressComponentObj.optString("PostalCode", this.postalCode);
                this.country = addressComponentObj.optString("City", this.country);
                this.district = addressComponentObj.optString("CityArea", this.district);
                this.street = addressComponentObj.optString("Street", this.street);
                this.number = addressComponentObj.optString("StreetNumber", this.number);
            }

            if (locationObj != null) {
                // getDouble throws when Lat or Lng is missing or not numeric. The JSONException
                // escapes through rethrow, and no Address is built.
                this.location = new LatLng(locationObj.getDouble("Lat"), locationObj.getDouble("Lng"));
            }

            this.address = obj.optString("Address", this.address);
            this.full = obj.optString("Full", this.full);
            this.name = obj.optString("Name", this.name);
            this.desc = obj.optString("Desc", this.desc);
            this.navi = obj.optString("Navi", this.navi);
            // Precise arrives as a boolean and is stored as "1" or "0"; a missing key gives "1".
            this.precise = obj.optBoolean("Precise", true) ? "1" : "0";
            this.specialRegion = obj.optBoolean("Spr", this.specialRegion);

            JSONObject placeExtraObj = obj.optJSONObject("PlaceExtra");
            if (placeExtraObj != null) {
                // Whenever PlaceExtra exists, guide and dph are both created, even without their
                // sub-objects. A null Guide source gives empty strings, while a null Dph source
                // leaves its strings null.
                JSONObject guideObj = placeExtraObj.optJSONObject("Guide");
                this.guide =new Guide(guideObj);

                JSONObject dphObj = placeExtraObj.optJSONObject("Dph");
                this.dph = new Dph(dphObj);

                JSONObject appObj = placeExtraObj.optJSONObject("App");
                if(appObj!=null){
                    this.pageId = appObj.optString("PageId");
                }

                JSONObject dangerObj = placeExtraObj.optJSONObject("Danger");
                if (dangerObj != null) {
                    this.danger = new Danger(dangerObj);
                }
            }

            this.dbNoData = obj.optBoolean("DbNoData",this.dbNoData);
            this.dbNoDataHintText = obj.optString("DbNoDataHintText",this.dbNoDataHintText);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Parses one geocoding result whose shape depends on type. Missing required objects or
     * coordinates throw JSONException, which is rethrown unchanged. A null type makes the switch
     * throw NullPointerException, also rethrown.
     */
    public Address(JSONObject obj, MapApiType type) {
        this();
        try {
            switch (type) {
                case google: {
                    JSONArray addressComponents = obj.getJSONArray("address_components");
                    JSONObject locationObj = obj.getJSONObject("geometry").getJSONObject("location");
                    // Every type listed on a component is matched, so one component can fill more
                    // than one field. Level 1 always sets country, while level 2 fills it only if
                    // it is still empty. Components are visited in array order, so a level 2 value
                    // seen first is overwritten by a later level 1.
                    for (int k = 0; k < addressComponents.length(); k++) {
                        JSONObject component = addressComponents.getJSONObject(k);
                        JSONArray components = component.getJSONArray("types");
                        for (int l = 0; l < components.length(); l++) {
                            String compo = components.getString(l);
                            switch (compo) {
                                case "postal_code":
                                    postalCode = component.optString("long_name", "");
                                    break;
                                case "administrative_area_level_1":
                                    country = component.optString("long_name", "");
                                    break;
                                case "administrative_area_level_2":
                                    if(country==null || country.isEmpty()) {
                                        country = component.optString("long_name", "");
                                    }
                                    break;
                                case "administrative_area_level_3":
                                    district = component.optString("long_name", "");
                                    break;
                                case "route":
                                    street = component.optString("long_name", "");
                                    break;
                                case "street_number":
                                    String streetNumber =  component.optString("long_name", "");
                                    // Appends the escaped suffix character unless the number
                                    // already ends with it, so a value that already has it stays
                                    // unchanged. The length check keeps substring away from empty
                                    // strings.
                                    if(streetNumber.length()>0 && !"\u865f".equals(streetNumber.substring(streetNumber.length()-1))){
                                        streetNumber+="\u865f";
                                    }
                                    number = streetNumber;
                                    break;
                            }
                        }
                    }
                    location = new LatLng(locationObj.getDouble("lat"), locationObj.getDouble("lng"));
                }
                break;
                case here: {
                    JSONObject postionObj = obj.getJSONObject("DisplayPosition");
                    JSONObject addressObj = obj.getJSONObject("Address");
                    postalCode = addressObj.optString("PostalCode", "");
                    // County fills country here, the same field the google branch fills from the
                    // administrative area levels.
                    country = addressObj.optString("County", "");
                    district = addressObj.optString("District", "");
                    street = addressObj.optString("Street", "");
                    String streetNumber = addressObj.optString("HouseNumber", "");
                    if(streetNumber.length()>0 && !"\u865f".equals(streetNumber.substring(streetNumber.length()-1))){
                        streetNumber+="\u865f";
                    }
                    number= streetNumber;
                    location = new LatLng(postionObj.getDouble("Latitude"), postionObj.getDouble("Longitude"));
                }
                break;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
}
