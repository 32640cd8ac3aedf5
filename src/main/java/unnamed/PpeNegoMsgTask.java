package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches negotiation messages for a ppe id; the first parameter must be that id.
 */
public final class PpeNegoMsgTask extends AsyncTask<String, Void, ArrayList<PpeNegoMsgBean>> {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<PpeNegoMsgBean>> callback;

    public PpeNegoMsgTask(TaxiApp app, ResultCallback5<ArrayList<PpeNegoMsgBean>> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<PpeNegoMsgBean> doInBackground(String ... params) {
        try {
            HttpRequest httpRequest = new HttpRequest();
            String ppeId = params[0];
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("exec_spid", "ppe_nego_msg");
            jSONObject.put("tel", this.app.regionInfo.phone);
            jSONObject.put("ppe_id", ppeId);
            // This map is built and then discarded; the request body is the raw JSON.
            new HashMap(1).put("json", jSONObject.toString());
            httpRequest.url = "https://payapi.service.example/ebill/ppe_exec_sp.php";
            httpRequest.post(jSONObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            String response = httpRequest.response;
            // A null or empty response gives a null result, as do a missing payload or pkt_json
            // array and an empty array.
            if (response != null && !response.isEmpty()) {
                JSONObject optJSONObject = new JSONObject(httpRequest.response).optJSONObject("payload");
                if (optJSONObject != null) {
                    JSONArray optJSONArray = optJSONObject.optJSONArray("pkt_json");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        ArrayList<PpeNegoMsgBean> arrayList = new ArrayList<>(optJSONArray.length());
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            // A malformed entry is logged and skipped, so the list can be shorter
                            // than the array or even empty.
                            try {
                                arrayList.add(new PpeNegoMsgBean(optJSONArray.getJSONObject(i)));
                            } catch (Exception e) {
                                CrashlyticsLogger.logDefault();
                            }
                        }
                        return arrayList;
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<PpeNegoMsgBean> arrayList) {
        ArrayList<PpeNegoMsgBean> arrayList2 = arrayList;
        super.onPostExecute(arrayList2);
        ResultCallback5<ArrayList<PpeNegoMsgBean>> callback = this.callback;
        // Runs on the UI thread; the callback is optional.
        if (callback != null) {
            callback.onResult(arrayList2);
        }
    }
}
