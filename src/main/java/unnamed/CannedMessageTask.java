package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

/**
 * Fetches the canned chat messages ("dataList" of cannedName/cannedId, as CanMsgItem reads them)
 * and hands the response body to the callback, or null on failure.
 */
public final class CannedMessageTask extends AsyncTask<String, Void, String> {
    /** Log priority used when the task cannot be built. */
    public static final int logLevel = Log.ERROR;
    public ResultCallback5 callback;

    @Override
    public String doInBackground(String... params) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // If appContext is not a TaxiApp, the cast throws into the catch below and the
            // callback gets null.
            TaxiApp app = (TaxiApp) TaxiApp.appContext;
            Uri.Builder builder = Uri.parse("https://dispatch-api.example/api/v1/getdrivercannedmessage").buildUpon();
            builder.appendQueryParameter("AppType", app.getString(R.string.appType));
            httpRequest.url = builder.toString();
            httpRequest.get();
            return httpRequest.response;
        } catch (Exception e) {
            // The URL and response are logged as far as they got; either may still be null.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        // Without a callback the fetched body is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
