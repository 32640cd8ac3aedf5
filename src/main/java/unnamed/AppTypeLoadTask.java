/*
 * Fetches the list of bookings that have not yet started, off the main thread, and hands it to a
 * listener on the UI thread. doInBackground builds a GET URL from the first query's app type and
 * the app's region phone, then parses the response's "NotYetStartedUnFinishList" array into
 * BookingRemind objects. onPostExecute passes that list, or null, to listener if one is set. Null
 * means an empty or missing response or any exception; an empty list means the array was absent or
 * had no entries.
 */
package unnamed;

import java.util.Arrays;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingRemind;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppTypeLoadTask extends AsyncTask {
    public TaxiApp app;
    public BookingRemindLoader.ListLoadCallback listener;

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        ArrayList arrayList;
        // Only the first query is used; an empty argument array makes index 0 throw, and the catch
        // below turns that into null.
        BookingQuery[] bookingQueryArr = Arrays.copyOf(objArr, objArr.length, BookingQuery[].class);
        HttpRequest httpRequest = new HttpRequest();
        try {
            Uri.Builder buildUpon = Uri.parse("https://booking.example/api/v8.0/notyetstartedlist").buildUpon();
            buildUpon.appendQueryParameter("AppType", bookingQueryArr[0].appType);
            buildUpon.appendQueryParameter("Phone", this.app.regionInfo.phone);
            httpRequest.url = buildUpon.toString();
            httpRequest.get();
            // A null or empty body yields null rather than an empty list, so callers can tell "no
            // data" from "no bookings".
            if (httpRequest.response != null && !httpRequest.response.isEmpty()) {
                JSONArray optJSONArray = new JSONObject(httpRequest.response).optJSONArray("NotYetStartedUnFinishList");
                arrayList = new ArrayList();
                // A body without the array still gives an empty list, not null.
                if (optJSONArray != null) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        arrayList.add(new BookingRemind(optJSONArray.getJSONObject(i)));
                    }
                }
                return arrayList;
            }
            arrayList = null;
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        super.onPostExecute(arrayList);
        ListResultCallback listLoadCallback = this.listener;
        if (listLoadCallback != null) {
            // The listener is called on failure too, with null.
            listLoadCallback.onResult(arrayList);
        }
    }

    public final class BookingQuery {
        public String appType;
    }
}
