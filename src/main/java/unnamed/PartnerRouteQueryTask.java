package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingPartnerRoute;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fetches the partner routes the booking form offers; the callback receives a Result with the
 * routes, or with the server's message (and no routes) when the query fails.
 */
public final class PartnerRouteQueryTask extends AsyncTask<Void, Void, PartnerRouteQueryTask.Result> {
    public final ResultCallback5 callback;

    public static final class Result {
        public ArrayList<BookingPartnerRoute> routes;
        public String message;
    }

    public PartnerRouteQueryTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public final Result doInBackground(Void... params) {
        HttpRequest httpRequest = new HttpRequest();
        Result result = new Result();
        try {
            TaxiApp app = (TaxiApp) TaxiApp.appContext;
            JSONObject requestJson = new JSONObject();
            requestJson.put("Phone", app.regionInfo.phone);
            httpRequest.url = "https://booking-api.example/api/v9.0/partnerroutequery";
            httpRequest.post(requestJson.toString(), HttpRequest.JSON_MEDIA_TYPE);
            JSONObject responseJson = new JSONObject(httpRequest.response);
            // Routes are taken only on HTTP 200 with a Routes array; any other reply leaves routes
            // null and carries Msg, which may be empty.
            if (httpRequest.statusCode == 200 && responseJson.optJSONArray("Routes") != null) {
                result.routes = BookingPartnerRoute.initByJsonArray(responseJson.optJSONArray("Routes"));
            } else {
                result.message = responseJson.optString("Msg");
            }
            return result;
        } catch (Exception e) {
            // A network or JSON failure logs the URL and raw response and gives the callback null
            // rather than a Result, so callers must check for null.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
