/*
 * Holds one negotiated-fare option: sort order, company id, price, notes, pickup and drop-off
 * text, resolved addresses with coordinates, and radii. It is built either from JSON or from
 * explicit values. Each address can be marked disabled through setters, and toString writes the
 * text fields and radii back out as JSON.
 */
package com.obtetec.gettaxi.bean;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;

public class PpeNegoMsgBean implements Serializable {
    private int sn; //排序
    private String ppe_comid, price, nego_memo, on_addr, of_addr, drv_memo;
    private int on_radius, of_radius;

    private Address onAddress, ofAddress;
    private boolean isOnAddressDisable, isOffAddressDisable;

    /**
     * Malformed text throws JSONException before the JSONObject constructor runs.
     */
    public PpeNegoMsgBean(String jSonStr) throws JSONException {
        this(new JSONObject(jSonStr));
    }

    public PpeNegoMsgBean(JSONObject jSon) {
        // Defaults to -1 when missing.
        sn = jSon.optInt("sn", -1);
        ppe_comid = jSon.optString("ppe_comid", "");
        // "nego_fee" wins over "price" when present.
        price = jSon.optString(!jSon.has("nego_fee") ? "price" : "nego_fee");
        // "memo" wins over "nego_memo".
        nego_memo = jSon.has("memo") ? jSon.optString("memo") : jSon.optString("nego_memo", "");
        on_addr = jSon.optString("on_addr", "");
        of_addr = jSon.optString("of_addr", "");
        // An Address is built only when a non-empty real address is present; otherwise it stays
        // null. The y value is used as latitude and x as longitude, and missing coordinates become
        // 0.
        if(jSon.optString("real_on_addr", "").length() > 0) {
            onAddress = new Address(jSon.optString("real_on_addr", ""), new LatLng(jSon.optDouble("on_y", 0), jSon.optDouble("on_x", 0)));
        }
        if(jSon.optString("real_of_addr", "").length() > 0) {
            ofAddress = new Address(jSon.optString("real_of_addr", ""), new LatLng(jSon.optDouble("of_y", 0), jSon.optDouble("of_x", 0)));
        }

        // Integer.valueOf throws NumberFormatException for non-numeric text, and nothing here
        // catches it. "150" becomes 150, while an absent or empty value leaves the radius at 0.
        if(jSon.has("on_radius") && jSon.optString("on_radius").length() > 0) {
            on_radius = Integer.valueOf(jSon.optString("on_radius", "0"));
        }
        if(jSon.has("of_radius") && jSon.optString("of_radius").length() > 0) {
            of_radius = Integer.valueOf(jSon.optString("of_radius", "0"));
        }
        drv_memo = jSon.optString("drv_memo", "");

        isOnAddressDisable = false;
        isOffAddressDisable = false;
    }

    /**
     * ppe_comid, nego_memo and drv_memo stay null here, and both disable flags start false.
     */
    public PpeNegoMsgBean(int sn, String price, String onAddr, String offAddr, Address onAddress, Address ofAddress, int on_radius, int of_radius) {
        this.sn = sn;
        this.price = price;
        on_addr = onAddr;
        of_addr = offAddr;
        this.onAddress = onAddress;
        this.ofAddress = ofAddress;
        this.on_radius = on_radius;
        this.of_radius = of_radius;
    }

    public int getSn() {
        return sn;
    }

    public String getPpe_comid() {
        return ppe_comid;
    }

    public String getNego_memo() {
        return nego_memo;
    }

    public String getOf_addr() {
        return of_addr;
    }

    public int getOf_radius() {
        return of_radius;
    }

    public int getOn_radius() {
        return on_radius;
    }

    public String getPrice() {
        return price;
    }

    public String getOn_addr() {
        return on_addr;
    }

    public Address getOfAddress() {
        return ofAddress;
    }

    public Address getOnAddress() {
        return onAddress;
    }

    public String getDrv_memo() {
        return drv_memo;
    }

    public boolean isOnAddressDisable() {
        return isOnAddressDisable;
    }

    public boolean isOffAddressDisable() {
        return isOffAddressDisable;
    }

    public void setOnAddressDisable(boolean b) {
        this.isOnAddressDisable = b;
    }

    public void setOffAddressDisable(boolean b) {
        this.isOffAddressDisable = b;
    }

    @Override
    public String toString() {
        // sn and the resolved Address objects are not written. If a put fails, the error is logged
        // and the partial JSON is returned.
        JSONObject jSon = new JSONObject();

        try {
            jSon.put("ppe_comid", ppe_comid);
            jSon.put("price", price);
            jSon.put("nego_memo", nego_memo);

            jSon.put("of_addr", of_addr);
            jSon.put("on_addr", on_addr);

            jSon.put("drv_memo", drv_memo);
            jSon.put("on_addr", on_addr);
            jSon.put("of_addr", of_addr);

            jSon.put("on_radius", on_radius);
            jSon.put("of_radius", of_radius);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }

        return jSon.toString();
    }
}
