/*
 * Background task that resolves an address by HTTP GET and hands the result to a callback on the
 * main thread. The first String parameter is the lookup URL. When the flag is set, an
 * IsPickup=true query parameter is added. In a locale that is not Chinese, a second request with
 * lang=en fills in the English display text. Every failure path returns null to the callback.
 */
package unnamed;

import java.util.Arrays;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import org.json.JSONObject;

public final class AddressLookupTask extends AsyncTask {
    public final TaxiApp app;
    public final boolean addPickupParam;
    public final ResultCallback5<Address> callback;

    public AddressLookupTask(TaxiApp taxiApp, ResultCallback5<Address> resultCallback5, boolean z) {
        this.app = taxiApp;
        this.callback = resultCallback5;
        this.addPickupParam = z;
    }

    @Override
    public final Object doInBackground(Object[] os) {
        // AsyncTask passes the varargs as Object[], so they are copied into a String[]. Index 0
        // must hold the URL, or the ArrayIndexOutOfBounds exception is caught and null is
        // returned.
        String[] strArr = Arrays.copyOf(os, os.length, String[].class);
        HttpRequest httpRequest = new HttpRequest();
        try {
            String str = strArr[0];
            // IsPickup is added only when it is absent, so a URL that already sets it keeps its
            // own value.
            if (this.addPickupParam && Uri.parse(str).getQueryParameter("IsPickup") == null) {
                str = Uri.parse(str).buildUpon().appendQueryParameter("IsPickup", "true").build().toString();
            }
            httpRequest.url = str;
            httpRequest.get();
            String body = httpRequest.response;
            if (body != null && !body.isEmpty()) {
                JSONObject jSONObject = new JSONObject(httpRequest.response);
                // Any locale string containing "zh" returns the first response as is and skips the
                // English lookup.
                if (this.app.getLocale().contains("zh")) {
                    return new Address(new JSONObject(httpRequest.response));
                }
                Address address = new Address(jSONObject);
                // Second request fetches the English display name.
                Uri.Builder builderBuildUpon = Uri.parse(str).buildUpon();
                builderBuildUpon.appendQueryParameter("lang", "en");
                httpRequest.url = builderBuildUpon.toString();
                httpRequest.get();
                // The second request reuses the possibly rewritten URL. When its status is not
                // 200, control falls through to return null, so the address from the first
                // response is not delivered.
                if (httpRequest.statusCode == 200) {
                    address.setLocaleDisplay(new JSONObject(httpRequest.response).optString("Full"));
                    return address;
                }
            }
        } catch (Exception unused) {
            // A network or JSON error is logged and turned into a null result instead of crashing
            // the worker thread.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        Address address = (Address) o;
        super.onPostExecute(address);
        if (this.callback == null) {
            return;
        }
        // If the callback throws, it is called a second time with null.
        try {
            this.callback.onResult(address);
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
            this.callback.onResult(null);
        }
    }
}
