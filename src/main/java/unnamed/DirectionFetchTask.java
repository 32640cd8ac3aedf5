/*
 * Fetches route information for one fare id on a background thread and hands the parsed
 * DirectionBean to a callback on the UI thread. doInBackground sends the id inside a JSON query
 * parameter of a GET request, then reads route_api from the reply to pick a parser. onPostExecute
 * delivers the result, which is null when anything failed.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.bean.DirectionBean;

import org.json.JSONObject;

public final class DirectionFetchTask extends AsyncTask<String, Void, DirectionBean> {
    public final ResultCallback5<DirectionBean> callback;

    public DirectionFetchTask(ResultCallback5<DirectionBean> resultCallback5) {
        this.callback = resultCallback5;
    }

    @Override // android.os.AsyncTask
    public final DirectionBean doInBackground(String[] strArr) {
        HttpRequest httpRequest = new HttpRequest();
        try {
            // Only the first argument is read; an empty array throws here and ends in the null
            // path.
            String fareId = strArr[0];
            JSONObject request = new JSONObject();
            request.put("fareid", fareId);
            Uri.Builder builder = Uri.parse("https://estfare.fleet.example/estfare/cgi/get.do/getFareInfo").buildUpon();
            builder.appendQueryParameter("json", request.toString());
            httpRequest.url = builder.toString();
            httpRequest.get();
            JSONObject response = new JSONObject(httpRequest.response);
            String routeApi = response.getString("route_api");
            // For the literal "google", only the first element of route_api_response.routes is
            // parsed. Any other value hands the whole response to initByHereApi.
            if (routeApi.equals("google")) {
                return DirectionBean.initByGoogleApi(response.getJSONObject("route_api_response").getJSONArray("routes")
                        .getJSONObject(0));
            }
            return DirectionBean.initByHereApi(response);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(DirectionBean directionBean) {
        DirectionBean directionBean2 = directionBean;
        super.onPostExecute(directionBean2);
        ResultCallback5<DirectionBean> resultCallback5 = this.callback;
        // With no callback set, the result is dropped.
        if (resultCallback5 != null) {
            resultCallback5.onResult(directionBean2);
        }
    }
}
