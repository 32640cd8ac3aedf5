package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Estimates the fare of a changed route; the callback receives null when there is no answer.
 */
public final class FareEstimateTask extends AsyncTask<FareEstimateTask.FareParams, Void, Object> {

    public static final class FareParams {
        public final ArrayList<Address> addresses;
        public final String fleetId;
        public final String workId;
        public final Object routeApi;

        public FareParams(ArrayList<Address> addresses, String fleetId, String workId, Object routeApi) {
            this.addresses = addresses;
            this.fleetId = fleetId;
            this.workId = workId;
            this.routeApi = routeApi;
        }
    }

    public final TaxiApp app;
    public final ResultCallback callback;

    public FareEstimateTask(TaxiApp app, ResultCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(FareParams... params) {
        String response = "";
        try {
            FareParams request = params[0];
            MapApiType mapApi = request.routeApi instanceof MapApiType ? (MapApiType) request.routeApi : MapApiType.here;
            JSONObject json = new JSONObject();
            json.put("bfleet_id", request.fleetId != null ? request.fleetId : "");
            json.put("work_id", request.workId != null ? request.workId : "");
            json.put("route_api", mapApi.name());
            json.put("points", DispatchTask.addressesToJson(request.addresses != null ? request.addresses : new ArrayList<Address>()));

            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://api.example/ccapp/cgi/get.do/fareEstimate";
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", json.toString());
            httpRequest.postForm(form);
            response = httpRequest.response;

            JSONObject answer = new JSONObject(response);
            if (!"OK".equals(answer.optString("status"))) {
                return null;
            }
            return new PreFare(answer, mapApi, json, request.fleetId);
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("response", response);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
