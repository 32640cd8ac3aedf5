/*
 * Background task that fetches sales items for one partner and hands the outcome to an optional
 * callback on the main thread. doInBackground builds the query from the first request's partner id
 * plus fixed app and OS type values. It turns the response into a PartnerSalesItem or null, and
 * onPostExecute passes that value to the callback, null included. The app field must be set before
 * execute.
 */
package unnamed;

import java.util.Arrays;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.PartnerSalesItem;

import org.json.JSONObject;

public final class PartnerSalesItemLoader extends AsyncTask {
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final void onPostExecute(Object obj) {
        PartnerSalesItem partnerSalesItem = (PartnerSalesItem) obj;
        super.onPostExecute(partnerSalesItem);
        ResultCallback5 resultCallback5 = this.callback;
        // If no callback is set, the result is dropped.
        if (resultCallback5 != null) {
            resultCallback5.onResult(partnerSalesItem);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Parameters are copied into a typed array and only the first is used. execute needs at
        // least one PartnerRequest, since indexing happens outside the try.
        PartnerRequest[] requests = Arrays.copyOf(objArr, objArr.length, PartnerRequest[].class);
        HttpRequest httpRequest = new HttpRequest();
        PartnerRequest partnerRequest = requests[0];
        try {
            Uri.Builder buildUpon = Uri.parse("https://sales-api.example/api/v1.0/getpartnersalesitem").buildUpon();
            buildUpon.appendQueryParameter("PartnerId", partnerRequest.partnerId);
            buildUpon.appendQueryParameter("APPType", this.app.getString(R.string.appTypeNew));
            buildUpon.appendQueryParameter("OSType", "android");
            httpRequest.url = buildUpon.toString();
            httpRequest.get();
            JSONObject jSONObject = new JSONObject(httpRequest.response);
            // Success needs status 200 and an Items array. For example, status 400 with Title
            // "Closed" gives an item carrying 400 and that title, while a 400 with an empty title,
            // or any other status, gives null.
            if (httpRequest.statusCode != 200 || jSONObject.optJSONArray("Items") == null) {
                if (httpRequest.statusCode == 400 && jSONObject.optString("Title").length() > 0) {
                    return new PartnerSalesItem(httpRequest.statusCode, jSONObject.optString("Title"));
                }
                return null;
            }
            return new PartnerSalesItem(httpRequest.statusCode, jSONObject, partnerRequest.partnerId);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Carries only the partner id, which is sent as the PartnerId query parameter.
     */
    public static final class PartnerRequest {
        public String partnerId;
    }
}
