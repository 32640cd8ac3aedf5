/*
 * Background task that requests the canned message list for this app's type and parses each
 * dataList entry into a DriverCannedMsg. The app field must be set before execute, because the
 * request takes its AppType parameter from it. Its results are visible to other code only through
 * that shared list on the app.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.DriverCannedMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads driver canned messages into app.cannedMessages and always returns null.
 */
public final class DriverCannedMsgLoader extends AsyncTask {
    public TaxiApp app;

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            HttpRequest httpRequest = new HttpRequest();
            Uri.Builder buildUpon = Uri.parse("https://dispatch-api.example/api/v1/getdrivercannedmessage").buildUpon();
            buildUpon.appendQueryParameter("AppType", this.app.getString(R.string.appType));
            httpRequest.url = buildUpon.toString();
            httpRequest.get();
            JSONArray jSONArray = new JSONObject(httpRequest.response).getJSONArray("dataList");
            // A new list replaces the old one only when entries arrived. An empty dataList leaves
            // any earlier list in place.
            if (jSONArray.length() > 0) {
                this.app.cannedMessages = new ArrayList();
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                String string = jSONObject.getString("cannedId");
                String string2 = jSONObject.getString("cannedName");
                // cannedUse arrives as a string. A non-numeric value throws and ends the whole
                // load in the catch, and entries added before it stay in the list.
                int parseInt = Integer.parseInt(jSONObject.getString("cannedUse"));
                DriverCannedMsg driverCannedMsg = new DriverCannedMsg();
                driverCannedMsg.setCannedId(string);
                driverCannedMsg.setCannedName(string2);
                driverCannedMsg.setCannedUse(parseInt);
                ((ArrayList) this.app.cannedMessages).add(driverCannedMsg);
            }
            return null;
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }
}
