/*
 * Fetches help pages in the background and delivers them to a callback. The request carries the
 * app type from resources, the OS type and the phone from the app's region info. On status 200 the
 * JSON body is parsed. A non-empty CustomerServiceUrl is copied into the app's login info, and
 * each HelpPageData entry becomes a MenuItemInfo. A non-200 status or any exception yields null
 * instead of a list.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HelpPagesFetchTask extends AsyncTask<Void, Object, ArrayList<MenuItemInfo>> {
    public TaxiApp app;
    public MenuListCallback callback;

    @Override
    public final ArrayList<MenuItemInfo> doInBackground(Void... params) {
        ArrayList<MenuItemInfo> items;
        TaxiApp app = this.app;
        HttpRequest httpRequest = new HttpRequest();
        try {
            String appType = app.getString(R.string.appTypeNew);
            StringBuilder sb = new StringBuilder("https://help-api.taxi-operator.example/api/v1/gethelppage");
            Uri.Builder builder = Uri.parse(sb.toString()).buildUpon();
            builder.appendQueryParameter("AppType", appType);
            String osType = "android";
            builder.appendQueryParameter("OsType", osType);
            builder.appendQueryParameter("Phone", app.regionInfo.phone);
            String url = builder.toString();
            httpRequest.url = url;
            httpRequest.get();
            // Bad JSON or a missing HelpPageData key throws JSONException, which the catch below
            // turns into a null result without logging.
            if (httpRequest.statusCode == 200) {
                String body = httpRequest.response;
                JSONObject json = new JSONObject(body);
                // optString gives an empty string for a missing key, so the length check keeps an
                // existing URL from being blanked.
                String customerServiceUrl = json.optString("CustomerServiceUrl");
                if (customerServiceUrl != null && customerServiceUrl.length() > 0) {
                    // Set before HelpPageData is read, so the URL is kept even when the page list
                    // later fails and null is returned.
                    app.loginInfo.customerServiceUrl = customerServiceUrl;
                }
                JSONArray pages = json.getJSONArray("HelpPageData");
                items = new ArrayList<>();
                if (pages != null) {
                    for (int i = 0; i < pages.length(); i++) {
                        items.add(new MenuItemInfo(pages.optJSONObject(i)));
                    }
                }
                return items;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<MenuItemInfo> result) {
        super.onPostExecute(result);
        // The callback is optional; a null result tells it the fetch failed.
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
