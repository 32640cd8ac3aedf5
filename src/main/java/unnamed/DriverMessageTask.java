/*
 * Background task that sends a message for a work id to a driver-message endpoint, together with
 * the app's region, device and push token details, as URL-encoded JSON in a GET query. The
 * server's reply, or null on any failure, goes to the optional callback.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.net.URLEncoder;

import org.json.JSONStringer;

public final class DriverMessageTask extends AsyncTask {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public DriverMessageTask(TaxiApp taxiApp) {
        this(taxiApp, null);
    }

    public DriverMessageTask(TaxiApp taxiApp, ResultCallback5 callback) {
        this.app = taxiApp;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // execute must receive at least the work id and the message as Strings; a non-String
        // argument or fewer than two arguments fail here, outside the try, and are not turned into
        // null.
        String[] args = Arrays.copyOf(objArr, objArr.length, String[].class);
        String workId = args[0];
        String message = args[1];
        JSONStringer jSONStringer = new JSONStringer();
        try {
            StringBuilder sb = new StringBuilder("https://pay.example/paygw.20141020/act.do/driver_msg?json=");
            jSONStringer.object().key("type").value("android").key("group").value(this.app.regionInfo.group).key("phone").value(this.app.regionInfo.phone).key("uuid").value(this.app.uuid).key("devString").value(this.app.deviceInfo).key("handle").value(this.app.fcmToken).key("work_id").value(workId).key("msg").value(message).endObject();
            // The JSON is percent-encoded as UTF-8 so it can travel as the json query parameter.
            sb.append(URLEncoder.encode(jSONStringer.toString(), "UTF-8"));
            String response = new GetRequest(sb.toString(), null).execute();
            DebugLog.log(response);
            return response;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The callback receives the server's answer, or null when the message could not be sent.
     */
    @Override
    public final void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
