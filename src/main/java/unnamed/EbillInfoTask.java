/*
 * Fetches the e-bill signing items for the app's phone number on a background thread and hands
 * them to a callback on the UI thread. doInBackground issues a GET and parses the body as JSON. On
 * status 200 it returns three lists in a fixed order: unused, used and VR. Any other status or any
 * exception gives null, which onPostExecute passes on unchanged.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.QRSigningItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EbillInfoTask extends AsyncTask<Void, Void, ArrayList<ArrayList<QRSigningItem>>> {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<ArrayList<QRSigningItem>>> callback;

    public EbillInfoTask(TaxiApp app, ResultCallback5<ArrayList<ArrayList<QRSigningItem>>> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<ArrayList<QRSigningItem>> doInBackground(Void[] args) {
        HttpRequest http = new HttpRequest();
        try {
            Uri.Builder uriBuilder = Uri.parse("https://qrcode.example/api/v1/ebillid/getebillinfo").buildUpon();
            uriBuilder.appendQueryParameter("Phone", this.app.regionInfo.phone);
            http.url = uriBuilder.toString();
            http.get();
            // The body is parsed before the status is checked, so a non-JSON error body throws, is
            // logged and yields null.
            JSONObject jsonObject = new JSONObject(http.response);
            if (http.statusCode == 200) {
                ArrayList<ArrayList<QRSigningItem>> list = new ArrayList<>();
                // Unused
                JSONArray unuseJList = jsonObject.optJSONArray("UnuseList");
                // A missing or empty UnuseList still adds an empty list, so on success the outer
                // list holds exactly three lists at indexes 0, 1 and 2.
                ArrayList<QRSigningItem> unuseList = new ArrayList<>();
                if (unuseJList != null && unuseJList.length() > 0) {
                    for (int i = 0; i < unuseJList.length(); i++) {
                        // optJSONObject yields null for an element that is not an object, and that
                        // null is passed to QRSigningItem.
                        unuseList.add(new QRSigningItem(unuseJList.optJSONObject(i)));
                    }
                }
                list.add(unuseList);
                // Used
                JSONArray usedJList = jsonObject.optJSONArray("UsedList");
                ArrayList<QRSigningItem> usedList = new ArrayList<>();
                if (usedJList != null && usedJList.length() > 0) {
                    for (int i = 0; i < usedJList.length(); i++) {
                        usedList.add(new QRSigningItem(usedJList.optJSONObject(i)));
                    }
                }
                list.add(usedList);
                // VR
                JSONArray VRJList = jsonObject.optJSONArray("VRList");
                ArrayList<QRSigningItem> VRList = new ArrayList<>();
                if (VRJList != null && VRJList.length() > 0) {
                    for (int i = 0; i < VRJList.length(); i++) {
                        VRList.add(new QRSigningItem(VRJList.optJSONObject(i)));
                    }
                }
                list.add(VRList);

                return list;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }

        return null;
    }

    @Override
    public final void onPostExecute(ArrayList<ArrayList<QRSigningItem>> result) {
        super.onPostExecute(result);
        // A null callback drops the result; otherwise the callback is called even when the result
        // is null.
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
