package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Tells the server which home page the member chose ("map" or "text"); the answer is only
 * checked for success.
 */
public final class HomePageModeTask extends AsyncTask<String, Void, Boolean> {
    public final TaxiApp app;

    public HomePageModeTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    public final Boolean doInBackground(String... modes) {
        HttpRequest http = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            // The short phone is sent as TaxiApp.shiftChars gives it, not as plain text.
            json.put("encode_short_phone", TaxiApp.shiftChars(app.regionInfo.shortPhone));
            json.put("group", app.regionInfo.group);
            // Only the first mode is sent, so the call needs at least one.
            json.put("home_page_mode", modes[0]);
            json.put("os_type", "android");
            json.put("source", app.getString(R.string.appTypeNew));
            // The server gets one form field, "json", which holds the whole object as text.
            HashMap<String, String> param = new HashMap<>(1);
            param.put("json", json.toString());
            http.url = "https://service.example/ccapp/cgi/get.do/homePageMode";
            http.postForm(param);
            if (http.statusCode == 200) {
                // The result is true only for a 200 reply whose status is exactly "OK"; anything
                // else gives false.
                return "OK".equals(new JSONObject(http.response).optString("status"));
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return false;
    }
}
