package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Reads the newest published version name; the callback, when set, receives it, or null when the
 * request fails.
 */
public final class UpdateCheckTask extends AsyncTask<Void, Void, String> {
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final String doInBackground(Void... params) {
        try {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.request("http://updates.example:40045/download/callCarVersion.txt", null, false);
            JSONObject json = new JSONObject(httpRequest.response);
            String version = json.optString("version", "");
            return version.length() > 0 ? version : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(String version) {
        if (callback != null) {
            callback.onResult(version);
        }
    }
}
