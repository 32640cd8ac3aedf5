package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Tells a tracker which member the id stored under a preference key led to; the id is removed
 * once the server took it.
 */
public class MemberTrackTask extends AsyncTask<Void, Void, Boolean> {

    public final TaxiApp app;
    /** The "PickTeam" preference that holds the tracked id. */
    private final String idKey;
    private final String url;

    public MemberTrackTask(TaxiApp app, String idKey, String url) {
        this.app = app;
        this.idKey = idKey;
        this.url = url;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            // The same preference file that holds the tracked id.
            SharedPreferences prefs = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
            JSONObject json = new JSONObject();
            // A missing id is sent as 0.
            json.put("Id", prefs.getInt(idKey, 0));
            json.put("appId", app.getString(R.string.appTypeNew));
            json.put("osType", "android");
            json.put("uuid", app.uuid);
            json.put("mobile", app.regionInfo.phone);
            request.url = url;
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (request.statusCode == 200) {
                // The id is removed only on status 200. On any other answer it stays and a later
                // run sends it again.
                prefs.edit().remove(idKey).apply();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
