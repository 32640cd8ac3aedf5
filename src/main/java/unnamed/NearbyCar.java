package unnamed;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;

/**
 * One car of the nearby car list: a row {@code [carNo, type, gpsx (longitude), gpsy (latitude)]}
 * of the server's {@code rt_carlist}.
 */
public final class NearbyCar {
    public final String carNo;
    public final String type;
    public final LatLng position;

    public NearbyCar(JSONArray row) {
        carNo = row.optString(0);
        type = row.optString(1);
        // LatLng takes latitude first, so index 3 goes before index 2; missing values give NaN.
        position = new LatLng(row.optDouble(3), row.optDouble(2));
    }
}
