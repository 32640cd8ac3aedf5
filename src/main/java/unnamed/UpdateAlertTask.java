/*
 * Fetches an update alert on a background thread and hands it to the callback on the main thread.
 * The request carries the app version, app type, OS and phone as query parameters. Any exception
 * or a non-200 status yields null, and the callback receives that null too.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.UpdateAlert;

import org.json.JSONObject;

public final class UpdateAlertTask extends AsyncTask<Void, Void, UpdateAlert> {

    public final TaxiApp app;

    public final ResultCallback5<UpdateAlert> callback;

    public UpdateAlertTask(TaxiApp app, ResultCallback5<UpdateAlert> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final UpdateAlert doInBackground(Void... params) {
        TaxiApp app = this.app;
        HttpRequest http = new HttpRequest();
        try {
            Uri.Builder builder = Uri.parse("https://updates.example/api/v1/getupdatealert").buildUpon();
            // Dots are removed from the version, so version 3.2.1 is sent as 321.
            builder.appendQueryParameter("AppVersion", app.versionName.replace(".", ""));
            builder.appendQueryParameter("AppType", app.getString(R.string.appTypeNew));
            builder.appendQueryParameter("OsType", "android");
            builder.appendQueryParameter("Phone", app.regionInfo.phone);
            http.url = builder.toString();
            http.get();
            // The body is parsed before the status check, so a body that is not JSON gives null
            // even with status 200.
            JSONObject json = new JSONObject(http.response);
            if (http.statusCode == 200) {
                // If the UpdateAlertData key is missing, optJSONObject hands null to the
                // UpdateAlert constructor.
                return new UpdateAlert(json.optJSONObject("UpdateAlertData"));
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(UpdateAlert model) {
        super.onPostExecute(model);
        if (this.callback != null) this.callback.onResult(model);
    }
}
