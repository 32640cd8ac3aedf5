package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.bean.FlightNumberInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the arriving flights of a date (yyyy/MM/dd); the callback receives them, or null when the
 * request or the parsing fails.
 */
public final class FlightNumberLoader extends AsyncTask<FlightNumberLoader.LoadParams, Void, ArrayList<FlightNumberInfo>> {
    /**
     * A null callback drops the result.
     */
    public ResultCallback5<ArrayList<FlightNumberInfo>> callback;

    public static final class LoadParams {
        public String date;
    }

    @Override
    public final ArrayList<FlightNumberInfo> doInBackground(LoadParams... params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            JSONObject requestJson = new JSONObject();
            // A missing date is sent as empty.
            requestJson.put("Date", params[0].date != null ? params[0].date : "");
            httpRequest.url = "https://booking-api.example/api/v9.0/flightnumberloader";
            httpRequest.post(requestJson.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A response that is not a JSON object throws and ends in the null result. A missing
            // Data array gives an empty list.
            JSONArray list = new JSONObject(httpRequest.response).optJSONArray("Data");
            ArrayList<FlightNumberInfo> flights = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // One entry that cannot be read fails the whole load, not just that flight.
                    flights.add(new FlightNumberInfo(list.getJSONObject(i)));
                }
            }
            return flights;
        } catch (Exception e) {
            // The url and raw response are logged so a bad answer can be traced.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            // Null, unlike an empty list, marks a failed load for the callback.
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<FlightNumberInfo> result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
