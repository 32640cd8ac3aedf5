/*
 * Parses partner routes from JSON into immutable objects. Each route needs an id and a name, while
 * the addresses are optional. The static batch builder skips routes that fail to parse and keeps
 * the others in array order.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CrashlyticsLogger;

public class BookingPartnerRoute implements Serializable {
    private final String id;
    private final String name;
    private final String onAddr;
    private final String offAddr;

    /**
     * getString throws JSONException when RouteId or RouteName is missing. The exception is
     * rethrown unchecked, so the final fields are never left unset. A missing address becomes "".
     */
    public BookingPartnerRoute(JSONObject response) {
        try {
            this.id = response.getString("RouteId");
            this.name = response.getString("RouteName");
            this.onAddr = response.optString("OnCarAddress");
            this.offAddr = response.optString("OffCarAddress");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * routes must be non-null, since length() is called outside the try. The capacity is preset to
     * the array length, but the result can be shorter.
     */
    public static ArrayList<BookingPartnerRoute> initByJsonArray(JSONArray routes) {
        ArrayList<BookingPartnerRoute> routeList = new ArrayList<>(routes.length());

        for (int i = 0; i < routes.length(); i++) {
            try {
                // A non-object element or a route missing its id or name is logged and skipped, so
                // one bad entry does not drop the rest.
                JSONObject info = routes.getJSONObject(i);
                routeList.add(new BookingPartnerRoute(info));
            } catch (Exception e) {
                e.printStackTrace();
                CrashlyticsLogger.logDefault();
            }
        }
        return routeList;
    }


    public String getId() {    return id;}

    public String getName() {    return name;}

    public String getOffAddr() {    return offAddr;}

    public String getOnAddr() {    return onAddr;}

    @Override
    public String toString() {
        return "BookingPartnerRoute{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", onAddr='" + onAddr + '\'' +
                ", offAddr='" + offAddr + '\'' +
                '}';
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
