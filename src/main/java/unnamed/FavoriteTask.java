package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the member's favorite places of one type ("home", "company" or "self"; all types when
 * none is given). The callback gets the list, or null when the fetch failed; without a callback
 * the places are stored on the phone (a name already stored keeps its place).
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
        ArrayList<FavoriteBean> result = fetch(app, params.length > 0 ? params[0] : null);
        // Storing happens only when there is no callback; with a callback, the caller decides what
        // to keep.
        if (callback == null && result != null && result.size() > 0) {
            // Storing runs on the background thread, before onPostExecute.
            FavoriteDao dao = new FavoriteDao(app);
            dao.open();
            for (FavoriteBean bean : result) {
                dao.insert(bean.getName(), bean.getAddress());
            }
            dao.close();
        }
        return result;
    }

    /** Blocking fetch of the member's favorites of {@code type} (all when null); null on failure. */
    public static ArrayList<FavoriteBean> fetch(TaxiApp app, String type) {
        HttpRequest request = new HttpRequest();
        try {
            JSONObject json = new JSONObject();
            json.put("memid", app.regionInfo.memberId);
            json.put("classId", app.getString(R.string.appTypeNew));
            // A null type is sent as "" instead of being omitted, so the key is always present.
            json.put("type", type != null ? type : "");
            JSONObject call = new JSONObject();
            call.put("sp_name", "placeGps_spGetFreqAddr");
            call.put("json", json.toString());
            // The whole call is URL-encoded as UTF-8 into a single GET query parameter.
            request.url = "https://ap.placegps.example:40068/placeGpsAPI/api/project/doact?json=" + URLEncoder.encode(call.toString(), "UTF-8");
            request.get();
            // Any status other than 200, or a missing body, falls through to null.
            if (request.statusCode == 200 && request.response != null) {
                JSONArray data = new JSONObject(request.response).optJSONArray("data");
                // A body without a "data" array counts as a failure and gives null, not an empty
                // list.
                return data != null ? FavoriteBean.initByJsonArray(data) : null;
            }
        } catch (Exception e) {
            // Only a default message is logged here; the URL and body are not.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }

    @Override
    public final void onPostExecute(ArrayList<FavoriteBean> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
