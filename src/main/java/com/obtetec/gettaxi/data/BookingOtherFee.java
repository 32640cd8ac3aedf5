/*
 * Holds one optional booking fee read from JSON: id, name, description and a price taken from
 * AddPrice unless that is zero.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingOtherFee implements Serializable {
    private int id;
    private String name;
    private String description;
    private int price;

    public BookingOtherFee(){
        this.id = 0;
        this.name = "";
        this.description = "";
        this.price = 0;
    }
    public BookingOtherFee(JSONObject response) throws JSONException {
        this();
        this.id = response.optInt("Id");
        this.name = response.optString("Name");
        this.description = response.optString("Description");
        // optInt returns 0 for a missing AddPrice, so Price is used then. Example: AddPrice 50
        // with Price 200 gives 50, and no AddPrice with Price 200 gives 200.
        this.price = response.optInt( response.optInt("AddPrice") == 0 ? "Price" : "AddPrice" );
    }

    public String getDescription() {  return description; }
    public int getId() {  return id; }
    public String getName() {  return name; }
    public int getPrice() {  return price; }
}
