/*
 * Loads pay-discount conditions from a web config endpoint off the UI thread and passes them to a
 * callback. doInBackground sends a GET with the app type string, the region phone and a fixed OS
 * type. On status 200 it turns PayDiscount's Prefare and Metered entries into ConditionInfo
 * objects. onPostExecute hands over that list, or null on failure, when a callback is set.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PayDiscountFetchTask extends AsyncTask<Void, Void, ArrayList<ConditionInfo>> {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<ConditionInfo>> callback;

    public PayDiscountFetchTask(TaxiApp app, ResultCallback5<ArrayList<ConditionInfo>> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override // android.os.AsyncTask
    public final ArrayList<ConditionInfo> doInBackground(Void[] voidArr) {
        TaxiApp app = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            Uri.Builder builder = Uri.parse("https://api.fleet.example/api/v1/getwebcallappconfig").buildUpon();
            builder.appendQueryParameter("AppType", app.getString(R.string.appTypeNew));
            builder.appendQueryParameter("Phone", app.regionInfo.phone);
            builder.appendQueryParameter("OsType", "android");
            httpRequest.url = builder.toString();
            httpRequest.get();
            // The body is parsed before the status is checked, so a non-JSON body fails into the
            // catch even for error statuses.
            JSONObject reply = new JSONObject(httpRequest.response);
            if (httpRequest.statusCode == 200) {
                JSONObject payDiscount = reply.optJSONObject("PayDiscount");
                // If PayDiscount is absent, optJSONObject returns null and this call throws, so
                // the task returns null from the catch.
                JSONObject metered = payDiscount.optJSONObject("Metered");
                JSONObject prefare = payDiscount.optJSONObject("Prefare");
                // Prefare is added before Metered, and either may be missing. The list therefore
                // holds zero, one or two entries, and it is empty but non-null when both are
                // absent.
                ArrayList conditions = new ArrayList();
                if (prefare != null) {
                    conditions.add(new ConditionInfo(prefare));
                }
                if (metered != null) {
                    conditions.add(new ConditionInfo(metered));
                }
                return conditions;
            }
            // A non-200 status yields null, which callers see the same way as an exception.
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList<ConditionInfo> conditions) {
        super.onPostExecute(conditions);
        ResultCallback5<ArrayList<ConditionInfo>> callback = this.callback;
        if (callback != null) {
            callback.onResult(conditions);
        }
    }
}
