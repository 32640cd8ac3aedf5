/*
 * An AsyncTask whose mode is fixed by the constructor used. The no-argument constructor gives mode
 * 0, which posts the payment fields as a form and returns the raw response. The app-and-callback
 * constructor gives mode 1, which posts the member phone and FCM token as JSON and returns the
 * reply's token. The generic doInBackground and onPostExecute dispatch on mode, and both paths end
 * by handing the String result to callback when one is set.
 */
package unnamed;

import java.util.Arrays;

import android.location.Location;
import android.os.AsyncTask;
import android.util.Base64;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

// Mode 0 requests a 3-D Secure pay token, mode 1 fetches the binding token.
public final class PaymentAndBindingTask extends AsyncTask {
    public final int mode;
    public ResultCallback5 callback;
    public TaxiApp app;

    /**
     * Returns null on a non-200 status or on any exception. A 200 reply without a token gives an
     * empty string, since optString defaults to one.
     */
    protected final String doInBackground(Void[] p1) {
        try {
            HttpRequest req = new HttpRequest();
            JSONObject post = new JSONObject();
            post.put("AppMemberId", this.app.regionInfo.phone);
            post.put("DeviceToken", this.app.fcmToken);
            req.url = "https://pxpayplus.binding.example/BindingInfo";
            req.post(post.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (req.statusCode == 200) {
                JSONObject ret = new JSONObject(req.response);
                return ret.optString("token");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    protected final void onPostExecute(String result) {
        super.onPostExecute(result);
        ResultCallback5 callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }

    }

    /**
     * Delivers the result the same way as the mode 1 path. The mode 0 constructor does not set
     * callback, so the field must be assigned or the result is dropped.
     */
    protected final void deliverPayResult(String result) {
        ResultCallback5 callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public PaymentAndBindingTask(TaxiApp app, ResultCallback5 callback) {
        super();
        mode = 1;
        this.app = app;
        this.callback = callback;
    }

    /**
     * Arguments in order: price, pay id, card key, card token, redeem flag ("1" means true), card
     * number, and an optional app card token. At least six are required, or the indexing throws
     * before the try.
     */
    protected final String doInBackground(String... p1) {

        TaxiApp app = this.app;
        String str_price = p1[0];
        String pay_id = p1[1];
        String card_id = p1[2];
        String rsp_key = p1[3];
        boolean isRedeem = "1".equals(p1[4]);

        String str_cardno = p1[5];
        if (str_cardno == null) {
            str_cardno = "";
        }
        // Keeps only the first six card digits; a shorter number is sent as is, and a null one as
        // empty.
        if (str_cardno.length() >= 6)
            str_cardno = str_cardno.substring(0, 6);
        String app_card_token = p1.length > 6 && p1[6] != null ? p1[6] : "";

        try {
            HashMap<String, String> params = new HashMap<>();
            JSONObject json = new JSONObject();
            json.put("Memid", app.regionInfo.shortPhone);

            // A non-numeric price throws NumberFormatException, which the catch below turns into
            // an empty result.
            json.put("PurchAmt", Integer.valueOf(str_price));
            json.put("Pay_id", pay_id);
            json.put("Ec_id", pay_id);
            json.put("CardKey", card_id);
            json.put("CardToken", rsp_key);
            json.put("app_card_token", app_card_token);
            json.put("Redeem", isRedeem);

            String appTypeTxN = app.getString(R.string.appTypeNew);
            // Ec_type is "173" only when the appTypeNew string equals it, otherwise "178".
            String appTypeNew = !"173".equals(appTypeTxN) ? "178" : "173";
            json.put("Ec_type", appTypeNew);
            json.put("Card_no6", str_cardno);

            Location loc = TaxiHelper.getBestLocation(app);
            // Coordinates use six decimals and are empty strings when no location is known.
            json.put("user_x", loc != null ? String.format(Locale.TAIWAN, "%.6f", loc.getLongitude()) : "");
            json.put("user_y", loc != null ? String.format(Locale.TAIWAN, "%.6f", loc.getLatitude()) : "");
            json.put("ClientData", Base64.encodeToString("javascript:window.param.mpay3dCheckReturn(\\'[#$1]\\')".getBytes(), Base64.NO_WRAP));

            params.put("json", json.toString());
            String url;

            // The tappay_test string set to "1" selects the test endpoint.
            if ("1".equals(app.getString(R.string.tappay_test))) {
                url = "https://test.pay.example:40069/DirectPay.test/paytoken3dV2.php";
            } else {
                url = "https://api.pay.example/DirectPay/paytoken3dV2.php";
            }

            FormPostRequest req = new FormPostRequest(url, params);
            req.timeout = 30000;
            String res = req.execute();
            return res;

        } catch (Exception e) {
            // Failures return an empty string here, whereas mode 1 returns null.
            return "";
        }
    }

    public PaymentAndBindingTask() {
        super();
        this.mode = 0;
    }

    @Override
    public final Object doInBackground(Object[] array) {
        // AsyncTask calls this entry point and it dispatches on mode; in mode 0 the entries have to
        // be Strings.
        switch (this.mode) {
            case 0:
                return this.doInBackground(Arrays.copyOf(array, array.length, String[].class));
            default:
                return this.doInBackground(Arrays.copyOf(array, array.length, Void[].class));
        }
    }

    /**
     * Mode 0 routes to deliverPayResult and any other mode to the String onPostExecute; both pass
     * the result to callback.
     */
    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                this.deliverPayResult((String) obj);
                return;
            default:
                this.onPostExecute((String) obj);
                return;
        }
    }

}
