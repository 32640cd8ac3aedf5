/*
 * Carries one nearby-place search result: display name and address, place id, property, the URL
 * for fetching details, a precision flag and a location. Results are built from a JSON object or
 * from explicit values. initByJsonArray turns a JSON array into a list, skipping entries that do
 * not parse.
 */
package com.obtetec.gettaxi.bean;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyResult implements Serializable {

	private String name = ""; // 地標名
	private String address = ""; // detail 地址
	private String desc = "";
	private Address.Dph dph;
	private Address.Danger danger;
	/**
	 * Transient, so a copy made by Java serialization comes back with location null, and
	 * getLocation then returns null.
	 */
	public transient LatLng location = null;

	private String placeId = "";
	private String property = "";
	private String nextUrl = "";
	private String precise = ""; // Precise 為 true => "1", 否則 "0"

	private NearbyResult(){
	}
	
	public NearbyResult(LatLng l, String id, String pro, String next) {
		this();
		
		this.location = l;
		placeId = id;
		property = pro;
		nextUrl = next;
	}

	public NearbyResult(JSONObject obj) throws JSONException {
		// A missing Display, PlaceInfo, Location, PlaceId, Property, DetailNext, Lat or Lng makes
		// a get call throw JSONException, while a missing Minor or Major gives an empty string.
		JSONObject Display = obj.getJSONObject("Display");
		JSONObject PlaceInfo = obj.getJSONObject("PlaceInfo");
		JSONObject Location = PlaceInfo.getJSONObject("Location");

		name = Display.optString("Minor");
		address = Display.optString("Major");
		desc = Display.optString("", "");
		placeId = PlaceInfo.getString("PlaceId");
		property = PlaceInfo.getString("Property");
		nextUrl = PlaceInfo.getString("DetailNext");
		location = new LatLng(Location.getDouble("Lat"),
				Location.getDouble("Lng"));
		
		// A missing Precise counts as true and gives "1".
		boolean tmpBoolean = PlaceInfo.optBoolean("Precise", true);
		precise = tmpBoolean ? "1" : "0";

	}// JSonObject constructor end//

	public static ArrayList<NearbyResult> initByJsonArray(JSONArray jArray){
		/*
		 * 將 JSONArray 轉換為 ArrayList<NearbyResult>, 解析失敗的項目略過
		 */
		int arrayLength = jArray.length();
		// The list can be shorter than the array, since an entry that throws is left out; jArray
		// must not be null.
		ArrayList<NearbyResult> fareList = new ArrayList<NearbyResult>(arrayLength);

		for (int i = 0; i < arrayLength; i++) {
			try {
				fareList.add(new NearbyResult(jArray.getJSONObject(i)));
			} catch (Exception ex) {
			}
		}

		return fareList;
	}
	
	
	public String getAddress() {
		return address;
	}
	public String getDesc() {
		return desc;
	}
	public LatLng getLocation() {
		return location;
	}
	public String getName() {
		return name;
	}
	
	
	public String getNextUrl() {
		// 移除網址中的 :5000 port
		if(nextUrl.contains(":5000")){
			nextUrl = nextUrl.replace(":5000", "");
		}
	
		return nextUrl;
	}
	public String getPlaceId() {
		return placeId;
	}
	
	public String getPrecise() {
		return precise;
	}
	
	public String getProperty() {
		return property;
	}
	
}
