package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Gets the member's web session value "ss" that web links carry as "ss=%%"; the callback receives
 * a Result, or null when none could be had.
 */
public final class SsLinkResolveTask extends AsyncTask<Void, Void, SsLinkResolveTask.Result> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public static final class Result {
        public String ss;
    }

    public SsLinkResolveTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Result doInBackground(Void... params) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // The short phone is sent after passing through TaxiApp.shiftChars. A missing
            // regionInfo throws and ends in null.
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.shortPhone));
            json.put("group", app.regionInfo.group);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            HashMap<String, String> param = new HashMap<>(1);
            // The whole request travels as a single form field named json.
            param.put("json", json.toString());
            http.url = "https://cc.fleet.example/ccapp/cgi/get.do/ssGet";
            http.postForm(param);
            // Any other HTTP status, a non-OK status or an empty ss ends in null.
            if (http.statusCode == 200) {
                JSONObject reply = new JSONObject(http.response);
                String ss = reply.optString("ss", "");
                if ("OK".equals(reply.optString("status")) && ss.length() > 0) {
                    Result result = new Result();
                    result.ss = ss;
                    return result;
                }
            }
        } catch (Exception e) {
            // An unreadable reply also lands here and ends in null.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Result result) {
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
