/*
 * Fetches the failed-recommendation list for the app's phone number with a GET request and hands
 * the parsed result to the callback on the main thread. mApp and callback must be set before
 * execute, since neither is passed in.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecomFailedListTask extends AsyncTask<Void, Void, RecomFailedListTask.RecomFailedResult> {

    public TaxiApp mApp;
    public ResultCallback5<RecomFailedResult> callback;

    public final class RecomFailedResult {
        public final String rules;
        public ArrayList<RecomFailedItem> recomFailedList;

        public RecomFailedResult(JSONObject json) {
            rules = json.optString("rules");
            JSONArray jsonArray = json.optJSONArray("recomFailedList");
            // recomFailedList stays null when the array is missing or empty, so callers must check
            // it; rules defaults to an empty string.
            if (jsonArray != null && jsonArray.length() > 0) {
                recomFailedList = new ArrayList<>();
                for (int i=0; i<jsonArray.length(); i++) {
                    json = jsonArray.optJSONObject(i);
                    RecomFailedItem item = new RecomFailedItem();
                    item.referees = json.optString("referees");
                    item.reason = json.optString("reason");
                    recomFailedList.add(item);
                }
            }
        }

        public final class RecomFailedItem {
            public String referees = "";
            public String reason = "";
        }
    }

    @Override
    public RecomFailedResult doInBackground(Void... params) {
        RecomFailedResult result = null;

        HttpRequest httpRequest = new HttpRequest();
        try {

            String url = "https://passenger-api.example/api/Passenger/v1/GetRecomFailedList";
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // appendQueryParameter URL-encodes the phone value.
            builder.appendQueryParameter("phone",mApp.regionInfo.phone);
            url = builder.toString();

            httpRequest.url = url;
            httpRequest.get();

            // Only a 200 reply is parsed; other statuses and any exception, which is swallowed,
            // give a null result.
            if (httpRequest.statusCode == 200) {

                JSONObject responseJson = new JSONObject(httpRequest.response);

                result = new RecomFailedResult(responseJson);
            }
        } catch(Exception ex) {}

        return result;
    }

    @Override
    public void onPostExecute(RecomFailedResult result) {
        super.onPostExecute(result);

        // If the callback throws, it is called a second time with null; an exception from that
        // second call propagates.
        try {
            this.callback.onResult(result);
        } catch (Exception ex) {
            this.callback.onResult(null);
        }
    }
}
