/*
 * Looks up card issuer details from the first six digits of a card, in the background.
 * doInBackground sends the app's region phone and the digits, as a JSON string in the form field
 * "json", to the gateway's iin_extra_info endpoint and parses the reply into an IinInfo.
 * onPostExecute then passes that result, or null after any failure, to the optional callback on
 * the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

public final class IinInfoTask extends AsyncTask {

    public final class IinInfo {
        public boolean bonusValid;
        public String bankName;
    }

    private final ResultCallback5<IinInfo> callback;
    private final TaxiApp app;

    @Override
    public final Object doInBackground(final Object[] array) {
        try {
            // The task must be executed with the six-digit prefix as its first parameter, or the
            // cast or index fails and the result is null.
            final String s = (String) array[0];
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", this.app.regionInfo.phone);
            jsonObject.put("card_no_6", s);
            final HashMap<String, String> hashMap = new HashMap<String, String>(1);
            hashMap.put("json", jsonObject.toString());
            final HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://paygw.gateway.example/paygw.20141020/act.do/iin_extra_info";
            httpRequest.postForm(hashMap);
            final JSONObject jsonObject2 = new JSONObject(httpRequest.response);
            final IinInfo iinInfo = new IinInfo();
            // The comparison ignores case, so "y" and "Y" both mark the bonus as valid; a missing
            // bonus_valid_flag makes getString throw, and the whole lookup returns null.
            iinInfo.bonusValid = "Y".equals(jsonObject2.getString("bonus_valid_flag").toUpperCase());
            // A missing bank_name falls back to the placeholder text instead of failing the
            // lookup.
            iinInfo.bankName = jsonObject2.optString("bank_name", "●●●●");
            return iinInfo;
        } catch (Exception ex) {
            // Network, parsing and missing-field failures all end here: they are logged, and the
            // task yields null.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
    @Override
    public final void onPostExecute(final Object o) {
        final IinInfo iinInfo = (IinInfo) o;
        super.onPostExecute((Object) iinInfo);
        // With no callback, the result is simply dropped.
        if (this.callback != null) {
            this.callback.onResult(iinInfo);
        }
    }
    public IinInfoTask(TaxiApp taxiApp, final ResultCallback5<IinInfo> callback) {
        super();
        this.app = taxiApp;
        this.callback = callback;
    }
}
