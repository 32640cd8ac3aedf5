package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a bill number and returns a (billNo, location) pair for each image; gives null on a
 * non-200 status or any failure.
 */
public final class BillImageTask extends AsyncTask<BillImageTask.BillQuery, Void, ArrayList<StringPair2>> {
    public SearchResultCallback callback;

    public final class BillQuery {
        public String billNo;
    }

    @Override // android.os.AsyncTask
    public final ArrayList<StringPair2> doInBackground(BillQuery[] billQueryArr) {
        HttpRequest httpRequest = new HttpRequest();
        BillQuery billQuery = billQueryArr[0];
        try {
            HashMap hashMap = new HashMap(4);
            hashMap.put("billNo", billQuery.billNo);
            httpRequest.url = "http://receipts.example:8090/querysignbillbybillno";
            httpRequest.postForm(hashMap);
            // Parsed before the status check, so a non-JSON error body ends in the catch and logs
            // the url and response.
            JSONObject jSONObject = new JSONObject(httpRequest.response);
            if (httpRequest.statusCode == 200) {
                // optJSONArray gives null when the key is missing; the length() call then throws
                // and the result is null.
                JSONArray optJSONArray = jSONObject.optJSONArray("billImageList");
                ArrayList<StringPair2> arrayList = new ArrayList<>();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject jSONObject2 = optJSONArray.getJSONObject(i);
                    StringPair2 stringPair2 = new StringPair2();
                    // optString yields "" for a missing field, so pairs may hold empty strings.
                    stringPair2.first = jSONObject2.optString("billNo");
                    stringPair2.second = jSONObject2.optString("location");
                    arrayList.add(stringPair2);
                }
                return arrayList;
            }
            return null;
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList<StringPair2> arrayList) {
        ArrayList<StringPair2> arrayList2 = arrayList;
        super.onPostExecute(arrayList2);
        SearchResultCallback searchResultCallback = this.callback;
        if (searchResultCallback != null) {
            // The callback gets null for failures and an empty list for a 200 reply with no
            // images.
            searchResultCallback.onResult(arrayList2);
        }
    }
}
