package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Queries the state of a card transaction for a day; the callback receives the server's answer,
 * or null when there is no answer.
 */
public final class PayStateQueryTask extends AsyncTask<PayStateQueryTask.Params, Void, Object> {

    /**
     * As an inner class, Params is built from a task instance, for example task.new Params(date,
     * orderId, transId).
     */
    public final class Params {
        public final String date;
        public final String orderId;
        public final String transId;

        public Params(String date, String orderId, String transId) {
            this.date = date;
            this.orderId = orderId;
            this.transId = transId;
        }
    }

    public final ResultCallback5 callback;

    public PayStateQueryTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            TaxiApp app = TaxiApp.getInstance();
            JSONObject param = new JSONObject();
            // Only the first Params is read; any others are ignored.
            param.put("date", params[0].date);
            param.put("order_id", params[0].orderId);
            param.put("trans_id", params[0].transId);
            param.put("phone", app.regionInfo.phone);
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("os_type", "android");
            request.url = "https://paycenter.example/payCenter/cgi/get.do/payStateQuery";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only HTTP 200 returns the reply, whatever its status field says; any other status or
            // an exception returns null.
            if (request.statusCode == 200) {
                return new JSONObject(request.response);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
