package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.callcase.data.CallCaseOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a call case account's past orders, to offer their pickup or delivery addresses again; the
 * callback receives the orders, or null when the request or the parsing fails.
 */
public final class CallCaseOrderLoader extends AsyncTask<CallCaseOrderLoader.Query, Void, ArrayList<CallCaseOrder>> {
    public final ResultCallback5<ArrayList<CallCaseOrder>> callback;

    /** The account, its password and which address the list is for ("pickup" or "delivery"). */
    public static final class Query {
        public final String account;
        public final String password;
        public final String type;

        public Query(String account, String password, String type) {
            this.account = account;
            this.password = password;
            this.type = type;
        }
    }

    public CallCaseOrderLoader(ResultCallback5<ArrayList<CallCaseOrder>> callback) {
        this.callback = callback;
    }

    @Override
    public final ArrayList<CallCaseOrder> doInBackground(Query... queries) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            Query query = queries[0];
            JSONObject requestJson = new JSONObject();
            requestJson.put("accountID", query.account);
            requestJson.put("accountPassWord", query.password);
            requestJson.put("addressType", query.type);
            httpRequest.url = "https://billing.example/api/v1/customerservice/callcaseorderloader";
            httpRequest.post(requestJson.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (httpRequest.statusCode != 200) {
                return null;
            }
            // A missing "orderList" yields an empty list, not null. Null therefore means failure,
            // and empty means no past orders.
            JSONArray list = new JSONObject(httpRequest.response).optJSONArray("orderList");
            ArrayList<CallCaseOrder> orders = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // Each order gets its index in the server's list. An element that is not an
                    // object throws and turns the whole load into null.
                    orders.add(new CallCaseOrder(list.getJSONObject(i), query.account, i));
                }
            }
            return orders;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<CallCaseOrder> result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
