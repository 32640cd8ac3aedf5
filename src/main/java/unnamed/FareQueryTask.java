package unnamed;

import com.obtetec.gettaxi.bean.ServiceFee;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks for the service fee of a fare activity at the pick-up (country and position). The callback
 * gets the ServiceFee, or null when the request failed or the status is not "OK".
 */
public final class FareQueryTask extends BaseAsyncTask<FareQueryTask.FareQueryParams, Void, ServiceFee> {

    /** The activity id and the pick-up it is asked for. */
    public static final class FareQueryParams {
        public String actId = "";
        public String country = "";
        public double latitude;
        public double longitude;
    }

    public ResultCallback5 callback;

    @Override
    public ServiceFee doInBackground(FareQueryParams... params) {
        // This starts empty so the catch can log a value even if the request never ran.
        String response = "";
        try {
            FareQueryParams request = params[0];
            JSONObject json = new JSONObject();
            json.put("act_id", request.actId);
            json.put("country", request.country);
            json.put("lat", request.latitude);
            json.put("lng", request.longitude);

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://estfare.fleet.example/estfare/cgi/get.do/fareQuery";
            // The request JSON is sent as the single form field "json".
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            // A response that does not parse as JSON throws and ends in the catch, so the callback
            // gets null.
            JSONObject answer = new JSONObject(response);
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            JSONObject data = answer.optJSONObject("data");
            // Fields are read from "data" when it is present, otherwise from the top-level answer.
            return new ServiceFee(data != null ? data : answer);
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(ServiceFee result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
