package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import org.json.JSONObject;

/**
 * Reads the discount ticket balance of a push target or of one ticket; the callback receives the
 * balance, or null when there is no answer.
 */
public final class DiscountTicketTask extends AsyncTask<Object, Void, Object> {

    public static final class DiscountTicketParams {
        public final String pushTarget;

        public DiscountTicketParams(String pushTarget) {
            this.pushTarget = pushTarget;
        }
    }

    public static final class TicketParams {
        public final String ticketId;

        public TicketParams(String ticketId) {
            this.ticketId = ticketId;
        }
    }

    public final TaxiApp app;
    public final Object callback;

    /**
     * The callback is a ResultCallback5 or a ResultCallback.
     */
    public DiscountTicketTask(TaxiApp app, Object callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("exec_spid", "qrydiscountticket");
            json.put("tel", app.regionInfo.phone);
            Object param = params != null && params.length > 0 ? params[0] : null;
            if (param instanceof DiscountTicketParams) {
                json.put("push_target", ((DiscountTicketParams) param).pushTarget);
            } else if (param instanceof TicketParams) {
                json.put("ticket_id", ((TicketParams) param).ticketId);
            }
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (request.response == null || request.response.isEmpty()) {
                return null;
            }
            JSONObject payload = new JSONObject(request.response).optJSONObject("payload");
            return payload != null ? new PrePayBalanceP2(payload) : null;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback instanceof ResultCallback5) {
            ((ResultCallback5) callback).onResult(result);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
