package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;

import org.json.JSONObject;

/**
 * Logs a call case account in with its password and extension. The callback receives the login
 * state (isCorrect tells whether the server accepted the account), or null when the request or
 * its parsing fails.
 */
public final class CallCaseLoginTask extends AsyncTask<CallCaseLoginTask.Params, Void, CallCaseLoginState> {
    public final ResultCallback5 listener;

    /** The account, its password and the extension entered on the login screen. */
    public final class Params {
        public final String account;
        public final String password;
        public final String extension;

        public Params(String account, String password, String extension) {
            this.account = account;
            this.password = password;
            this.extension = extension;
        }
    }

    public CallCaseLoginTask(ResultCallback5 listener) {
        this.listener = listener;
    }

    public CallCaseLoginTask(ResultCallback<CallCaseLoginState> callback) {
        // This wraps a typed callback. A null result passes through the cast and reaches it as
        // null.
        this(callback == null ? null : (ResultCallback5) result -> callback.onResult((CallCaseLoginState) result));
    }

    @Override
    public final CallCaseLoginState doInBackground(Params... params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // Only the first Params is used. An empty array throws here and ends as a null result.
            Params p = params[0];
            JSONObject json = new JSONObject();
            // The key case (accountID, accountPassWord) matches the other call case requests.
            json.put("accountID", p.account);
            json.put("accountPassWord", p.password);
            json.put("accountExtension", p.extension);
            httpRequest.url = "https://billing.example/api/v1/customerservice/callcaselogin";
            httpRequest.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A non-200 status gives the same null as a network or parse failure, so callers
            // cannot tell them apart.
            if (httpRequest.statusCode != 200) {
                return null;
            }
            JSONObject response = new JSONObject(httpRequest.response);
            // isCorrect is true only when "Status" is exactly "OK". The key and value are
            // case-sensitive.
            boolean correct = "OK".equals(response.optString("Status"));
            JSONObject info = response.optJSONObject("Data");
            // The "Data" object is used when present; otherwise the whole response is handed over.
            return new CallCaseLoginState(correct, info != null ? info : response, p.account);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(CallCaseLoginState result) {
        super.onPostExecute(result);
        if (listener != null) {
            // This runs on the main thread. Null is delivered too, so the listener must handle it.
            listener.onResult(result);
        }
    }
}
