/*
 * Background task that asks an OSRM routing service for a route through the given LatLng points,
 * using the walking host when foot is true. doInBackground builds the URL, performs the GET,
 * parses the routes array and returns the first route as a DirectionBean. On any exception it logs
 * the URL and response and returns null. onPostExecute runs on the main thread and passes the
 * result, which may be null, to the callback if one is set.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.DirectionBean;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouteDirectionTask extends AsyncTask {
    public final ResultCallback5<DirectionBean> callback;
    public final boolean foot;

    public RouteDirectionTask(boolean foot, ResultCallback5 result) {
        this.callback = result;
        this.foot = foot;
    }

    @Override
    public final Object doInBackground(Object[] latLngs) {
        // Copies the untyped varargs into a LatLng array; any element of another type makes this
        // throw ArrayStoreException.
        LatLng[] latLngArray = Arrays.copyOf(latLngs, latLngs.length, LatLng[].class);
        DirectionBean _result = null;
        HttpRequest httpRequest = new HttpRequest();

        try {
            Uri.Builder urlBuilder = Uri.parse(foot ? "https://osrm-foot.routing.example/route/v1/driving/" : "https://osrm.routing.example/route/v1/driving/").buildUpon();

            // OSRM expects "longitude,latitude" pairs separated by ";"
            StringBuilder coordinates = new StringBuilder();
            for (int i = 0; i < latLngArray.length; i++) {
                // Puts ";" between points but not after the last one. For example, points (lat 1,
                // lng 2) and (lat 3, lng 4) give "2.0,1.0;4.0,3.0".
                coordinates
                        .append(latLngArray[i].longitude)
                        .append(",")
                        .append(latLngArray[i].latitude)
                        .append(i >= latLngArray.length - 1 ? "" : ";");
            }

            urlBuilder.appendPath(URLDecoder.decode(coordinates.toString(), "UTF-8"));
            urlBuilder.appendQueryParameter("geometries","polyline");

            httpRequest.url = urlBuilder.toString();
            httpRequest.get();

            JSONArray routes = (new JSONObject(httpRequest.response)).optJSONArray("routes");

            // A DirectionBean is built only for HTTP 200 with a non-empty routes array whose first
            // entry is an object; in every other case the result stays null.
            if (httpRequest.statusCode == HttpURLConnection.HTTP_OK && routes != null && routes.length() > 0 && routes.optJSONObject(0) != null) {
                _result = DirectionBean.initByTMCApi(routes.optJSONObject(0));
            }

        } catch (Exception ex) {
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }

        return _result;
    }

    @Override
    public final void onPostExecute(Object input) {
        DirectionBean result = (DirectionBean) input;
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
