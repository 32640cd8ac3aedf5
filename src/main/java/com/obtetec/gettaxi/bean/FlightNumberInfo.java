/*
 * Holds flight lookup fields as strings. The no-argument constructor sets every field to an empty
 * string, and the JSON constructor reads each field with optString, which gives an empty string
 * for a missing key. Three getters also turn the literal text "null" into an empty string.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class FlightNumberInfo implements Serializable {

	private String	airline;
	private String	departureAirport;
	private String	departureTime;
	private String	arrivalAirport;
	private String	arrivalTime;
	private String	flightNo;
	private String	flightNumber;
	private String	airlineName;
	private String	departureAirportCityName;
	private String	status;
	private String 	arrivalTerminal;

	public FlightNumberInfo() {
		airline		 = "";

		flightNo	 = "";	

		flightNumber	 = "";	

		departureAirport = "";

		departureTime	 = "";

		arrivalAirport	 = "";

		arrivalTime		 = "";
		
		airlineName		 = "";
		
		departureAirportCityName = "";
		
		status = "";
		
		arrivalTerminal = "";
	}

	public String getAirline() {
		return airline;
	}

	public String getAirlineName() {
		return airlineName;
	}

	public String getArrivalAirport() {
		return arrivalAirport;
	}

	/**
	 * The text "null" becomes an empty string; any other value is returned as it is.
	 */
	public String getArrivalTerminal() {
	    if (!arrivalTerminal.equals("null")) {

			return arrivalTerminal;
		} else {
			return "";
		}
	   
	}

	public String getArrivalTime() {
        return arrivalTime;
    }

	public String getDepartureAirport() {
		return departureAirport;
	}

	public String getDepartureAirportCityName() {
	    if (!departureAirportCityName.equals("null")) {

			return departureAirportCityName;
		} else {
			return "";
		}
	}

	public String getDepartureTime() {
		return departureTime;
	}
	
	public String getFlightNo() {
		return flightNo;
	}

	public String getFlightNumber() {
		return flightNumber;
	}
	public String getStatus() {
	    if (!status.equals("null")) {
		   
		   return status;
		} else {
		   return "";
		}
	}
	
	/**
	 * this() runs first, but each field is then overwritten by its optString result.
	 */
	public FlightNumberInfo(JSONObject paJSONObject) {
		this();
		airlineName		 = paJSONObject.optString("airlineName");
		departureAirportCityName	 = paJSONObject.optString("departureAirportCityName");
		status		 = paJSONObject.optString("status");
		arrivalTerminal		 = paJSONObject.optString("arrivalTerminal");
		airline		 = paJSONObject.optString("airline");

		flightNo	 = paJSONObject.optString("flightNo");

		flightNumber	 = paJSONObject.optString("flightNumber");

		departureAirport = paJSONObject.optString("departureAirport");

		departureTime	 = paJSONObject.optString("departureTime");

		arrivalAirport	 = paJSONObject.optString("arrivalAirport");

		arrivalTime		 = paJSONObject.optString("arrivalTime");
	}
}
