package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;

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
        // Only the first FareParams is used.
        FareParams request = params[0];
        // routeApi is untyped; anything that is not a MapApiType, null included, falls back to the
        // here route API.
        return PreFareTask.estimate("https://api.example/ccapp/cgi/get.do/fareEstimate", request.addresses, request.fleetId,
                request.workId, request.routeApi instanceof MapApiType ? (MapApiType) request.routeApi : MapApiType.here);
    }

    @Override
    protected void onPostExecute(Object result) {
        // This runs on the UI thread. A missing callback drops the result silently.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
