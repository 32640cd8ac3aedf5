package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends a lost-item or advice complaint about one trip; the callback receives true when the server
 * answers status OK.
 */
public final class ComplaintSubmitTask extends AsyncTask<ComplaintSubmitTask.Params, Void, Boolean> {
    public TaxiApp app;
    public ResultCallback5 callback;

    public static final class Params {
        public String contact;
        public String content;
        public String workId;
        public String typeId;
        public String recallId;
    }

    @Override
    public final Boolean doInBackground(Params... params) {
        HttpRequest req = new HttpRequest();
        try {
            // Only the first Params is read; a call without params throws, is logged and yields
            // false.
            Params p = params[0];
            JSONObject data = new JSONObject();
            data.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            data.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.shortPhone));
            data.put("group", app.regionInfo.group);
            data.put("lang", "");
            data.put("os_type", "android");
            data.put("source", app.getString(R.string.appTypeNew));
            data.put("work_id", p.workId);
            data.put("comment", p.content);
            data.put("contact", p.contact);
            data.put("cmplt_type", p.typeId);
            data.put("cmplt_src", "CC");
            data.put("NewRecall", p.recallId);
            // The whole payload travels as one form field named "json".
            HashMap<String, String> post = new HashMap<>(1);
            post.put("json", data.toString());
            req.url = "https://cc.backend.example/ccapp/cgi/get.do/complaint2";
            req.postForm(post);
            // Any answer but status "OK" counts as failure; a reply that is not JSON throws and
            // also gives false.
            return "OK".equals(new JSONObject(req.response).optString("status"));
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
