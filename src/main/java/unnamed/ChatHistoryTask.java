package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.item.ChatItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches a chat room's message history from the chat server; the callback receives the items, or
 * null when the request or the parsing fails.
 */
public final class ChatHistoryTask extends AsyncTask<ChatHistoryTask.Params, Void, ArrayList<ChatItem>> {
    public final TaxiApp app;
    public final ResultCallback5 callback;
    public String wid;

    public static final class Params {
        public final String wid;

        public Params(String wid) {
            this.wid = wid;
        }
    }

    public ChatHistoryTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<ChatItem> doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            wid = params[0].wid;
            JSONObject json = new JSONObject();
            json.put("wid", wid);
            // The server identifies this passenger as "user." plus the region phone, the same
            // client id the MQTT info request sends.
            json.put("client_id", StringUtils.concat("user.", app.regionInfo.phone));
            request.url = "https://mqtt.taxi-dispatch.example/ccMqtt/cgi.py36/get.do/chatHistoryGet?json=" + json;
            request.get();
            // A reply with no "history" array gives an empty list, not null. This keeps "no
            // messages" apart from a failed fetch.
            JSONArray list = new JSONObject(request.response).optJSONArray("history");
            ArrayList<ChatItem> items = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // getJSONObject throws on an entry that is not an object, so one bad entry
                    // makes the whole fetch return null.
                    items.add(new ChatItem(list.getJSONObject(i)));
                }
            }
            return items;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ArrayList<ChatItem> result) {
        // The callback may be null. Then the history is fetched and dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
