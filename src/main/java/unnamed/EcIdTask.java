/*
 * Background task that sends a QR id to a remote endpoint and hands the response text to a
 * callback on the main thread. doInBackground builds a JSON request from two string parameters and
 * from app state, sends it URL-encoded in the query string with a 30 second timeout, and returns
 * the response. onPostExecute then passes that result to the callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obtetec.gettaxi.TaxiApp;

import java.net.URLEncoder;

import org.json.JSONObject;

public final class EcIdTask extends AsyncTask {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public EcIdTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] param) {
        // Callers must execute the task with at least two strings: the encode value first, then
        // the QR id.
        String encode = (String) param[0];
        TaxiApp app = this.app;
        try {
            String qrid = (String) param[1];
            String str = app.regionInfo.phone;
            JSONObject json = new JSONObject();
            json.put("target", "pay_sgw");
            json.put("mid", str);
            json.put("token", "sp_mem_app_get_qrid2pin12_s_mirror");
            json.put("version", app.versionCode);
            json.put("encode", encode);
            json.put("payload", "");
            json.put("qrid", qrid);
            String url = "https://api.example/redir/get.do/redir?json=" + URLEncoder.encode(json.toString(), "UTF-8");
            HttpRequest request = new HttpRequest(url);
            request.timeout = 30000;
            request.execute(null);
            return request.response;
        } catch (Exception e) {
            // Failures inside the try are logged with the phone number and return an empty string
            // instead of an exception.
            FirebaseCrashlytics.getInstance().log("Phone=" + app.regionInfo.phone + " GetEcId ErrInfo1=" + e.getMessage());
            return "";
        }
    }

    @Override
    public final void onPostExecute(Object param) {
        String pin = (String) param;
        ResultCallback5 resultCallback5 = this.callback;
        try {
            resultCallback5.onResult(pin);
        } catch (Exception e) {
            e.printStackTrace();
            // If the callback throws, it is called a second time with an empty string.
            resultCallback5.onResult("");
        }
    }
}
