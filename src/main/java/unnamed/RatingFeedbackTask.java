package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Tells the server about a five-star rating of a trip and reads what to offer next (in-app review,
 * the store listing, or a message with a link). The callback gets a RatingFeedbackResult, or null
 * when the request failed or the status is not "OK".
 */
public final class RatingFeedbackTask extends BaseAsyncTask<RatingFeedbackTask.Params, Void, RatingFeedbackResult> {

    /** The rated trip. */
    public static final class Params {
        public String rating = "";
        public String workId = "";
        public String mid = "";
    }

    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public RatingFeedbackResult doInBackground(Params... params) {
        String response = "";
        try {
            Params request = params[0];
            JSONObject json = new JSONObject();
            // The phone is sent as TaxiApp.shiftChars of it, not in plain form.
            json.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            json.put("os_type", "android");
            json.put("work_id", request.workId);
            json.put("mid", request.mid);
            json.put("rate", request.rating);

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://cc.backend.example/ccapp/cgi/get.do/ratingFeedback";
            // The JSON is posted as the single form field "json".
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            // A non-OK status gives null, like a failure.
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            JSONObject data = answer.optJSONObject("data");
            // Fields are read from "data" when the answer has it, else from the top level.
            return new RatingFeedbackResult(data != null ? data : answer);
        } catch (Exception e) {
            // The response is logged as far as it was read; it stays empty when the request itself
            // threw.
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(RatingFeedbackResult result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
