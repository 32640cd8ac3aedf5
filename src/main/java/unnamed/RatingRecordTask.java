package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the rating record of a trip: the questions and answers exchanged about it, each a
 * QuestionRecord. The callback gets the list (empty when there are none), or null when the request
 * failed.
 */
public final class RatingRecordTask extends BaseAsyncTask<RatingRecordTask.Params, Void, ArrayList<QuestionRecord>> {

    /** The trip and the rating it belongs to, with the rider's remark and advice. */
    public static final class Params {
        public String remark = "";
        public String advice = "";
        public String workId = "";
        public String ratingTypeId = "";
        public String ratingRecallId = "";
    }

    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public ArrayList<QuestionRecord> doInBackground(Params... params) {
        String response = "";
        try {
            Params request = params[0];
            JSONObject json = new JSONObject();
            json.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            json.put("os_type", "android");
            json.put("work_id", request.workId);
            // Null fields are sent as empty strings, so every key is present in the request.
            json.put("type", request.ratingTypeId != null ? request.ratingTypeId : "");
            json.put("recall", request.ratingRecallId != null ? request.ratingRecallId : "");
            json.put("remark", request.remark != null ? request.remark : "");
            json.put("advice", request.advice != null ? request.advice : "");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://cc.backend.example/ccapp/cgi/get.do/ratingRecord";
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            // Posted as the single form field "json", as the feedback request is.
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            // A non-OK status gives null, which callers cannot tell apart from a failed request.
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            // An OK answer without a list, or with an empty one, gives an empty list, not null.
            ArrayList<QuestionRecord> records = new ArrayList<>();
            JSONArray list = answer.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    // Entries that are not objects are skipped rather than failing the whole list.
                    if (item != null) {
                        records.add(new QuestionRecord(item));
                    }
                }
            }
            return records;
        } catch (Exception e) {
            // The response is still empty here when the request threw before answering.
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(ArrayList<QuestionRecord> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
