/*
 * Fetches the home-page banner images with an HTTP GET in the background. It stores the resulting
 * URLs in the app's configState and hands them to the optional callback in onPostExecute.
 */
package unnamed;

import android.net.Uri;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首頁 banner 圖片
 */
public final class FirstPageBannerTask extends BaseAsyncTask<Void, Void, String[]> {
    /**
     * Must be set before the task runs; doInBackground uses it without a null check.
     */
    public TaxiApp app;

    public ResultCallback5<String[]> callback;

    @Override
    public final String[] doInBackground(Void... params) {
        TaxiApp app = this.app;

        HttpRequest r = new HttpRequest();
        try {
            Uri.Builder builder = Uri.parse("https://api.ride-app.example/api/v1/getfirstpagetoppicture").buildUpon();
            builder.appendQueryParameter("AppId", app.getString(R.string.appTypeNew));
            builder.appendQueryParameter("OsType", "android");
            r.url = builder.toString();
            r.get();
            int code = r.statusCode;

            if (code == 200) {
                JSONObject resp = new JSONObject(r.response);
                JSONArray banners = resp.getJSONArray("banner");
                // The result has either two entries or none. An empty banner array gives an empty
                // array; otherwise only the first banner is read, and its img375X68 and
                // imgOther375X68 strings fill slots 0 and 1. The two other keys are still
                // required, because getString throws when a key is missing.
                String[] data = new String[banners.length() > 0 ? 2 : 0];
                if (data.length > 0) {
                    JSONObject banner = banners.getJSONObject(0);

                    int i = 0;
                    banner.getString("img375X88");
                    data[i++] = banner.getString("img375X68");
                    banner.getString("imgOther375X88");
                    data[i++] = banner.getString("imgOther375X68");
                }
                // Overwritten even when the array is empty.
                app.configState.skinUrls = data;
                return data;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }

        // null is returned for a non-200 status or any exception, such as malformed JSON. The
        // callback still runs and receives that null.
        return null;
    }

    @Override
    public final void onPostExecute(String[] result) {
        super.onPostExecute(result);

        ResultCallback5<String[]> callback = this.callback;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
