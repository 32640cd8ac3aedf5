/*
 * Describes a welfare location: id, name, dispatch condition, a list of flags, a url, coordinates
 * and a call-car message, all parsed from JSON. A second constructor sets only the name and url
 * and leaves the rest at their initial values. getLocation builds a fresh LatLng from the stored
 * coordinates on each call.
 */
package com.obtetec.gettaxi.bean;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class Welfare implements Serializable {

    private String id = "";
    private String name = "";
    private String dispatchCond = "";
    /**
     * Null unless "dflag" holds something other than "" or a single space.
     */
    private ArrayList<String> dflagList = null;
    private String url = "";

    private double latitude = 0.0;
    private double longitude = 0.0;

    private String callCarMsg = "";


    public Welfare(JSONObject jData) {
        this();

        id = jData.optString("id");
        name = jData.optString("name");
        dispatchCond = jData.optString("dispatch_cond");

        String dflag = jData.optString("dflag");

        // Splits on commas without trimming, so "A,B" gives ["A","B"], "A, B" gives ["A"," B"],
        // and "A,,B" keeps an empty middle entry. String.split drops trailing empty strings, so
        // "A,B," gives ["A","B"].
        if (dflag != null && dflag.length() > 0 && !dflag.equals(" ")) {
            String[] jFlags = dflag.split(",");
            ArrayList<String> jList = new ArrayList<>();
            for (String jf : jFlags) {
                jList.add(jf);
            }

            dflagList = jList;
        }

        url = jData.optString("url");

        // "gpsy" is read as latitude and "gpsx" as longitude. optDouble returns NaN for a missing
        // or non-numeric key, so these fields can hold NaN rather than 0.0.
        latitude = jData.optDouble("gpsy");
        longitude = jData.optDouble("gpsx");

        callCarMsg = jData.optString("call_car_msg");
    }

    /**
     * Id, dispatch condition, flags and message keep their initializers, and the coordinates stay
     * at 0.0, 0.0.
     */
    public Welfare(String name, String url) {
        this();

        this.name = name;
        this.url = url;
    }

    public String getCallCarMsg() {
        return callCarMsg;
    }


    public ArrayList<String> getDflagList() {
        return dflagList;
    }

    public String getDispatchCond() {
        return dispatchCond;
    }


    public String getId() {
        return id;
    }

    /**
     * Each call allocates a new LatLng, so holding on to the result does not follow later changes,
     * and none are possible here anyway.
     */
    public LatLng getLocation() {
        return new LatLng(latitude, longitude);
    }


    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }


    public Welfare() {
        super();
    }

}
