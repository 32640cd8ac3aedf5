/*
 * Background task that posts an order's signing request as JSON. It hands the parsed
 * PaySigningBean, or null on any failure, to listener on the main thread. The order number must be
 * the first execute argument, and app must be set before execute runs.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PaySigningBean;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaySigningTask extends AsyncTask {
    public ResultCallback5<PaySigningBean> listener;
    public TaxiApp app;

    @Override
    public final Object doInBackground(Object[] objs) {
        try {
            String orderSn = (String) objs[0];
            JSONObject input = new JSONObject();
            input.put("mid", app.regionInfo.phone);
            input.put("target", "pay_sgw_b64");
            input.put("payload", "ppe_recall_rideui|" + orderSn);
            input.put("token", "ppe_recall_rideui");

            HashMap<String, String> map = new HashMap<>(1);
            map.put("json", input.toString());
            HttpRequest request = new HttpRequest();
            request.url = "https://paygw.payment.example/redir/get.do/redir";
            request.postForm(map);
            JSONObject response = new JSONObject(request.response);
            // optString yields an empty string when status is missing, so only an explicit OK
            // produces a bean; any other reply falls through to null.
            boolean status = response.optString("status").equals("OK");
            if (status)
                return new PaySigningBean(response);
        } catch (Exception e) {
            // Network, JSON, null-app and missing-argument failures all end here and produce a
            // null result.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        PaySigningBean signingBean = (PaySigningBean) result;
        super.onPostExecute(signingBean);
        if (listener != null) {
            listener.onResult(signingBean);
        }
    }
}
