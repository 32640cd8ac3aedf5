package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingRemind;

import org.json.JSONObject;

/**
 * Changes a saved booking reminder (its serial with the edited fields) or deletes it, on the same
 * notyetstarted endpoint that BookingNotifyTask posts new reminders to; the callback gets whether
 * the server took it.
 */
public final class BookingRemindChangeTask extends AsyncTask<BookingRemind, Void, Boolean> {
    public static final String URL = "https://booking-api.taxi.example/api/v8.0/notyetstarted";
    public final TaxiApp app;
    public final ResultCallback5<Boolean> callback;
    public final boolean delete;

    public BookingRemindChangeTask(TaxiApp app, ResultCallback5<Boolean> callback, boolean delete) {
        this.app = app;
        this.callback = callback;
        this.delete = delete;
    }

    @Override
    protected Boolean doInBackground(BookingRemind... reminds) {
        HttpRequest request = new HttpRequest();
        try {
            if (delete) {
                // Delete puts the phone and the serial in the query and sends no body.
                request.send(URL + "?Phone=" + app.regionInfo.phone + "&Sn=" + reminds[0].getSn(), null, null, null, "DELETE", false);
            } else {
                // An edit sends the same body as a new reminder plus Sn, which names the reminder
                // to change.
                JSONObject root = BookingNotifyTask.body(app, reminds[0]);
                root.put("Sn", reminds[0].getSn());
                request.send(URL, HttpRequest.JSON_MEDIA_TYPE, root.toString(), null, "PUT", true);
            }
            // Success needs both status 200 and IsOK true. Any exception, bad JSON included,
            // counts as false.
            return request.statusCode == 200 && new JSONObject(request.response).optBoolean("IsOK");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
