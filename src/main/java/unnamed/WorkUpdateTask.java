package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Saves the signing fields edited on a locked signing form back to its work record. Params: work
 * id, signing string, department, fare code, reason, memo. The result is true when the service
 * answers with status "OK".
 */
public final class WorkUpdateTask extends AsyncTask<String, Void, Boolean> {

    @Override
    public final Boolean doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // All six params are required; with fewer, the lookup throws and false is returned.
            json.put("work_id", params[0]);
            json.put("signing", params[1]);
            json.put("department", params[2]);
            json.put("fare_code", params[3]);
            json.put("reason", params[4]);
            json.put("memo", params[5]);
            request.url = "https://payapi.taxi.example/ebill/work_update.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any other status, or a reply that is not JSON, gives false.
            return "OK".equals(new JSONObject(request.response).optString("status"));
        } catch (Exception e) {
            // The log holds the address and whatever response arrived, which may be null.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
            return false;
        }
    }
}
