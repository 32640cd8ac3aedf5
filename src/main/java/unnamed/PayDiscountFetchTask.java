package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads pay-discount conditions from the web call app config off the main thread.
 */
public final class PayDiscountFetchTask extends AsyncTask<Void, Void, ArrayList<ConditionInfo>> {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<ConditionInfo>> callback;

    public PayDiscountFetchTask(TaxiApp taxiApp, ResultCallback5<ArrayList<ConditionInfo>> resultCallback5) {
        this.app = taxiApp;
        this.callback = resultCallback5;
    }

    @Override // android.os.AsyncTask
    public final ArrayList<ConditionInfo> doInBackground(Void[] voidArr) {
        TaxiApp taxiApp = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            Uri.Builder builderBuildUpon = Uri.parse("https://api.fleet.example/api/v1/getwebcallappconfig").buildUpon();
            builderBuildUpon.appendQueryParameter("AppType", taxiApp.getString(R.string.appTypeNew));
            builderBuildUpon.appendQueryParameter("Phone", taxiApp.regionInfo.phone);
            builderBuildUpon.appendQueryParameter("OsType", "android");
            httpRequest.url = builderBuildUpon.toString();
            httpRequest.get();
            JSONObject jSONObject3 = new JSONObject(httpRequest.response);
            // Only a 200 status yields a list; any other status gives null.
            if (httpRequest.statusCode == 200) {
                JSONObject jSONObjectOptJSONObject = jSONObject3.optJSONObject("PayDiscount");
                // A missing "PayDiscount" object throws here and ends in the catch, returning
                // null.
                JSONObject jSONObjectOptJSONObject2 = jSONObjectOptJSONObject.optJSONObject("Metered");
                JSONObject jSONObjectOptJSONObject3 = jSONObjectOptJSONObject.optJSONObject("Prefare");
                // The Prefare condition is always added before Metered; either may be absent,
                // leaving the list empty.
                ArrayList arrayList = new ArrayList();
                if (jSONObjectOptJSONObject3 != null) {
                    arrayList.add(new ConditionInfo(jSONObjectOptJSONObject3));
                }
                if (jSONObjectOptJSONObject2 != null) {
                    arrayList.add(new ConditionInfo(jSONObjectOptJSONObject2));
                }
                return arrayList;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList<ConditionInfo> arrayList) {
        super.onPostExecute(arrayList);
        ResultCallback5<ArrayList<ConditionInfo>> resultCallback5 = this.callback;
        // The callback gets null for any failure, so it must tell that apart from an empty list.
        if (resultCallback5 != null) {
            resultCallback5.onResult(arrayList);
        }
    }
}
