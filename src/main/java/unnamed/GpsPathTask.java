/*
 * Fetches the GPS track for a work id on a background thread and delivers it to a callback on the
 * UI thread. The request packs the id, a fixed target and a fixed token into a JSON string sent as
 * the json query parameter. Status OK yields the point list; anything else, or any exception,
 * yields null.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GpsPathTask extends AsyncTask<String, Void, ArrayList<LatLng>> {
    public final ResultCallback5<ArrayList<LatLng>> callback;

    public GpsPathTask(ResultCallback5<ArrayList<LatLng>> callback) {
        this.callback = callback;
    }

    @Override
    public final ArrayList<LatLng> doInBackground(String[] wId) {
        HttpRequest http = new HttpRequest();

        try {
            JSONObject argv = new JSONObject();
            // Only the first argument is used. Calling execute with no arguments throws, is
            // caught, and yields null.
            argv.put("dphwid", wId[0]);
            argv.put("target", "app_pkd1");
            argv.put("token", "sp_trk_get_mid_gpsxy_bywid_s");
            argv.put("version", "");
            argv.put("payload", "");
            Uri.Builder apiUri = Uri.parse("https://dispatch.example/redir/get.do/redir").buildUpon();
            apiUri.appendQueryParameter("json", argv.toString());
            http.url = apiUri.toString();
            http.get();

            JSONObject jsonObject = new JSONObject(http.response);
            if ("OK".equals(jsonObject.getString("status"))) {
                JSONArray gpsArray = jsonObject.getJSONArray("pkt_json").getJSONObject(0).getJSONArray("rt_gpslist");
                int pathLen = gpsArray.length();
                ArrayList<LatLng> path = new ArrayList<>(pathLen);

                for (int i = 0; i < pathLen; ++i) {
                    JSONArray latLngJson = gpsArray.getJSONArray(i);
                    // Each point is read as [longitude, latitude], so index 1 becomes latitude:
                    // [121.5, 25.0] gives LatLng(25.0, 121.5). One malformed point turns the whole
                    // path into null.
                    path.add(new LatLng(latLngJson.getDouble(1), latLngJson.getDouble(0)));
                }

                return path;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }

        return null;
    }

    @Override
    public final void onPostExecute(ArrayList<LatLng> result) {
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
