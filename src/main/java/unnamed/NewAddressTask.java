package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Reports an address the member typed for a pin that the geocoder did not know, with the pin's
 * "lat,lng", so the map data can learn it. Nothing waits for the answer.
 */
public final class NewAddressTask extends AsyncTask<NewAddressTask.Params, Void, Boolean> {
    /**
     * Must be set before the task runs; doInBackground reads the member id and app id from it.
     */
    public TaxiApp app;

    public static final class Params {
        public String address;
        public String latLng;
    }

    @Override
    public final Boolean doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            // Only the first Params is sent; any further ones are ignored.
            Params p = params[0];
            JSONObject json = new JSONObject();
            json.put("Address", p.address);
            json.put("Location", p.latLng);
            json.put("memid", app.regionInfo.memberId);
            json.put("appId", app.getString(R.string.appTypeNew));
            request.url = "https://maps.taxi-service.example/api/geocoder/v4.0/newaddress";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only HTTP 200 counts as success; any exception, including no params at all, is
            // logged and gives false.
            return request.statusCode == 200;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return false;
        }
    }
}
