/*
 * Holds one hour option with its display text and hour count, read from JSON that must be
 * non-null; missing keys give "" and 0.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BookingHours implements Serializable {
    private String display  = "";
    private int hours = 0;
    public String getDisplay() {
        return display;
    }
    public int getHours() {
        return hours;
    }
    public BookingHours(JSONObject json) {
        this();
        this.display    = json.optString("Display");
        this.hours      = json.optInt("Hours");
    }
    public BookingHours() {
    }
}
