/*
 * Posts a phone number, company id, app type and bound phone number as JSON. A 200 reply is turned
 * into an OpenStepResponse, which is delivered on the UI thread. Any other status, or any
 * exception (which is logged), gives null, so the callback must handle null. An OpenStepResponse
 * sets payload only when both Svc and Api_ret are 1; otherwise payload stays null.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts step 1 of the e-bill opening (tel, company id, bound tel) and parses the reply.
 */
public final class EbillOpenStepTask extends AsyncTask<String, Void, EbillOpenStepTask.OpenStepResponse> {

    public final TaxiApp app;
    public final ResultCallback5<OpenStepResponse> callback;

    public final class OpenStepResponse {

        public StepResult payload;

        public OpenStepResponse(JSONObject jsonResponse) throws JSONException {
            // Api_ret is only read when Svc is 1
            boolean success = jsonResponse.getInt("Svc") == 1 && jsonResponse.getInt("Api_ret") == 1;
            // getString throws JSONException when Msg is absent; doInBackground catches it, so
            // such a reply yields a null response.
            jsonResponse.getString("Msg");

            if (success) {
                // optJSONObject returns null when payload is absent; the optString call that
                // follows then throws, and that too ends as a null result.
                JSONObject jsonStepResult = jsonResponse.optJSONObject("payload");

                StepResult sr = new StepResult();
                sr.result = "";
                sr.message = "";

                // optString returns "" for a missing key, so result and message are never null.
                sr.result = jsonStepResult.optString("result");
                sr.message = jsonStepResult.optString("msg");
                jsonStepResult.optString("tel");
                jsonStepResult.optString("ppe_comid");

                if (jsonStepResult.optJSONObject("rsp") != null) {
                    JSONObject jsonRsp = jsonStepResult.optJSONObject("rsp");
                    jsonRsp.optString("result");
                    jsonRsp.optString("status");
                }

                payload = sr;
            }
        }
    }

    public final class StepResult {
        public String result;
        public String message;
    }

    public EbillOpenStepTask(TaxiApp app, ResultCallback5<OpenStepResponse> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final OpenStepResponse doInBackground(String... params) {
        OpenStepResponse ret = null;
        try {
            // Expects at least three parameters in the order tel, company id, bound tel; fewer
            // raise an exception and give a null result.
            String tel = params[0];
            String ppe_comid = params[1];
            String bindTel = params[2];
            HttpRequest httpRequest = new HttpRequest();

            JSONObject json = new JSONObject();
            json.put("tel", tel);
            json.put("ppe_comid", ppe_comid);
            json.put("app_type", app.getString(R.string.appType));
            json.put("bindTel", bindTel);

            httpRequest.url = "https://payapi.taxi-service.example/ebill/openstep1V2.php";
            httpRequest.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (httpRequest.statusCode == 200) {
                JSONObject jsonResponse = new JSONObject(httpRequest.response);
                ret = new OpenStepResponse(jsonResponse);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }

        return ret;
    }

    @Override
    public final void onPostExecute(OpenStepResponse ret) {
        super.onPostExecute(ret);
        // The callback is optional; when it is set, it also receives null on failure.
        if (this.callback != null) {
            this.callback.onResult(ret);
        }
    }
}
