package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Tells the tracker which member the app link tracked under "appLinkTrackId" led to; the id is
 * removed once the server took it.
 */
public final class AppLinkTrackTask extends AsyncTask<Void, Void, Boolean> {

    public final TaxiApp app;

    public AppLinkTrackTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        HttpRequest request = new HttpRequest();
        try {
            SharedPreferences prefs = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
            JSONObject json = new JSONObject();
            json.put("Id", prefs.getInt("appLinkTrackId", 0));
            json.put("appId", app.getString(R.string.appTypeNew));
            json.put("osType", "android");
            json.put("uuid", app.uuid);
            json.put("mobile", app.regionInfo.phone);
            request.url = "https://up.referral.example/api/AppLinkTrack";
            request.post(json.toString(), HttpRequest.JSON_TYPE);
            if (request.statusCode == 200) {
                prefs.edit().remove("appLinkTrackId").apply();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
