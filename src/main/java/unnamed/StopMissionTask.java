package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.ws.StopMission;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads the current stop missions (limits on calling a car, each for one dynamic flag: a message,
 * a start time and the button texts before and after it). The callback gets them keyed by dynamic
 * flag, or null when the request failed.
 */
public final class StopMissionTask extends BaseAsyncTask<Void, Void, HashMap<String, StopMission>> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public StopMissionTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public HashMap<String, StopMission> doInBackground(Void... params) {
        // Declared outside the try so the catch can log the reply. It stays empty when the request
        // itself failed.
        String response = "";
        try {
            JSONObject json = new JSONObject();
            json.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            json.put("os_type", "android");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://api.example/ccapp/cgi/get.do/stopMission";
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            if (!"OK".equals(answer.optString("status"))) {
                // A non-OK answer gives null, like a failure. An OK answer without a list gives an
                // empty map.
                return null;
            }
            HashMap<String, StopMission> missions = new HashMap<>();
            JSONArray list = answer.optJSONArray("stop_mission");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    // Entries that are not objects are skipped.
                    if (item != null) {
                        StopMission mission = new StopMission(item);
                        // When two missions share a dynamic flag, the later one in the list wins.
                        missions.put(mission.getDynamicFlag(), mission);
                    }
                }
            }
            return missions;
        } catch (Exception e) {
            // Any exception, including a reply that is not JSON, gives null and logs the raw
            // reply.
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(HashMap<String, StopMission> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
