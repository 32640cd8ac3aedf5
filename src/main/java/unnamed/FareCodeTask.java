package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.bean.SigningFareCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches a signing task's fare codes for a keyword on the e-bill service and hands the codes
 * found (or null on failure) to the callback on the UI thread.
 */
public final class FareCodeTask extends AsyncTask<FareCodeTask.Params, Void, ArrayList<SigningFareCode>> {
    public final ResultCallback5 callback;

    public FareCodeTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    /** The signing task to search in and the text typed. */
    public static final class Params {
        public final String taskId;
        public final String keyword;

        public Params(String taskId, String keyword) {
            this.taskId = taskId;
            this.keyword = keyword;
        }
    }

    @Override
    public final ArrayList<SigningFareCode> doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            // Only the first Params is used. Running with none throws here, and the catch below
            // turns that into null.
            Params query = params[0];
            JSONObject json = new JSONObject();
            json.put("exec_spid", "qryfarecode");
            json.put("task_id", query.taskId);
            json.put("key", query.keyword);
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A cancelled task or an empty body counts as a failure, so the callback gets null.
            if (isCancelled() || request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONObject payload = new JSONObject(request.response).optJSONObject("payload");
            if (payload == null) {
                return null;
            }
            // A missing payload returns null, but a payload without "pkt_json" throws and also
            // ends as null in the catch.
            JSONArray codes = payload.getJSONArray("pkt_json");
            // An empty "pkt_json" array gives an empty list, not null, so callers can tell "no
            // match" apart from a failure.
            ArrayList<SigningFareCode> result = new ArrayList<>(codes.length());
            for (int i = 0; i < codes.length(); i++) {
                result.add(new SigningFareCode(codes.getJSONObject(i)));
            }
            return result;
        } catch (Exception e) {
            // The URL and the raw response are logged for any failure in the try, including JSON
            // parse errors.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<SigningFareCode> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
