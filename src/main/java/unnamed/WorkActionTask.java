package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Sends an action on a running work (params: work id, action, option id), e.g. the rider's cancel
 * with the chosen reason. The answer reaches the callback as a CancelResponse.Payload: "OK",
 * "CONFIRM" (the server asks the rider to confirm, with its message) or a failure; null when no
 * answer came.
 */
public final class WorkActionTask extends BaseAsyncTask<String, Void, CancelResponse.Payload> {
    public final TaxiApp app;
    public final BaseActivity2 activity;
    public final ResultCallback5<CancelResponse.Payload> callback;

    public WorkActionTask(TaxiApp app, BaseActivity2 activity, ResultCallback5<CancelResponse.Payload> callback) {
        this.app = app;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The progress dialog is shown only for a live activity, yet onPostExecute always
        // dismisses it.
        if (activity != null && !activity.isFinishing()) {
            DialogHelper.showProgressDialog(activity, app.getString(com.energyworldlmited.save.R.string.waiting));
        }
    }

    @Override
    public CancelResponse.Payload doInBackground(String... params) {
        // This starts as "" so the failure log has a value even when the request throws before any
        // answer arrives.
        String response = "";
        try {
            JSONObject json = new JSONObject();
            json.put("work_id", params[0]);
            // A missing action is sent as "", and a missing or null option id is sent as "" too.
            json.put("action", params.length > 1 ? params[1] : "");
            json.put("option_id", params.length > 2 && params[2] != null ? params[2] : "");

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://dispatch-api.example/ccapp/cgi/get.do/workAction";
            // The server takes the whole JSON body as one form field named "json".
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            // A non-empty alert_msg is used as the payload's message; otherwise msg is used.
            String alertMsg = answer.optString("alert_msg", "");
            return new CancelResponse.Payload(answer.optString("status", ""),
                    alertMsg.length() > 0 ? alertMsg : answer.optString("msg", ""));
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("response", response);
            // A failed request or an unreadable answer gives null. onPostExecute still dismisses
            // the progress dialog.
            return null;
        }
    }

    @Override
    public void onPostExecute(CancelResponse.Payload result) {
        super.onPostExecute(result);
        DialogHelper.dismissProgressDialog();
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
