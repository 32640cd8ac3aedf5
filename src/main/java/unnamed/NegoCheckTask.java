/*
 * Background task that fetches a sequence number for one id with an HTTP GET. It hands that
 * number, or null, to the callback on the main thread.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONObject;

public final class NegoCheckTask extends AsyncTask<NegoCheckTask.NegoRequest, Void, Integer> {

    public final ResultCallback5<Integer> callback;

    public NegoCheckTask(ResultCallback5<Integer> callback){
        this.callback = callback;
    }

    @Override
    public final Integer doInBackground(NegoRequest... params){

        HttpRequest request = new HttpRequest();
        try {

            // Only the first request in params is used; its ppid fills the path placeholder.
            String url = "https://feservice.ridego.example/api/pp/v1/PpNegoCheck/{ppid}".replace("{ppid}", params[0].ppid);
            request.url = Uri.parse(url).buildUpon().toString();
            request.get();

            // The body is parsed before the status code is checked, so a non-JSON reply with any
            // code ends in the catch and yields null.
            JSONObject json = new JSONObject(request.response);
            if(request.statusCode == 200) {
                String status = json.optString("status");
                // The status must equal "Ok" exactly. optInt gives 0 when negoSn is absent, so a
                // reply that omits it still returns 0.
                if(status.equals("Ok") && json.optInt("negoSn") > -1) {
                    return Integer.valueOf(json.optInt("negoSn"));
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    @Override
    public final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static final class NegoRequest {

        public final String ppid;

        public NegoRequest(String ppid){
            this.ppid = ppid;
        }
    }
}
