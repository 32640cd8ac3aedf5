/*
 * Confirms an on-car payment choice on a background thread. It sends the work id, member id,
 * button value and pay method as a JSON string inside one form field, then passes a
 * PayConfirmResult to the callback on the main thread.
 */
package unnamed;

import java.util.Arrays;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

public final class PayConfirmTask extends BaseAsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<PayConfirmResult> callback;

    public PayConfirmTask(TaxiApp app, ResultCallback5<PayConfirmResult> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // At least one PayParams must be passed. The copy and the first-element read sit outside
        // the try, so a wrong type or an empty array throws instead of yielding null.
        PayParams[] param = Arrays.copyOf(objects, objects.length, PayParams[].class);
        TaxiApp app = this.app;
        PayParams param3 = param[0];
        HttpRequest http = new HttpRequest();
        JSONObject obj = new JSONObject();
        try {
            obj.put("work_id", param3.workId);
            obj.put("memid", app.regionInfo.memberId);
            obj.put("btnval", param3.btnValue);
            obj.put("pay_method", param3.payMethod);
            obj.put("evtid", "1");
            obj.put("target", "pay_hgw");
            obj.put("token", "YOUR_API_TOKEN");
            obj.put("os_type", "android");
            obj.put("source", app.getString(R.string.appTypeNew));
            http.url = "https://api.taxi.example/ccapp/cgi/get.do/widOnCarPressChk";
            // The form carries a single field, json, whose value is the whole JSON object as text.
            HashMap<String, String> map = new HashMap<>(1);
            map.put("json", obj.toString());
            http.postForm(map);
            JSONObject json = new JSONObject(http.response);
            String status = json.optString("status");
            String msg = json.optString("msg");
            PayConfirmResult result = new PayConfirmResult();
            result.success = true;
            result.message = "";
            // Only a status of exactly OK counts as success. For example, status ERROR with msg
            // "expired" gives success false and message "expired".
            boolean success = status.equals("OK");
            result.success = success;
            result.message = msg;
            return result;
        } catch (Exception unused) {
            // Network, JSON and other failures return null, which the callback then receives.
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object out) {
        PayConfirmResult resu = (PayConfirmResult) out;
        super.onPostExecute(resu);
        // Exceptions thrown by the callback are caught and logged so they do not escape
        // onPostExecute.
        try {
            this.callback.onResult(resu);
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
        }
    }

    public final class PayConfirmResult {
        public boolean success;
        public String message;
    }

    /**
     * PayParams is an inner class, so creating one needs a PayConfirmTask instance.
     */
    public final class PayParams {
        public final String workId;
        public final String btnValue;
        public final String payMethod;

        public PayParams(String s, String s2, String s3) {
            this.workId = s;
            this.btnValue = s2;
            this.payMethod = s3;
        }
    }
}
