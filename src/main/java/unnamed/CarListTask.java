/*
 * Fetches nearby cars in the background: doInBackground builds a JSON request from the first
 * CarListParams plus the app's uuid and region phone, posts it to a gateway, and turns each array
 * entry of rt_carlist into a NearbyCar. onPostExecute passes the list to the callback if set, or
 * null when the status is not 200 or anything throws.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CarListTask extends AsyncTask {
    public ResultCallback5 callback;
    public TaxiApp app;

    public static final class CarListParams {
        public String fleetId;
        public String bfleetId;
        public String latitude;
        public String longitude;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // Both the typed copy and params[0] run outside the try, so a wrong element type or an
        // empty argument array throws out of doInBackground instead of returning null.
        CarListParams[] params = Arrays.copyOf(objects, objects.length, CarListParams[].class);
        TaxiApp app = this.app;
        HttpRequest req = new HttpRequest();
        CarListParams param = params[0];
        try {
            JSONObject json = new JSONObject();
            json.put("uuid", app.uuid);
            json.put("apptype", app.getString(R.string.appTypeNew));
            json.put("group", param.fleetId);
            json.put("businessid", param.bfleetId);
            // gpsx carries the longitude and gpsy the latitude.
            json.put("gpsx", param.longitude);
            json.put("gpsy", param.latitude);
            json.put("class", 0);
            json.put("mid", app.regionInfo.phone);
            json.put("devString", "android");
            json.put("phone", app.regionInfo.phone);
            json.put("token", "sp_dist_get_carlist_s");
            // Staff-role users send version "test"; all other users send "0".
            json.put("version", app.regionInfo.isStaffRole() ? "test" : "0");
            json.put("payload", "");
            json.put("type", "android");
            json.put("fleetIdStr", "");
            json.put("target", "app2_pkd");

            req.url = "https://gateway.example/redir/get.do/redir";
            req.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);

            // The body is parsed before the status check, so a non-JSON error body throws and is
            // caught without reaching the check.
            JSONObject jObj = new JSONObject(req.response);
            if (req.statusCode == 200) {
                ArrayList list = new ArrayList<>();
                // If any level is missing, an opt call returns null and the next call throws
                // NullPointerException, which the catch turns into a null result.
                JSONArray array = jObj.optJSONArray("pkt_json").optJSONObject(0).optJSONArray("rt_carlist");
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not arrays are skipped.
                    if (array.optJSONArray(i) != null) {
                        list.add(new NearbyCar(array.optJSONArray(i)));
                    }
                }
                return list;
            }
        } catch (Exception e) { }

        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        ArrayList result = (ArrayList) o;
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
