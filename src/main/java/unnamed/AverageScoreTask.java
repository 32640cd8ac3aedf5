/*
 * Fetches a member's average score in the background. doInBackground wraps the member id from
 * params[0] in a JSON packet, sends it as the "json" query parameter of a GET, and returns
 * rt_avgscore from the first pkt_json entry. It returns null on any failure, and onPostExecute
 * hands the result to callback. app and callback must be set before execute.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class AverageScoreTask extends AsyncTask<String, Void, String> {
    public TaxiApp app;
    public ScoreCallback callback;

    @Override // android.os.AsyncTask
    public final String doInBackground(String[] params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // A call with no parameters throws here, which the catch turns into null.
            String mid = params[0];
            JSONObject taxiAppApiPkt = new JSONObject();
            taxiAppApiPkt.put("mid", this.app.regionInfo.memberId);
            taxiAppApiPkt.put("target", "mem_sqlgw");
            // Read only for its side effect of loading TaxiHelper.
            String[] projection = TaxiHelper.CONTACT_PROJECTION;
            // Pipe-separated payload: a fixed name, the procedure name, the current local time, an
            // empty field, then the member id.
            taxiAppApiPkt.put("payload", "D048_dphsub_score|sp_sco_get_score_s|" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "||" + mid);
            taxiAppApiPkt.put("token", "sp_sco_get_score_s");
            Uri.Builder buildUpon = Uri.parse("https://gateway.example/redir/get.do/redir").buildUpon();
            buildUpon.appendQueryParameter("json", taxiAppApiPkt.toString());
            httpRequest.url = buildUpon.toString();
            httpRequest.get();
            // A missing key or an empty array throws a JSONException, caught below.
            return new JSONObject(httpRequest.response).getJSONArray("pkt_json").getJSONObject(0).getString("rt_avgscore");
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        ScoreCallback scoreCallback = this.callback;
        if (scoreCallback != null) {
            try {
                scoreCallback.onResult(result);
            } catch (Exception unused) {
                // If the callback throws, it is called again with "4"; a second throw propagates.
                this.callback.onResult("4");
            }
        }
    }
}
