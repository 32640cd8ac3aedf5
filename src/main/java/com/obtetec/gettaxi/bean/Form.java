/*
 * Describes an entry with a name, an optional url and a drawable that callers set later, built in
 * bulk from a JSON array. initByJsonArray always returns at least one entry: when the array is
 * null or no entry parses, it returns a single default Form with a fixed name and an empty url.
 */
package com.obtetec.gettaxi.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class Form implements Serializable {

    private String        name         = "";
    private Drawable      drawable     = null;
    private String        url          = "";

    public static ArrayList<Form> initByJsonArray(JSONArray array) {

        ArrayList<Form> formList = null;

        if (array == null) {
            Form form = new Form();
            form.setName("\u99ac\u4e0a\u53eb");
            form.url = "";
            formList = new ArrayList<Form>(Collections.singletonList(form));
        } else {
            formList = new ArrayList<Form>(array.length());
            // Entries that throw, such as one without a name, are dropped without any log.
            for (int i = 0, j = array.length(); i < j; i++) {
                try {
                    JSONObject form = array.getJSONObject(i);
                    formList.add(new Form(form));
                } catch (Exception e) {
                    // skip malformed entries
                }
            }
        }
        // Covers both an empty input array and an array in which every entry failed to parse.
        if (formList != null && formList.size() <= 0) {
            Form form = new Form();
            form.setName("\u99ac\u4e0a\u53eb");
            form.url = "";
            formList = new ArrayList<Form>(Collections.singletonList(form));
        }
        return formList;
    }

    /**
     * name is required, and a missing one throws JSONException through rethrow; url falls back to
     * "" when absent. drawable is never read from JSON and is set only by setDrawable.
     */
    public Form(JSONObject paJSONObject) {

        try {
            name = paJSONObject.getString("name");
            url  = paJSONObject.optString("url", "");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public Form() {

    }

    public Drawable getDrawable() {

        return drawable;
    }

    public String getName() {

        return name;
    }

    public String getUrl() {

        return url;
    }

    public void setDrawable(Drawable paDrawable) {

        drawable = paDrawable;
    }

    public void setName(String paName) {

        name = paName;
    }

    // Rethrows any throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
