/*
 * Asks a server for the chat topics tied to a work id and hands them to a callback. doInBackground
 * builds a JSON request from the app's region info and a TopicRequest, posts it as the form field
 * json, and parses a reply with status OK into a TopicResponse. Any failure, including a non-200
 * status, another reply status, or an exception, gives null instead. onPostExecute passes that
 * result to the callback and sends any exception the callback throws to
 * CrashlyticsLogger.logDefault() rather than letting it escape.
 */
package unnamed;

import java.util.Arrays;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MqttTopicTask extends BaseAsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<TopicResponse> callback;

    /**
     * Request fields derived from the app state at construction time, so they reflect the phone
     * and member name current when the request is made.
     */
    public final class TopicRequest {
        public final String clientId;
        public final String username;
        public final String workId;

        public TopicRequest(String workId) {
            this.workId = workId;
            this.clientId = "user." + MqttTopicTask.this.app.regionInfo.phone;
            // String concatenation turns a null memberName into the text null rather than failing.
            this.username = "" + MqttTopicTask.this.app.regionInfo.memberName;
        }
    }

    /**
     * Either list stays null when the reply has no matching key.
     */
    public final class TopicResponse {
        public ArrayList<String> publishTopics;
        public ArrayList<String> subscribeTopics;

        /**
         * Single publish or subscribe strings give a one-element list; a non-empty pub_list or
         * sub_list array then replaces it. For example, publish a with pub_list [b, c] gives
         * publishTopics [b, c].
         */
        public TopicResponse(JSONObject json) {
            if (json.has("publish")) {
                ArrayList<String> topics = new ArrayList<>();
                this.publishTopics = topics;
                topics.add(json.optString("publish"));
            }
            if (json.has("subscribe")) {
                ArrayList<String> topics = new ArrayList<>();
                this.subscribeTopics = topics;
                topics.add(json.optString("subscribe"));
            }
            JSONArray pubList = json.optJSONArray("pub_list");
            if (pubList != null && pubList.length() > 0) {
                this.publishTopics = new ArrayList<>();
                for (int i = 0; i < pubList.length(); i++) {
                    this.publishTopics.add(pubList.optString(i));
                }
            }
            JSONArray subList = json.optJSONArray("sub_list");
            if (subList != null && subList.length() > 0) {
                this.subscribeTopics = new ArrayList<>();
                for (int i = 0; i < subList.length(); i++) {
                    this.subscribeTopics.add(subList.optString(i));
                }
            }
        }
    }

    public MqttTopicTask(TaxiApp taxiApp, ResultCallback5<TopicResponse> resultCallback5) {
        this.app = taxiApp;
        this.callback = resultCallback5;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Copying to TopicRequest[] happens outside the try, so a parameter of another type throws
        // here rather than yielding null.
        TopicRequest[] topicRequestArr = Arrays.copyOf(params, params.length, TopicRequest[].class);
        TaxiApp app = this.app;
        try {
            // Only the first request is used; an empty array throws inside the try and ends in
            // null.
            TopicRequest topicRequest = topicRequestArr[0];
            HttpRequest httpRequest = new HttpRequest();
            JSONObject request = new JSONObject();
            request.put("phone", app.regionInfo.phone);
            request.put("work_id", topicRequest.workId);
            request.put("client_id", topicRequest.clientId);
            request.put("username", topicRequest.username);
            request.put("os_type", "android");
            request.put("source", app.getString(R.string.appTypeNew));
            httpRequest.url = "https://chat.example/ccapp/cgi/get.do/widMqttChatTopicGet";
            HashMap<String, String> form = new HashMap<>(1);
            form.put("json", request.toString());
            httpRequest.postForm(form);
            // Both the HTTP status 200 and a reply status of OK are needed for a result.
            if (httpRequest.statusCode == 200) {
                JSONObject reply = new JSONObject(httpRequest.response);
                if (reply.optString("status").equals("OK")) {
                    app.getString(R.string.appTypeNew);
                    return new TopicResponse(reply);
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        TopicResponse topicResponse = (TopicResponse) result;
        super.onPostExecute(topicResponse);
        try {
            this.callback.onResult(topicResponse);
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
        }
    }
}
