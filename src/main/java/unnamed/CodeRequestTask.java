package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the server to send the phone-bind password by SMS (params: phone, device uuid). The
 * result is "" when the SMS is on its way, the server's message when it refused, or null when it
 * did not answer.
 */
public final class CodeRequestTask extends BaseAsyncTask<String, Void, String> {

    public final ResultCallback5<String> callback;

    public CodeRequestTask(ResultCallback5<String> callback) {
        this.callback = callback;
    }

    @Override
    public final String doInBackground(String... params) {
        try {
            HashMap<String, String> args = new HashMap<>();
            // params must hold the phone, then the uuid. With fewer, the index error is caught and
            // gives null.
            args.put("phone", params[0]);
            args.put("uuid", params[1]);
            args.put("os_type", "android");
            HttpRequest request = new HttpRequest();
            request.url = "https://openApi.cabline.example/openApi/cgi/get.do/ccappPhoneBindReqPasswd";
            request.postForm(args);
            // An empty body counts as no answer, the same as a missing one.
            if (request.response == null || request.response.length() == 0) {
                return null;
            }
            JSONObject result = new JSONObject(request.response);
            if ("OK".equals(result.optString("status"))) {
                return "";
            }
            // Any status but OK is a refusal, and its msg is passed back.
            return result.optString("msg", "");
        } catch (Exception e) {
            // Network and JSON errors are logged and give null.
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
