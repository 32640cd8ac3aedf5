package unnamed;

import android.net.Uri;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * Sends one trip's blacklist flag for its driver ("1" blacklisted, "0" not) to the blacklist
 * service. The callback, when given, gets true when the service answered 200.
 */
public final class BlackDriverSyncTask extends BaseAsyncTask<BlackDriverSyncTask.Params, Void, Boolean> {

    /** The trip, its driver, the flag and the trip's points (the first is the pick-up). */
    public static final class Params {
        public final String workId;
        public final String driverId;
        public final String flag;
        public final ArrayList<Address> points;

        public Params(String workId, String driverId, String flag, ArrayList<Address> points) {
            this.workId = workId;
            this.driverId = driverId;
            this.flag = flag;
            this.points = points;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5<Boolean> callback;

    public BlackDriverSyncTask(TaxiApp app, ResultCallback5<Boolean> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Params... params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // Only the first Params is read; an empty call lands in the catch and gives false.
            Params request = params[0];
            Uri.Builder builder = Uri.parse("https://drvmsgapi.example/BlackListAction/BlackDriverSync.ashx").buildUpon();
            // appendQueryParameter encodes each value, so addresses with spaces or commas reach
            // the server intact.
            builder.appendQueryParameter("memid", app.regionInfo.memberId);
            builder.appendQueryParameter("wid", request.workId);
            builder.appendQueryParameter("drvid", request.driverId);
            builder.appendQueryParameter("black", request.flag);
            if (request.points != null && !request.points.isEmpty() && request.points.get(0) != null) {
                builder.appendQueryParameter("location", request.points.get(0).getDisplay());
            }
            // The destination is the last point and is sent only with two or more points, so a
            // pick-up-only trip sends no destination.
            if (request.points != null && request.points.size() > 1 && request.points.get(request.points.size() - 1) != null) {
                builder.appendQueryParameter("destination", request.points.get(request.points.size() - 1).getDisplay());
            }
            httpRequest.url = builder.toString();
            httpRequest.get();
            // Any status other than 200 gives false without throwing.
            return httpRequest.statusCode == 200;
        } catch (Exception e) {
            // Logs whatever response was read before the failure.
            CrashlyticsLogger.logMessages("response", httpRequest.response);
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The callback may be null; then the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
