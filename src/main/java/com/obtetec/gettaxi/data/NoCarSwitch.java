/*
 * Parses a prompt description from JSON into a Serializable holder: type, title, message, failure
 * message, close text and an optional list of buttons, each with text, business, condition and tip
 * settings. The holder exposes these through getters.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoCarSwitch implements Serializable {
    private String type;
    private String title;
    private String message;
    private String failMessage;
    private String textClose;
    private ArrayList<ButtonInfo> buttonList;

    /**
     * This is a non-static inner class, so each ButtonInfo holds a reference to its enclosing
     * NoCarSwitch and is serialized together with it.
     */
    public final class ButtonInfo implements Serializable {
        public String text;
        public String business;
        public String cond;
        public boolean tip;
        public int tipValue;
    }

    public NoCarSwitch(JSONObject data) {
        // When data is null, every field stays null, including buttonList.
        if (data != null) {
            type = data.optString("type");
            title = data.optString("title");
            message = data.optString("msg");
            failMessage = data.optString("failmsg");
            textClose = data.optString("text_close");
            JSONArray array = data.optJSONArray("button");
            // buttonList is left null, not empty, when "button" is missing or empty, so callers of
            // getButtonList must check for null.
            if (array != null && array.length() > 0) {
                buttonList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject butData = array.optJSONObject(i);
                    ButtonInfo item = new ButtonInfo();
                    // An entry that is not an object still adds a ButtonInfo with null strings,
                    // false and 0. This keeps list positions aligned with the JSON array.
                    if (butData != null) {
                        item.text = butData.optString("text");
                        item.business = butData.optString("business");
                        item.cond = butData.optString("cond");
                        item.tip = butData.optBoolean("tip");
                        item.tipValue = butData.optInt("tip_value");
                    }
                    buttonList.add(item);
                }
            }
        }
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public String getTextClose() {
        return textClose;
    }

    public ArrayList<ButtonInfo> getButtonList() {
        return buttonList;
    }

}
