/*
 * Holds one operator's id, name, payment method, call alert, url, and the latitude and longitude
 * ranges it covers. An instance is built empty, from three strings, or from a JSON object, and
 * only the name can change afterwards.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class Offset implements Serializable {

	private String name = ""; // 業者名  
	private String id = ""; // 業者id
	private String payMethod = "";
	private String callCarAlert = "";
	private String url = "";
	private double lat_min = 0 ; // 此業者緯度所在範圍
	private double lat_max = 0 ;
	
	private double lng_min = 0; // 此業者經度所在範圍
	private double lng_max = 0;
	
	public Offset(){
	}
	
	/**
	 * Leaves payMethod and callCarAlert empty and the four range bounds at 0.
	 */
	public Offset(String name, String id, String url){
		this();
		this.name = name;
		this.id = id;
		this.url = url;
	}

	public Offset(JSONObject obj) {
		this();
		this.id = obj.optString("id");
		this.name = obj.optString("name");
		this.payMethod = obj.optString("payMethod");
		this.callCarAlert = obj.optString("callCarAlert");
		this.url = obj.optString("url");
		// optDouble returns NaN for a missing or non-numeric bound, replacing the 0 default, so
		// any comparison against that bound is false.
		this.lat_min = obj.optDouble("lat_min");
		this.lat_max = obj.optDouble("lat_max");
		this.lng_min = obj.optDouble("lng_min");
		this.lng_max = obj.optDouble("lng_max");
		
	}// JSONObject Constructor end//

	
	public String getCallCarAlert() {
		return callCarAlert;
	}
	public String getId() {
		return id;
	}
	public double getLat_max() {
		return lat_max;
	}
	public double getLat_min() {
		return lat_min;
	}
	public double getLng_max() {
		return lng_max;
	}
	public double getLng_min() {
		return lng_min;
	}
	public String getName() {
		return name;
	}
	public String getPayMethod() {
		return payMethod;
	}
	public String getUrl() {
		return url;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
}
