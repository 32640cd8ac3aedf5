package unnamed;

import java.util.Arrays;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the chat topics for one work id in the background and hands the result, or null on any
 * failure, to the callback.
 */
public final class MqttTopicTask extends BaseAsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<TopicResponse> callback;

    public final class TopicRequest {
        public final String clientId;
        public final String username;
        public final String workId;

        /**
         * Client id and username are read from the app's current region info at construction time,
         * not at send time.
         */
        public TopicRequest(String str) {
            this.workId = str;
            this.clientId = "user." + MqttTopicTask.this.app.regionInfo.phone;
            this.username = "" + MqttTopicTask.this.app.regionInfo.memberName;
        }
    }

    public final class TopicResponse {
        public ArrayList<String> publishTopics;
        public ArrayList<String> subscribeTopics;

        /**
         * A single "publish" or "subscribe" value is used only when the matching list is absent or
         * empty; a non-empty "pub_list" or "sub_list" replaces it. Either topic list stays null
         * when neither form is present.
         */
        public TopicResponse(JSONObject jSONObject) {
            if (jSONObject.has("publish")) {
                ArrayList<String> arrayList = new ArrayList<>();
                this.publishTopics = arrayList;
                arrayList.add(jSONObject.optString("publish"));
            }
            if (jSONObject.has("subscribe")) {
                ArrayList<String> arrayList2 = new ArrayList<>();
                this.subscribeTopics = arrayList2;
                arrayList2.add(jSONObject.optString("subscribe"));
            }
            JSONArray optJSONArray = jSONObject.optJSONArray("pub_list");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                this.publishTopics = new ArrayList<>();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    this.publishTopics.add(optJSONArray.optString(i));
                }
            }
            JSONArray optJSONArray2 = jSONObject.optJSONArray("sub_list");
            if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                this.subscribeTopics = new ArrayList<>();
                for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                    this.subscribeTopics.add(optJSONArray2.optString(i2));
                }
            }
        }
    }

    public MqttTopicTask(TaxiApp taxiApp, ResultCallback5<TopicResponse> resultCallback5) {
        this.app = taxiApp;
        this.callback = resultCallback5;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Only the first request is used; an empty array throws inside the try and yields null.
        TopicRequest[] topicRequestArr = Arrays.copyOf(objArr, objArr.length, TopicRequest[].class);
        TaxiApp taxiApp = this.app;
        try {
            TopicRequest topicRequest = topicRequestArr[0];
            HttpRequest httpRequest = new HttpRequest();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("phone", taxiApp.regionInfo.phone);
            jSONObject.put("work_id", topicRequest.workId);
            jSONObject.put("client_id", topicRequest.clientId);
            jSONObject.put("username", topicRequest.username);
            jSONObject.put("os_type", "android");
            jSONObject.put("source", taxiApp.getString(R.string.appTypeNew));
            httpRequest.url = "https://chat.example/ccapp/cgi/get.do/widMqttChatTopicGet";
            HashMap<String, String> hashMap = new HashMap<>(1);
            hashMap.put("json", jSONObject.toString());
            httpRequest.postForm(hashMap);
            // Any non-200 code, a status other than "OK", malformed JSON or a thrown error all
            // return null.
            if (httpRequest.statusCode == 200) {
                JSONObject jSONObject2 = new JSONObject(httpRequest.response);
                if (jSONObject2.optString("status").equals("OK")) {
                    taxiApp.getString(R.string.appTypeNew);
                    return new TopicResponse(jSONObject2);
                }
            }
        } catch (Exception unused) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        TopicResponse topicResponse = (TopicResponse) obj;
        super.onPostExecute(topicResponse);
        // Errors thrown by the callback are logged and swallowed so they never reach the UI
        // thread.
        try {
            this.callback.onResult(topicResponse);
        } catch (Exception unused) {
            CrashlyticsLogger.logDefault();
        }
    }
}
