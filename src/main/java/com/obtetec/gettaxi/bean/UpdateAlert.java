/*
 * Holds an update alert's content text and its optional buttons, each a text/target pair, parsed
 * from JSON. A null JSON object leaves content as "" and the button list as null.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateAlert implements Serializable {
    private String content = "";
    /**
     * Stays null unless "AlertButtonList" is a non-empty array, so callers have to check for null;
     * they never see an empty list.
     */
    private ArrayList<AlertButtonList> alertButtonList = null;


    public UpdateAlert(JSONObject jData) {
        this();

        if (jData != null) {
            content = jData.optString("Content");

            JSONArray jDatas = jData.optJSONArray("AlertButtonList");

            if (jDatas != null && jDatas.length() > 0) {

                ArrayList<AlertButtonList> beans = new ArrayList<>();

                for (int idx = 0; idx < jDatas.length(); idx++) {
                    // optJSONObject returns null for an element that is not an object, and the
                    // button constructor then keeps "" for both text and target. As a result, the
                    // list always has exactly as many entries as the array.
                    JSONObject jd = jDatas.optJSONObject(idx);

                    beans.add(new AlertButtonList(jd));
                }

                alertButtonList = beans;
            }
        }
    }

    public ArrayList<AlertButtonList> getAlertButtonList() {
        return alertButtonList;
    }

    public String getContent() {
        return content;
    }

    public UpdateAlert() {
        super();
    }


    /**
     * A non-static inner class, so each button holds a reference to its enclosing UpdateAlert, and
     * serializing a button serializes that alert as well.
     */
    public class AlertButtonList implements Serializable {
        private String text = "";
        private String target = "";

        public AlertButtonList(JSONObject jData) {
            this();

            if (jData != null) {
                text = jData.optString("Text");
                target = jData.optString("Target");

            }
        }

        public String getTarget() {
            return target;
        }

        public String getText() {
            return text;
        }


        public AlertButtonList() {
            super();
        }
    }
}
