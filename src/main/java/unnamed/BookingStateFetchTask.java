/*
 * Fetches a caller's order states over HTTP on a background thread and hands them to a callback on
 * the main thread. doInBackground builds the query URL from an OrderQuery passed as the first
 * parameter and parses the JSON reply into lists of BookingState. onPostExecute then delivers that
 * list, or null on any failure, to the callback if one was given.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BookingStateFetchTask extends AsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<ArrayList<BookingState>>> callback;

    public BookingStateFetchTask(TaxiApp app, ResultCallback5<ArrayList<ArrayList<BookingState>>> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // The first execute argument must be an OrderQuery; anything else throws
            // ClassCastException, which is caught below and yields null.
            OrderQuery query = (OrderQuery) params[0];
            String baseUrl = "https://booking-api.example/api/v8.0/orderstate";
            Uri uri = Uri.parse(baseUrl);
            Uri.Builder builder = uri.buildUpon();

            builder.appendQueryParameter("APP", query.appId);
            builder.appendQueryParameter("Phone", query.phone);
            // Any locale containing "zh" omits the Language parameter; every other locale, for
            // example "en_US" or "fr", sends Language=en.
            if (!this.app.getLocale().contains("zh")) {
                builder.appendQueryParameter("Language", "en");
            }

            String url = builder.toString();
            httpRequest.url = url;
            httpRequest.get();
            String response = httpRequest.response;
            // A null or empty body falls through to return null, the same result the callback gets
            // after an error.
            if (response != null) {
                if (response.isEmpty()) {
                } else {
                    JSONObject jsonObject = new JSONObject(httpRequest.response);
                    JSONArray unfinishedArray = jsonObject.optJSONArray("UndoneOrder");
                    JSONArray expiredArray = jsonObject.optJSONArray("ExpiredOrder");
                    // Each present array adds one inner list, unfinished first and expired second;
                    // if UndoneOrder is missing, the expired list sits at index 0, so callers
                    // cannot rely on positions alone.
                    ArrayList bookingStateList = new ArrayList();

                    ArrayList unfinishedList = new ArrayList();
                    if (unfinishedArray != null) {
                        for (int i = 0; i < unfinishedArray.length(); ++i) {
                            JSONObject object = unfinishedArray.getJSONObject(i);
                            unfinishedList.add(new BookingState(object, false, false));
                        }
                        bookingStateList.add(unfinishedList);
                    }

                    ArrayList expiredList = new ArrayList();
                    if (expiredArray != null) {
                        for (int i = 0; i < expiredArray.length(); ++i) {
                            JSONObject object = expiredArray.getJSONObject(i);
                            // The second constructor flag is true only for expired orders.
                            expiredList.add(new BookingState(object, true, false));
                        }
                        bookingStateList.add(expiredList);
                    }

                    return bookingStateList;
                }
            }
        } catch (Exception e) {
            // Logs the URL and raw response for any parse or network failure; the method then
            // returns null.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        ArrayList bookingStateList = (ArrayList) result;
        super.onPostExecute(bookingStateList);
        final ResultCallback5<ArrayList<ArrayList<BookingState>>> callback = this.callback;
        if (callback != null) {
            callback.onResult(bookingStateList);
        }
    }


    public static final class OrderQuery {
        public final String appId;
        public final String phone;

        public OrderQuery(String appId, String phone) {
            this.appId = appId;
            this.phone = phone;
        }
    }
}
