package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the package kinds (case categories) that a call case account may order, as text and
 * value; the callback receives them, or null when the request or its parsing fails.
 */
public final class PackageKindTask extends AsyncTask<String, Void, ArrayList<KeyValuePair2>> {
    public final ResultCallback5 callback;

    public PackageKindTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    /** accountAndPassword: the account and its password. */
    @Override
    public final ArrayList<KeyValuePair2> doInBackground(String... accountAndPassword) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("accountID", accountAndPassword[0]);
            json.put("accountPassWord", accountAndPassword[1]);
            httpRequest.url = "https://billing.example/api/v1/customerservice/querycasecategories";
            httpRequest.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any status but 200, or an answer without the list, gives null rather than an empty
            // list.
            JSONArray list = httpRequest.statusCode == 200
                    ? new JSONObject(httpRequest.response).optJSONArray("casesCategoryList") : null;
            if (list == null) {
                return null;
            }
            ArrayList<KeyValuePair2> kinds = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                // An entry missing "text" or "value" throws, and the whole load then returns null.
                kinds.add(new KeyValuePair2(list.getJSONObject(i).getString("text"), list.getJSONObject(i).getString("value")));
            }
            return kinds;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<KeyValuePair2> result) {
        // Runs on the main thread; a null callback drops the result.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
