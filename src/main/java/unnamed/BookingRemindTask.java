package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingRemind;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the member's booking reminders that have not started yet; the listener receives the list
 * (possibly empty), or null when there was no usable reply.
 */
public final class BookingRemindTask extends AsyncTask<BookingRemindTask.BookingQuery, Void, ArrayList<BookingRemind>> {
    public TaxiApp application;
    public ResultCallback5<ArrayList<BookingRemind>> listener;

    public static final class BookingQuery {
        public String appType;
    }

    @Override
    public final ArrayList<BookingRemind> doInBackground(BookingQuery... queries) {
        HttpRequest request = new HttpRequest();
        try {
            Uri.Builder builder = Uri.parse("https://booking-api.taxi.example/api/v8.0/notyetstarted").buildUpon();
            // appendQueryParameter encodes the values, so the phone and the type need no escaping
            // here.
            builder.appendQueryParameter("Phone", application.regionInfo.phone);
            // With no query or no type, AppType is sent empty.
            builder.appendQueryParameter("AppType", queries.length > 0 && queries[0].appType != null ? queries[0].appType : "");
            request.url = builder.toString();
            request.get();
            // A non-200 status gives null. A reply without bookings instead gives an empty list.
            if (request.statusCode != 200) {
                return null;
            }
            JSONObject reply = new JSONObject(request.response);
            JSONArray array = reply.optJSONArray("Bookings");
            ArrayList<BookingRemind> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (item != null) {
                        list.add(new BookingRemind(item));
                    }
                }
            }
            return list;
        } catch (Exception e) {
            // Failures are logged and reported as null, the same as a bad status.
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<BookingRemind> result) {
        if (listener != null && !isCancelled()) {
            listener.onResult(result);
        }
    }
}
