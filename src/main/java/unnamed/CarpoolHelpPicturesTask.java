/*
 * Fetches carpool help pictures on a background thread. doInBackground sends a GET carrying the
 * AppId query parameter, then parses the "data" array of the response into TutorialGallery items
 * numbered by their position. onPostExecute hands that list, or null after any failure, to
 * callback on the main thread.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.data.TutorialGallery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CarpoolHelpPicturesTask extends AsyncTask<CarpoolHelpPicturesTask.PictureRequest, Void, ArrayList<TutorialGallery>> {

    /**
     * Must be set before the task runs; when it is null, the result is dropped.
     */
    public ResultCallback5 callback;

    public final class PictureRequest {
        public String appId;
    }

    @Override
    public final ArrayList<TutorialGallery> doInBackground(PictureRequest... params) {
        HttpRequest api = new HttpRequest();
        try {
            PictureRequest req = params[0];

            Uri.Builder ub = Uri.parse("https://api.service.example/api/v1/getcarpoolhelppicture").buildUpon();
            ub.appendQueryParameter("AppId", req.appId);
            api.url = ub.toString();
            api.get();
            JSONObject json = new JSONObject(api.response);
            JSONArray dataArray = json.getJSONArray("data");
            ArrayList<TutorialGallery> pics = new ArrayList<TutorialGallery>();
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject pic = dataArray.getJSONObject(i);
                    pics.add(new TutorialGallery(pic, i));
                }
            }
            return pics;
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("url", api.url, "response", api.response);
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<TutorialGallery> result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
