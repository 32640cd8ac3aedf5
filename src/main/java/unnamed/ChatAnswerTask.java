/*
 * Fetches a chat answer in the background with a single GET request. Its query carries a JSON
 * object holding the work id, the client id formed as "user." plus the app's stored phone, and the
 * sending client id. doInBackground parses the reply as a JSON object and returns it as a string,
 * or returns null after logging through CrashlyticsLogger when any step throws. onPostExecute then
 * hands a new TaskEvent to the callback.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatAnswerTask extends AsyncTask {
    public final String fromClientId;
    public final String workId;
    public final ResultCallback5<TaskEvent> callback;

    public ChatAnswerTask(String workId, String fromClientId, ResultCallback5 cb) throws JSONException {
        this.fromClientId = fromClientId;
        this.workId = workId;
        this.callback = cb;
    }

    /**
     * Runs on the background thread from doInBackground. Any failure, including JSONException from
     * put, is rethrown unchecked through sneakyThrow rather than being wrapped.
     */
    public final JSONObject buildRequestJson() {
        try {
            String userId = StringUtils.concat("user.", ((TaxiApp) TaxiApp.appContext).regionInfo.phone);
            JSONObject json = new JSONObject();
            json.put("work_id", this.workId);
            json.put("client_id", userId);
            json.put("from_client_id", this.fromClientId);
            return json;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        String[] strings = Arrays.copyOf(params, params.length, String[].class);
        HttpRequest request = new HttpRequest();
        try {
            String url = "https://mqtt.taxi-dispatch.example/ccMqtt/cgi.py36/get.do/widChatAnswer?json=" + buildRequestJson().toString();
            request.url = url;
            request.get();
            // Parsing checks that the response body is a JSON object; a non-JSON body throws here
            // and ends in the null return.
            JSONObject json = new JSONObject(request.response);
            return json.toString();
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // The callback receives a freshly built TaskEvent whether the background result was a
        // string or null.
        TaskEvent event = new TaskEvent();
        this.callback.onResult(event);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates as is; the return type only lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
