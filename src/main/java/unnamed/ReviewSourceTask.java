package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Tells the server that the rider was sent to a store to review the app, and which store
 * ("store" when none was named). The answer is not used.
 */
public final class ReviewSourceTask extends BaseAsyncTask<ReviewSourceTask.Params, Void, Boolean> {

    /** The store the rider was sent to. */
    public static final class Params {
        public final String source;

        public Params(String source) {
            this.source = source;
        }
    }

    public final TaxiApp app;

    public ReviewSourceTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    public Boolean doInBackground(Params... params) {
        String response = "";
        try {
            JSONObject json = new JSONObject();
            // The phone number is sent through TaxiApp.shiftChars, under the key encode_phone.
            json.put("encode_phone", TaxiApp.shiftChars(app.regionInfo.phone));
            json.put("os_type", "android");
            // Only the first entry is read. Calling with no params throws, which is caught and
            // returns false.
            json.put("review_source", params[0].source);

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://cc.backend.example/ccapp/cgi/get.do/reviewSource";
            // The whole JSON goes in one form field named "json".
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;
            // Returns true only when status is exactly "OK". Any other status, or an unreadable
            // response, returns false.
            return "OK".equals(new JSONObject(response).optString("status"));
        } catch (Exception e) {
            // Logs the raw response. It is still empty if the request threw before a response
            // arrived.
            CrashlyticsLogger.logMessages("response", response);
            return false;
        }
    }
}
