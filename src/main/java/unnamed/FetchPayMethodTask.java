/*
 * Background task that loads credit pay categories for the app type and the region phone, then
 * sets app.selectedPayMethod. On status 200 it saves the raw response in the "PickTeam"
 * preferences under "MPayMethod" and builds the method from the fresh JSON. Any other status
 * builds it from cachedJson. On an exception it tries the saved text, then cachedObject. app must
 * be set before the task runs.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.MPayMethod;

import org.json.JSONObject;

public final class FetchPayMethodTask extends AsyncTask {
    public String cachedJson;
    public JSONObject cachedObject;
    public TaxiApp app;

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            HttpRequest request = new HttpRequest();
            Uri.Builder builder = Uri.parse("https://api.example/api/v1/getcreditpaycategory").buildUpon();
            builder.appendQueryParameter("AppType", app.getString(R.string.appType));
            builder.appendQueryParameter("OsType", "android");
            builder.appendQueryParameter("Phone", app.regionInfo.phone);
            request.url = builder.toString();
            request.get();

            // Parsed before the status check, so a body that is not JSON throws into the fallback
            // path whatever the status.
            JSONObject json = new JSONObject(request.response);
            String payMethodJson = request.response;
            // The raw response is saved only on a 200 status, so an error body cannot replace
            // a good cached copy.
            if (request.statusCode == 200) {
                app.getSharedPreferences(
                    "PickTeam",
                    Context.MODE_PRIVATE
                ).edit().putString("MPayMethod", payMethodJson).commit();
            }

            if (request.statusCode == 200) {
                app.selectedPayMethod = new MPayMethod(json);
            } else {
                JSONObject fallbackJson = new JSONObject(cachedJson);
                app.selectedPayMethod = new MPayMethod(fallbackJson);
            }
            cachedObject = new JSONObject(cachedJson);
        } catch (Exception ignored) {
            // When nothing has been saved yet, getString returns cachedJson instead.
            String cached = app.getSharedPreferences(
                "PickTeam",
                Context.MODE_PRIVATE
            ).getString("MPayMethod", cachedJson);
            try {
                JSONObject cachedSaved = new JSONObject(cached);
                app.selectedPayMethod = new MPayMethod(cachedSaved);
            } catch (Exception ignored2) {
                // Uses cachedObject as last set by a run that reached the end of the try block; it
                // can still be null.
                app.selectedPayMethod = new MPayMethod(cachedObject);
            }
        }
        // The task produces no result value; callers read app.selectedPayMethod.
        return null;
    }
}
