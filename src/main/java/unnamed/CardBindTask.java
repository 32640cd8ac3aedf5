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

/**
 * Sends a card binding request in the background and passes the raw response text to the callback.
 */
public final class CardBindTask extends AsyncTask {
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final Object doInBackground(Object[] os) {
        // Expects four strings in this order: prime, card type, English name and app card token.
        String[] strArr = Arrays.copyOf(os, os.length, String[].class);
        TaxiApp taxiApp = this.app;
        String str = strArr[0];
        String str2 = strArr[1];
        String str3 = strArr[2];
        String str4 = strArr[3];
        try {
            HashMap map = new HashMap();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Memid", taxiApp.regionInfo.shortPhone);
            jSONObject.put("Name", taxiApp.regionInfo.memberName);
            // An unconfirmed email is sent as an empty string.
            jSONObject.put("Email", taxiApp.regionInfo.emailConfirmed ? taxiApp.regionInfo.email : "");
            jSONObject.put("Prime", str);
            // Flag 2 is Base64.NO_WRAP, so the encoded text carries no line breaks.
            jSONObject.put("ClientData", Base64.encodeToString("javascript:window.param.card3dCheckReturn(\\'[#$1]\\')".getBytes(), Base64.NO_WRAP));
            jSONObject.put("CardType", str2);
            jSONObject.put("Name_en", str3);
            jSONObject.put("CardType", str2);
            jSONObject.put("Name_en", str3);
            // A null token is sent as an empty string.
            jSONObject.put("app_card_token", str4 == null ? "" : str4);
            Location location = LocationUtils.getLastKnownLocation(taxiApp);
            // Coordinates use six decimal places; with no last known location both fields are
            // empty strings.
            jSONObject.put("user_x", location != null ? String.format(Locale.TAIWAN, "%.6f", Double.valueOf(location.getLongitude())) : "");
            jSONObject.put("user_y", location != null ? String.format(Locale.TAIWAN, "%.6f", Double.valueOf(location.getLatitude())) : "");
            map.put("json", jSONObject.toString());
            // Only a tappay_test string equal to "1" selects the test endpoint; any other value
            // uses production.
            String string = !"1".equals(taxiApp.getString(R.string.tappay_test)) ? "https://api.pay-service.example/DirectPay/BindCard3D.php" : "https://test.pay-service.example:40069/DirectPay.test/BindCard3D.php";
            FormPostRequest formRequest = new FormPostRequest(string, map);
            // Thirty seconds, in milliseconds.
            formRequest.timeout = 30000;
            return formRequest.execute();
        } catch (Exception unused) {
            // Any failure yields an empty string, so the callback never receives a null from this
            // path.
            return "";
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        String str = (String) o;
        ResultCallback5 resultCallback5 = this.callback;
        if (resultCallback5 != null) {
            resultCallback5.onResult(str);
        }
    }
}
