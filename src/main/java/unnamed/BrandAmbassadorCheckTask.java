/*
 * Runs an HTTP GET off the UI thread, sending the app ID string and the stored phone number as
 * query parameters. When the reply succeeds with a non-empty "Pids" array, it records a flag and a
 * timestamp in the "PickTeam" preferences. The Boolean outcome reaches the optional callback on
 * the UI thread through onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public final class BrandAmbassadorCheckTask extends AsyncTask<String, Void, Boolean> {

    public final TaxiApp app;
    public final ResultCallback5<Boolean> callback;

    public BrandAmbassadorCheckTask(TaxiApp app, ResultCallback5<Boolean> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(String... strings) {
        TaxiApp app = this.app;
        HttpRequest request = new HttpRequest();
        try {
            Uri.Builder uriBuilder = Uri.parse("https://ads-mgm.rideco.example/api/pids").buildUpon();
            uriBuilder.appendQueryParameter("AppId", app.getString(R.string.appTypeNew));
            uriBuilder.appendQueryParameter("Phone", app.regionInfo.phone);

            request.url = uriBuilder.toString();

            request.get();

            // The body is parsed before the status is checked, so a non-JSON body throws and goes
            // to the catch block.
            JSONObject jsonObject = new JSONObject(request.response);
            JSONArray jsonArray = jsonObject.optJSONArray("Pids");

            // All three conditions must hold; a 200 reply without "Pids", or with an empty array,
            // gives false.
            if (request.statusCode == HttpURLConnection.HTTP_OK && jsonArray != null && jsonArray.length() > 0) {
                app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("isBrandAmbassador", true).apply();

                // A second, separate edit stores the time of this positive check in milliseconds
                // next to the flag.
                app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putLong("isBrandAmbassadorTimeStamp", System.currentTimeMillis()).apply();

                return true;
            }
        } catch (Exception e) {
            // Any failure, from building the URL through parsing, is reported with the URL and raw
            // response and then falls through to false.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }

        // A false result leaves any earlier stored flag and timestamp untouched.
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // The callback is optional; without one the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
