/*
 * Holds one selectable business (fleet) option and builds lists of them from a JSON array, falling
 * back to a built-in taxi default whenever nothing usable is available. initByJsonArray either
 * takes a server array or reloads the last one saved in the "PickTeam" shared preferences under
 * "business", saves any non-empty array back there, and parses each element with the JSON
 * constructor. Parse failures in that constructor surface as unchecked exceptions, which the list
 * builder catches per element so one bad entry does not drop the rest.
 */
package com.obtetec.gettaxi.data;

import android.content.Context;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Form;
import com.obtetec.gettaxi.bean.GpsRangeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;

public class Business implements Serializable {

    private String title;
    private GpsRangeBean range;
    private boolean gps;
    private String bfleetId;
    private String fleetId;
    private String purpose;
    private ArrayList<Form> form;
    private ArrayList<Condition> condition;
    private boolean isMemorized;
    private String orientation;

    /**
     * Built-in fallback used whenever no business can be loaded; its form and condition lists come
     * from passing null to the respective initByJsonArray methods.
     */
    public Business() {
        title = "計程車";
        // These values are the widest longitude (±180) and latitude (±90) bounds, so the fallback
        // range excludes no position.
        range = new GpsRangeBean(180, -180, 90, -90);
        gps = false;
        bfleetId = "pack-taxi";
        fleetId = "B002";
        purpose = "178一起發，創乘客、司機雙贏，全國都有車";
        form = Form.initByJsonArray(null);
        condition = Condition.initByJsonArray(null);
        isMemorized = true;
        orientation = "horizontal";
    }

    /**
     * Deep-copies each Condition and the range, but the form list is the same object as the
     * source's, so changes to it show up in both businesses.
     */
    public Business(Business business) {
        condition = new ArrayList<>(business.condition.size());
        for (Condition aCondition : business.condition) {
            condition.add(new Condition(aCondition));
        }

        this.title = business.title;
        this.range = new GpsRangeBean(business.range);
        this.gps = business.gps;
        this.bfleetId = business.bfleetId;
        this.fleetId = business.fleetId;
        this.purpose = business.purpose;
        this.form = business.form;
        this.isMemorized = business.isMemorized;
        this.orientation = business.orientation;
    }

    /**
     * Keys read with getString or getJSONArray must be present or a JSONException is thrown; only
     * is_memorized (false when absent) and orientation ("horizontal" when absent) are optional.
     */
    public Business(JSONObject jsonObject) {
        try {
            this.condition = Condition.initByJsonArray(jsonObject.getJSONArray("conditions"));
            this.title = jsonObject.getString("name");
            JSONArray rangeArray = jsonObject.getJSONArray("range");
            // The range array is read in reverse: element 3 becomes the first constructor argument
            // and element 0 the last.
            this.range = new GpsRangeBean(
                    rangeArray.getDouble(3),
                    rangeArray.getDouble(2),
                    rangeArray.getDouble(1),
                    rangeArray.getDouble(0)
            );
            this.gps = "1".equals(jsonObject.getString("gps"));
            this.fleetId = jsonObject.getString("fleet_id");
            this.bfleetId = jsonObject.getString("bfleet_id");
            this.purpose = jsonObject.getString("purpose");

            this.form = Form.initByJsonArray(jsonObject.getJSONArray("form"));

            this.isMemorized = jsonObject.optBoolean("is_memorized");

            this.orientation = jsonObject.optString("orientation", "horizontal");
        } catch (Throwable ex) {
            // Rethrows the JSONException unchecked, so callers such as initByJsonArray must catch
            // Exception to skip a malformed entry.
            throw sneakyThrow(ex);
        }
    }

    /**
     * Conditions are deep-copied by the copy constructor and then replaced with an empty list, so
     * getCondition(int) on the result throws for every index.
     */
    public static Business copyWithoutCondition(Business business) {
        Business newBusiness = new Business(business);
        newBusiness.condition = new ArrayList<>();
        return newBusiness;
    }

    /**
     * Never returns an empty list: a null argument with an empty or unreadable saved value, or an
     * array where no element parses, yields a single default Business.
     */
    public static ArrayList<Business> initByJsonArray(JSONArray jsonArray) {
        if (jsonArray == null)
            try {
                jsonArray = new JSONArray(TaxiApp.appContext
                        .getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
                        .getString("business", null)
                );
                // A saved value of "[]" is treated the same as no saved value.
                if (jsonArray.length() <= 0) {
                    return new ArrayList<>(Collections.singletonList(new Business()));
                }
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
                return new ArrayList<>(Collections.singletonList(new Business()));
            }
        // Also runs when the array was just loaded from preferences, rewriting the same text; an
        // empty incoming array is not saved, so the previous non-empty list stays stored.
        if (jsonArray.length() > 0) {
            TaxiApp.appContext
                    .getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
                    .edit()
                    .putString("business", jsonArray.toString())
                    .apply();
        }
        int jsonArrayLength = jsonArray.length();
        ArrayList<Business> businessList = new ArrayList<>(jsonArrayLength);
        Business tempBusiness;
        for (int i = 0; i < jsonArrayLength; i++) {
            try {
                tempBusiness = new Business(jsonArray.getJSONObject(i));
                businessList.add(tempBusiness);
            } catch (Exception ex) {
                // The bad element is skipped and its raw text is passed to
                // CrashlyticsLogger.logMessages; the other elements still load.
                CrashlyticsLogger.logMessages("business", jsonArray.optString(i));
            }
        }
        if (businessList.size() == 0) {
            businessList.add(new Business());
        }

        businessList.trimToSize();
        return businessList;
    }

    public String getBfleetId() {
        return bfleetId;
    }

    public Condition getCondition(int position) {
        return condition.get(position);
    }

    public ArrayList<Condition> getCondition() {
        return condition;
    }

    public String getFleetId() {
        return fleetId;
    }

    public Form getForm(int position) {
        return form.get(position);
    }

    public ArrayList<Form> getForm() {
        return form;
    }

    public String getPurpose() {
        return purpose;
    }

    public GpsRangeBean getRange() {
        return range;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGps() {
        return gps;
    }

    public boolean isMemorized() {
        return isMemorized;
    }

    /**
     * Only the exact string "vertical" counts; any other value, including the "horizontal"
     * default, means not vertical.
     */
    public boolean isVertical() {
        return orientation.equals("vertical");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked Throwable leaves this method without being
        // declared; the RuntimeException return type only lets callers write throw
        // sneakyThrow(ex).
        throw (T) thrown;
    }
}
