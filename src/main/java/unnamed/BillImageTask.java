/*
 * Looks up the images stored for one bill number on a background thread: it posts the number as a
 * form, parses the reply's billImageList into pairs of bill number and image location, and hands
 * the list to the callback on the UI thread. A null result means a non-200 status or any failure
 * while requesting or parsing.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillImageTask extends AsyncTask<BillImageTask.BillQuery, Void, ArrayList<StringPair2>> {
    /**
     * Read only in onPostExecute; if it is still null there, the result is dropped.
     */
    public SearchResultCallback callback;

    public final class BillQuery {
        public String billNo;
    }

    @Override // android.os.AsyncTask
    public final ArrayList<StringPair2> doInBackground(BillQuery[] queries) {
        HttpRequest httpRequest = new HttpRequest();
        // Only the first query is read, so callers must pass at least one.
        BillQuery billQuery = queries[0];
        try {
            HashMap form = new HashMap(4);
            form.put("billNo", billQuery.billNo);
            httpRequest.url = "https://receipts.example:8090/querysignbillbybillno";
            httpRequest.postForm(form);
            // The body is parsed before the status check, so a non-JSON reply ends in the catch
            // whatever the status.
            JSONObject reply = new JSONObject(httpRequest.response);
            if (httpRequest.statusCode == 200) {
                // optJSONArray gives null when the key is missing; the loop then throws and the
                // catch returns null.
                JSONArray images = reply.optJSONArray("billImageList");
                ArrayList<StringPair2> bills = new ArrayList<>();
                for (int i = 0; i < images.length(); i++) {
                    JSONObject image = images.getJSONObject(i);
                    StringPair2 stringPair2 = new StringPair2();
                    stringPair2.first = image.optString("billNo");
                    stringPair2.second = image.optString("location");
                    bills.add(stringPair2);
                }
                return bills;
            }
            return null;
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList<StringPair2> result) {
        super.onPostExecute(result);
        SearchResultCallback callback = this.callback;
        if (callback != null) {
            // An empty list means the bill has no images, while null means the lookup failed.
            callback.onResult(result);
        }
    }
}
