/*
 * Fetches a booking tour in the background and hands it to a callback. The URL carries the phone
 * from the app's region info, the OS type, the app type and an optional promo code from the first
 * query. A 200 response with a non-empty body is parsed into a BookingTour, which is also stored
 * on the app. Any other outcome yields null. The app and callback must be set before execute.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingTour;

import org.json.JSONObject;

public final class BookingTourFetchTask extends AsyncTask<BookingTourFetchTask.TourQuery, Object, BookingTour> {
    public TaxiApp app;
    public ResultCallback callback;

    public static final class TourQuery {
        public String appType;
        public String promoCode;
    }

    @Override
    public final BookingTour doInBackground(TourQuery... queries) {
        BookingTour bookingTour = null;
        TaxiApp taxiApp = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            StringBuilder sb = new StringBuilder("https://booking-api.taxi-operator.example/api/v8.0/tour/gettourlist");
            // Only the first query is read; an empty array throws inside the try and ends as a
            // logged null result.
            String appType = queries[0].appType;
            String pc = queries[0].promoCode;
            Uri.Builder builder = Uri.parse(sb.toString()).buildUpon();
            builder.appendQueryParameter("Phone", taxiApp.regionInfo.phone);
            builder.appendQueryParameter("OsType", "android");
            builder.appendQueryParameter("AppType", appType);
            // The pc parameter is added only for a non-null, non-empty promo code.
            if (pc != null && pc.length() > 0) {
                builder.appendQueryParameter("pc", pc);
            }
            String url = builder.toString();
            httpRequest.url = url;
            httpRequest.get();
            // A non-200 status or an empty body returns null without logging anything.
            if (httpRequest.response != null && httpRequest.statusCode == 200) {
                if (!httpRequest.response.isEmpty()) {
                    JSONObject json = new JSONObject(httpRequest.response);
                    bookingTour = new BookingTour(json);
                    // The app's stored tour is replaced only on a successful parse, so a failure
                    // keeps the previous one.
                    taxiApp.bookingTour = bookingTour;
                }
            }
        } catch (Exception e) {
            // Network, parse and null-field errors all land here, so the URL and raw response are
            // logged and null is returned.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }
        return bookingTour;
    }

    @Override
    public final void onPostExecute(BookingTour bookingTour) {
        super.onPostExecute(bookingTour);
        // The callback is optional; it receives null to signal any failure.
        if (this.callback != null) {
            this.callback.onResult(bookingTour);
        }
    }
}
