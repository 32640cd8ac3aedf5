/*
 * Posts a booking reminder as JSON on a background thread and hands the server's Sn value back on
 * the main thread. doInBackground takes the first BookingParams, builds the payload with the
 * static body method, and posts it. It parses the reply only when the status is 200; any other
 * status or any exception inside the try yields null. onPostExecute then passes that Integer,
 * which may be null, to the callback if one was given.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingRemind;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookingNotifyTask extends AsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<Integer> callback;

    public BookingNotifyTask(TaxiApp application, ResultCallback5 callback) {
        this.app = application;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] p) {
        // Copying into a BookingParams[] turns the untyped varargs into a typed array; an argument
        // of another type throws ArrayStoreException here, outside the try.
        BookingParams[] params = Arrays.copyOf(p, p.length, BookingParams[].class);
        TaxiApp app = this.app;
        HttpRequest request = new HttpRequest();
        try {
            // With no parameters, this index throws inside the try, so the task returns null.
            BookingRemind bookingInfo = params[0].booking;
            JSONObject root = body(app, bookingInfo);

            request.url = "https://booking-api.taxi.example/api/v8.0/notyetstarted";
            request.post(root.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Only exactly 200 is parsed; other success codes also fall through to null.
            if (request.statusCode == 200) {
                root = new JSONObject(request.response);
                // optInt returns 0 when Sn is missing or not a number, so a 200 reply without Sn
                // gives 0 rather than null.
                return root.optInt("Sn");
            }
        } catch (Exception err) {}

        return null;
    }

    /** The reminder as the notyetstarted endpoint takes it; the change task sends it as well. */
    public static JSONObject body(TaxiApp app, BookingRemind bookingInfo) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("Phone", app.regionInfo.phone);
        root.put("AppType", app.getString(R.string.appTypeNew));
        root.put("OnAddress", bookingInfo.getOnLocation().getDisplay());

        root.put("OffAddress", bookingInfo.getOffLocation().getDisplay());

        ArrayList<String> arrayList = bookingInfo.getMidwayAddress();
        JSONArray array = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            array.put(arrayList.get(i));
        }

        root.put("MidwayAddress", array);

        root.put("NotifyTime", bookingInfo.getNotifyTime());
        root.put("Type", bookingInfo.getType());
        root.put("Name", bookingInfo.getName());
        root.put("CarType", bookingInfo.getCarType());
        root.put("Passengers", bookingInfo.getPassengers());
        root.put("Baggage", bookingInfo.getBaggage());

        ArrayList<Integer> otherFee = bookingInfo.getOtherFeeList();
        // When the booking has no fee list this stays null; JSONObject.put with a null value
        // removes the key, so OtherFeeList is then left out of the body.
        JSONArray otherFeeArray = null;
        if (otherFee != null) {
            otherFeeArray = new JSONArray();
            for (Integer it : otherFee) {
                otherFeeArray.put(it);
            }
        }

        root.put("OtherFeeList", otherFeeArray);
        root.put("Memo", bookingInfo.getMemo());
        root.put("TourSn", bookingInfo.getTourSn());
        root.put("TourHour", bookingInfo.getTourHour());
        return root;
    }

    @Override
    public final void onPostExecute(Object o)
    {
        // After a failed request the result is null, and it is passed on unchanged.
        Integer result = (Integer) o;
        super.onPostExecute(result);

        ResultCallback5<Integer> callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static final class BookingParams {
        public final BookingRemind booking;

        public BookingParams(BookingRemind booking) {
            this.booking = booking;
        }
    }
}
