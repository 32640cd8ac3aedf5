package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the member's favorite places of one type ("home", "company" or "self"; all types when
 * none is given). The callback gets the list, or null when the fetch failed; without a callback
 * the list replaces app.regionInfo.favorites.
 */
public final class FavoriteTask extends AsyncTask<String, Void, ArrayList<FavoriteBean>> {

    public final TaxiApp app;
    public final ResultCallback<ArrayList<FavoriteBean>> callback;

    public FavoriteTask(TaxiApp app) {
        this(app, null);
    }

    public FavoriteTask(TaxiApp app, ResultCallback<ArrayList<FavoriteBean>> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<FavoriteBean> doInBackground(String... params) {
        return fetch(app, params.length > 0 ? params[0] : null);
    }

    /** Blocking fetch of the member's favorites of {@code type} (all when null); null on failure. */
    public static ArrayList<FavoriteBean> fetch(TaxiApp app, String type) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("memid", app.regionInfo.memberId);
            json.put("classId", app.getString(R.string.appTypeNew));
            json.put("type", type != null ? type : "");
            request.url = "https://ap.placegps.example:40068/placeGpsAPI/api/project/favorite";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (request.statusCode == 200 && request.response != null) {
                JSONObject result = new JSONObject(request.response);
                JSONArray data = result.optJSONArray("data");
                return data != null ? FavoriteBean.initByJsonArray(data) : new ArrayList<FavoriteBean>();
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(ArrayList<FavoriteBean> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        } else if (result != null && app.regionInfo != null) {
            app.regionInfo.favorites = result;
        }
    }
}
