/*
 * Sends a ppe_upd_ppe2 update to a gateway on a background thread and reports the outcome to a
 * callback. doInBackground builds an inner JSON from six string arguments and the region phone. It
 * wraps that JSON in an outer JSON, sends the outer JSON as the json query parameter of a GET, and
 * reads retid from the reply. onPostExecute then hands the result to the callback on the main
 * thread.
 */
package unnamed;

import java.util.Arrays;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class PpeUpdateTask extends AsyncTask {
    public TaxiApp app;
    public ResultCallback5<Boolean> callback;

    @Override
    public final Object doInBackground(Object[] objArr) {
        // The arguments arrive as Object[] and are copied into a String array. Fewer than six
        // arguments fail at the index reads inside the try, which yields null.
        String[] strArr = Arrays.copyOf(objArr, objArr.length, String[].class);
        TaxiApp taxiApp = app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            String ppe_comid = strArr[0];
            String email = strArr[1];
            String company = strArr[2];
            String position = strArr[3];
            String displayName = strArr[4];
            String note = strArr[5];

            JSONObject requestJson = new JSONObject();
            requestJson.put("ppe_comid", ppe_comid);
            requestJson.put("tel", taxiApp.regionInfo.phone);
            requestJson.put("ppe_id", email);
            // Each free-text field has |, backslash and / replaced by their full-width forms, so
            // "A/B|C" becomes "A／B｜C". ppe_comid and the email are sent unchanged.
            requestJson.put("costctr", company.replace("|", "｜").replace("\\", "＼").replace("/", "／"));
            requestJson.put("memo", position.replace("|", "｜").replace("\\", "＼").replace("/", "／"));
            requestJson.put("memo2", displayName.replace("|", "｜").replace("\\", "＼").replace("/", "／"));
            requestJson.put("pakmemo", note.replace("|", "｜").replace("\\", "＼").replace("/", "／"));

            JSONObject payloadJson = new JSONObject();
            payloadJson.put("mid", taxiApp.regionInfo.phone);
            payloadJson.put("target", "pay_sgw_b64");
            // The payload is the token, a pipe, and then the inner JSON text.
            payloadJson.put("payload", "ppe_upd_ppe2|" + requestJson.toString());
            payloadJson.put("token", "ppe_upd_ppe2");

            Uri.Builder parse = Uri.parse("https://gateway.example/redir/get.do/redir").buildUpon();
            parse.appendQueryParameter("json", payloadJson.toString());

            httpRequest.url = parse.toString();
            httpRequest.get();

            // Success means retid equals "1", and any other value gives false. A failed request,
            // an unparsable reply or a missing retid lands in the catch and gives null.
            return Boolean.valueOf("1".equals(new JSONObject(httpRequest.response).getString("retid")));
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        super.onPostExecute(bool);
        ResultCallback5<Boolean> listener = callback;
        // The callback can receive true, false or null, and is skipped when it is unset.
        if (listener != null) {
            listener.onResult(bool);
        }
    }
}
