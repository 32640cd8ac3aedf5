/*
 * Fetches the detail of one booking order over HTTP on a background thread and hands the result to
 * a callback. doInBackground builds a GET query from the first OrderQuery plus the app type and
 * language. It parses the body as JSON and wraps it in a BookingOrderDetail. onPostExecute then
 * passes that value, or null, to the callback.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingOrderDetail;

import org.json.JSONObject;

public final class BookingOrderDetailTask extends AsyncTask<BookingOrderDetailTask.OrderQuery, Void, BookingOrderDetail> {
    public final TaxiApp app;
    public final ResultCallback<BookingOrderDetail> callback;

    public BookingOrderDetailTask(TaxiApp app, ResultCallback<BookingOrderDetail> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final BookingOrderDetail doInBackground(OrderQuery[] args) {
        TaxiApp taxiApp = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            OrderQuery orderQuery = args[0];
            Uri.Builder buildUpon = Uri.parse("https://booking-api.fleet-service.example/api/v8.0/orderstatedetails").buildUpon();
            String type = orderQuery.type;
            buildUpon.appendQueryParameter("Type", type);
            String orderId = orderQuery.orderId;
            buildUpon.appendQueryParameter("Id", orderId);
            buildUpon.appendQueryParameter("APP", taxiApp.getString(R.string.appTypeNew));
            // A language containing "zh" sends no Language parameter; every other language asks
            // for English.
            if (!taxiApp.getLanguage().contains("zh")) {
                buildUpon.appendQueryParameter("Language", "en");
            }
            String uri = buildUpon.toString();
            httpRequest.url = uri;

            httpRequest.get();
            JSONObject jSONObject = new JSONObject(httpRequest.response);
            // The body is parsed before the status is checked. A non-200 reply with invalid JSON
            // therefore throws and is logged, while a non-200 reply with valid JSON returns null
            // without logging.
            if (httpRequest.statusCode == 200) {
                return new BookingOrderDetail(jSONObject);
            }
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(BookingOrderDetail bookingOrderDetail) {
        super.onPostExecute(bookingOrderDetail);
        ResultCallback<BookingOrderDetail> resultCallback = this.callback;
        if(resultCallback != null) {
            resultCallback.onResult(bookingOrderDetail);
        }
    }

    public static final class OrderQuery {
        public final String type;
        public final String orderId;

        public OrderQuery(String type, String orderId) {
            this.type = type;
            this.orderId = orderId;
        }

    }
}
