/*
 * Background task that posts a JSON request for the ppe_nego_msg procedure, carrying the user's
 * phone and the given ppe id. It turns the response's payload.pkt_json array into PpeNegoMsgBean
 * objects. doInBackground returns null for an empty response, a missing payload or array, an empty
 * array, or any exception. onPostExecute passes the list, or null, to the callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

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
            // params[0] must be the ppe id; executing with no arguments throws inside the try,
            // which returns null.
            String ppeId = params[0];
            JSONObject request = new JSONObject();
            request.put("exec_spid", "ppe_nego_msg");
            request.put("tel", this.app.regionInfo.phone);
            request.put("ppe_id", ppeId);
            new HashMap(1).put("json", request.toString());
            httpRequest.url = "https://payapi.service.example/ebill/ppe_exec_sp.php";
            // The body is sent with the JSON media type, and the reply is read from the request
            // object's response field after post returns.
            httpRequest.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
            String response = httpRequest.response;
            if (response != null && !response.isEmpty()) {
                JSONObject payload = new JSONObject(httpRequest.response).optJSONObject("payload");
                if (payload != null) {
                    JSONArray pktJson = payload.optJSONArray("pkt_json");
                    if (pktJson != null && pktJson.length() > 0) {
                        ArrayList<PpeNegoMsgBean> messages = new ArrayList<>(pktJson.length());
                        // Elements are converted one by one; one that fails to parse is logged and
                        // skipped, so the list can be shorter than pkt_json.
                        for (int i = 0; i < pktJson.length(); i++) {
                            try {
                                messages.add(new PpeNegoMsgBean(pktJson.getJSONObject(i)));
                            } catch (Exception e) {
                                CrashlyticsLogger.logDefault();
                            }
                        }
                        return messages;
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
    public final void onPostExecute(ArrayList<PpeNegoMsgBean> result) {
        super.onPostExecute(result);
        ResultCallback5<ArrayList<PpeNegoMsgBean>> callback = this.callback;
        // A null callback simply drops the result.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
