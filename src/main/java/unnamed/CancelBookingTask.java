package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * Cancels a booking. The callback gets the server's reply text ("OK" when the booking was
 * cancelled, otherwise the message to show), or null when the request failed.
 */
public final class CancelBookingTask extends AsyncTask<CancelBookingTask.CancelBookingRequest, Void, String> {
    /**
     * This is set after construction. When it is null, the result is dropped.
     */
    public ResultCallback5<Object> callback;

    @Override
    public final String doInBackground(CancelBookingRequest... requests) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // Only the first request is used.
            CancelBookingRequest request = requests[0];
            Uri.Builder builder = Uri.parse("https://booking-api.example/api/v8.0/cancelorder").buildUpon();
            // appendQueryParameter encodes the values, so the type may contain any characters.
            builder.appendQueryParameter("Type", request.type);
            builder.appendQueryParameter("Id", String.valueOf(request.bookingId));
            httpRequest.url = builder.toString();
            httpRequest.get();
            if (httpRequest.statusCode == 200 && httpRequest.response != null) {
                // The reply is trimmed so a trailing newline still compares equal to "OK".
                return httpRequest.response.trim();
            }
        } catch (Exception e) {
            // Only exceptions are logged; a non-200 status returns null silently.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /** The booking to cancel: its order type and id. */
    public static final class CancelBookingRequest {
        public String type;
        public int bookingId;
    }
}
