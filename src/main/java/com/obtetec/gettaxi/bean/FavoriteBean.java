/*
 * Models a saved place with an id, a display name and an Address, loaded either from the local
 * "favorite" table through FavoriteDao or from JSON. Each static lookup opens its own FavoriteDao,
 * queries it and closes it before returning, so callers never hold an open DAO. Only the
 * three-argument constructor sets id.
 */
package com.obtetec.gettaxi.bean;

import android.content.Context;
import android.database.Cursor;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;
import unnamed.FavoriteDao;

public class FavoriteBean implements Serializable {

    public static final String       TYPE_SELF      = "self";
    public static final String       TYPE_COMPANY   = "company";
    public static final String       TYPE_HOME      = "home";
    private Address                  address;
    private String                   id;
    private String                   name;

    /**
     * Returns whatever findByName gives for a fixed name. The DAO is opened before the lookup and
     * closed right after it.
     */
    public static FavoriteBean getFavoriteCompany(Context context) {

        FavoriteDao f = new FavoriteDao(context);
        f.open();
        FavoriteBean favoriteBean = f.findByName("\u516c\u53f8");
        f.close();
        return favoriteBean;
    }

    public static FavoriteBean getFavoriteHome(Context context) {

        FavoriteDao f = new FavoriteDao(context);
        f.open();
        FavoriteBean favoriteBeanbean = f.findByName("\u4f4f\u5bb6");
        f.close();
        return favoriteBeanbean;
    }

    /**
     * A failing row is logged and only that row is skipped. A failure of the query itself is
     * logged and yields an empty list. The cursor is closed in finally either way, and the DAO is
     * closed after that.
     */
    public static ArrayList<FavoriteBean> getFavoriteList(Context context) {

        ArrayList<FavoriteBean> favoritelist = null;
        Cursor                  cursor       = null;
        FavoriteDao             d            = new FavoriteDao(context);
        d.open();
        try {
            cursor       = d.database.query("favorite", FavoriteDao.columns, null, null, null, null, null);
            favoritelist = new ArrayList<FavoriteBean>(cursor.getCount());

            if (cursor.moveToFirst()) {
                // columns: 0 = id, 1 = name, 2 = address JSON
                do {
                    try {
                        // Rows whose name equals the localized home or company label are left out
                        // of the list.
                        if (!cursor.getString(1).equals(context.getString(R.string.favorite_home)) && !cursor.getString(1)
                                .equals(context.getString(R.string.favorite_company))) {
                            favoritelist.add(new FavoriteBean(cursor.getString(0), cursor.getString(1),
                                              Address.fromJson(new JSONObject(cursor.getString(2)))));
                        }
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            favoritelist = new ArrayList<FavoriteBean>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        d.close();
        return favoritelist;
    }

    /**
     * An entry that fails to parse is skipped, and the whole array text is logged once for each
     * such failure, so the result can be shorter than the input.
     */
    public static ArrayList<FavoriteBean> initByJsonArray(JSONArray paJSONArray) {

        ArrayList<FavoriteBean> favoriteBeanListlist = new ArrayList<FavoriteBean>(paJSONArray.length());

        for (int i = 0, j = paJSONArray.length(); i < j; i++) {
            try {
                favoriteBeanListlist.add(new FavoriteBean(paJSONArray.getJSONObject(i)));
            } catch (Exception e) {
                CrashlyticsLogger.logMessages("array", paJSONArray.toString());
            }
        }
        return favoriteBeanListlist;
    }

    /**
     * Copies name and the same Address reference, but not id, which stays null.
     */
    public FavoriteBean(FavoriteBean favoriteBean) {

        name    = favoriteBean.name;
        address = favoriteBean.address;
    }

    /**
     * name, addr, lat and lng are all required; if one is missing, JSONException reaches the
     * caller through rethrow. id stays null.
     */
    public FavoriteBean(JSONObject object) {

        try {
            name = object.getString("name");

            String addr = object.getString("addr");
            double lat  = object.getDouble("lat");
            double lng  = object.getDouble("lng");

            LatLng latLng = new LatLng(lat, lng);
            address       = new Address(addr, latLng);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public FavoriteBean(String paUniqueId, String paName, Address paAddress) {

        id      = paUniqueId;
        name    = paName;
        address = paAddress;
    }

    public Address getAddress() {

        return address;
    }

    public String getId() {

        return id;
    }

    public String getName() {

        return name;
    }

    // Rethrows any throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
