/*
 * Pairs a code with a display name, read from the "Code" and "Name" JSON keys; with the no-arg
 * constructor, or when a key is missing, the value is "".
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class SigningFareCode implements Serializable {

    private String code = "";
    private String name = "";


    public SigningFareCode(JSONObject jData) {
        this();

        code = jData.optString("Code");
        name = jData.optString("Name");
    }


    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public SigningFareCode() {
        super();
    }
}
