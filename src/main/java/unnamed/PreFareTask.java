package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.util.MapApiType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks the server for the fixed-fare estimate of a route (pick-up, stops, destination) for a fleet,
 * optionally for a running work. The answer is null when the request fails or the status is not
 * "OK".
 */
public final class PreFareTask extends BaseAsyncTask<PreFareTask.Request, Void, PreFare> {

    /** The route and fleet to estimate. */
    public static final class Request {
        public final ArrayList<Address> points;
        public final String bfleetId;
        public final String workId;
        /**
         * May be null; doInBackground then falls back to MapApiType.here.
         */
        public final MapApiType mapApi;

        public Request(ArrayList<Address> points, String bfleetId, String workId, MapApiType mapApi) {
            this.points = points;
            this.bfleetId = bfleetId;
            this.workId = workId;
            this.mapApi = mapApi;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5<PreFare> callback;
    public final ResultCallback<PreFare> resultCallback;

    public PreFareTask(TaxiApp app, ResultCallback5<PreFare> callback) {
        this.app = app;
        this.callback = callback;
        this.resultCallback = null;
    }

    public PreFareTask(TaxiApp app, ResultCallback<PreFare> callback) {
        this.app = app;
        this.callback = null;
        this.resultCallback = callback;
    }

    @Override
    public PreFare doInBackground(Request... params) {
        // Only the first request is used; any further ones are ignored.
        Request request = params[0];
        return estimate("https://api.example/ccapp/cgi/get.do/preFare", request.points, request.bfleetId, request.workId,
                request.mapApi != null ? request.mapApi : MapApiType.here);
    }

    /** Posts the route to url and reads the fare answer; null when it fails or is not "OK". */
    static PreFare estimate(String url, ArrayList<Address> points, String bfleetId, String workId, MapApiType mapApi) {
        String response = "";
        try {
            JSONObject json = new JSONObject();
            // Missing ids are sent as empty strings, so both keys are always present.
            json.put("bfleet_id", bfleetId != null ? bfleetId : "");
            json.put("work_id", workId != null ? workId : "");
            // mapApi must not be null here; a null throws and is returned as a failed estimate.
            json.put("route_api", mapApi.name());
            // A null route is sent as an empty point list rather than being left out.
            json.put("points", DispatchTask.addressesToJson(points != null ? points : new ArrayList<Address>()));

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = url;
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            // Any status other than "OK", including a missing one, means no estimate.
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            return new PreFare(answer, mapApi, json, bfleetId);
        } catch (Exception e) {
            // The raw response is logged, which tells a network failure apart from a malformed
            // answer.
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    public void onPostExecute(PreFare result) {
        // super runs before either callback sees the result.
        super.onPostExecute(result);
        // Only one of the callbacks is set, depending on the constructor used, so each is checked
        // for null.
        if (callback != null) {
            callback.onResult(result);
        }
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }
}
