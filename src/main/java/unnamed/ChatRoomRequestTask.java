package unnamed;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Asks the chat server to open the chat room of a work for a client; the callback gets the
 * {@link ChatRoomResult}, or null on failure.
 */
public final class ChatRoomRequestTask extends AsyncTask<ChatRoomRequestTask.Params, Void, ChatRoomResult> {
    public ResultCallback5 callback;

    public static final class Params {
        public String clientId;
        public String roomId;
    }

    @Override
    public final ChatRoomResult doInBackground(Params... params) {
        HttpRequest request = new HttpRequest();
        try {
            // Only the first Params is read.
            Params p = params[0];
            JSONObject json = new JSONObject();
            json.put("work_id", p.roomId);
            json.put("client_id", p.clientId);
            // Sent as a GET, with the JSON URL-encoded into the json query parameter.
            request.url = "https://mqtt.taxi-dispatch.example/ccMqtt/cgi.py36/get.do/chatRoomRequest?json="
                    + URLEncoder.encode(json.toString(), "UTF-8");
            request.get();
            // Any status but 200, or no body, counts as failure and gives null.
            if (request.statusCode != 200 || request.response == null) {
                return null;
            }
            return new ChatRoomResult(new JSONObject(request.response));
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(ChatRoomResult result) {
        // With no callback set, the result is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
