/*
 * Background task that binds a payment card by posting a form with one field, "json". It takes
 * four String parameters in order: prime, card type, English name and an optional card token. It
 * combines them with member data and the last known location, then returns the raw response text
 * to the callback on the main thread.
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

public final class CardBindTask extends AsyncTask {
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final Object doInBackground(Object[] params) {
        // The args must hold at least four entries. Fewer cause an exception that the catch below
        // turns into "".
        String[] args = Arrays.copyOf(params, params.length, String[].class);
        TaxiApp app = this.app;
        String prime = args[0];
        String cardType = args[1];
        String nameEn = args[2];
        String cardToken = args[3];
        try {
            HashMap map = new HashMap();
            JSONObject request = new JSONObject();
            request.put("Memid", app.regionInfo.shortPhone);
            request.put("Name", app.regionInfo.memberName);
            // The email is sent only when regionInfo marks it as confirmed. Otherwise an empty
            // string is sent.
            request.put("Email", app.regionInfo.emailConfirmed ? app.regionInfo.email : "");
            request.put("Prime", prime);
            // The ClientData value is a fixed script string, Base64-encoded with NO_WRAP so the
            // JSON value contains no line breaks.
            request.put("ClientData", Base64.encodeToString("javascript:window.param.card3dCheckReturn(\\'[#$1]\\')".getBytes(), Base64.NO_WRAP));
            request.put("CardType", cardType);
            request.put("Name_en", nameEn);
            request.put("CardType", cardType);
            request.put("Name_en", nameEn);
            // A null card token is sent as an empty string, not as JSON null.
            request.put("app_card_token", cardToken == null ? "" : cardToken);
            Location location = LocationUtils.getLastKnownLocation(app);
            // Coordinates use six decimals with a dot separator, e.g. longitude 121.5 becomes
            // "121.500000". Without a last known location, both user_x and user_y are empty
            // strings.
            request.put("user_x", location != null ? String.format(Locale.TAIWAN, "%.6f", Double.valueOf(location.getLongitude())) : "");
            request.put("user_y", location != null ? String.format(Locale.TAIWAN, "%.6f", Double.valueOf(location.getLatitude())) : "");
            map.put("json", request.toString());
            // The test endpoint is chosen only when the tappay_test string resource equals exactly
            // "1". Any other value selects the production endpoint.
            String url = !"1".equals(app.getString(R.string.tappay_test)) ? "https://api.pay-service.example/DirectPay/BindCard3D.php" : "https://test.pay-service.example:40069/DirectPay.test/BindCard3D.php";
            FormPostRequest formRequest = new FormPostRequest(url, map);
            // The timeout is set to 30000 before execute(), since the form request reads it during
            // the call.
            formRequest.timeout = 30000;
            return formRequest.execute();
        } catch (Exception unused) {
            // Any failure yields an empty string, so the callback receives "" rather than null for
            // errors raised here.
            return "";
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String response = (String) result;
        ResultCallback5 callback = this.callback;
        if (callback != null) {
            callback.onResult(response);
        }
    }
}
