package unnamed;

import android.os.AsyncTask;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.item.MqttInfoItem;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Fetches the chat (MQTT) connection info for this passenger; the callback receives the parsed
 * info, or null when the request or the parsing fails.
 */
public final class ChatInfoLoadTask extends AsyncTask<String, Void, MqttInfoItem> {
    public final ResultCallback5 callback;

    public ChatInfoLoadTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public final MqttInfoItem doInBackground(String... params) {
        HttpRequest request = new HttpRequest();
        try {
            TaxiApp app = (TaxiApp) TaxiApp.appContext;
            JSONObject json = new JSONObject();
            // Same client id as the history request: "user." plus the region phone.
            json.put("client_id", StringUtils.concat("user.", app.regionInfo.phone));
            json.put("os_type", "android");
            request.url = "https://mqtt.taxi-dispatch.example/ccMqtt/cgi.py36/get.do/mqttInfoGet?json=" + json;
            request.get();
            // Field names come from the @NameAlias annotations of MqttInfoItem.
            Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    NameAlias alias = field.getAnnotation(NameAlias.class);
                    return alias != null ? alias.value() : field.getName();
                }
            }).create();
            // Gson fills MqttInfoItem using the alias names above, so server keys that differ from
            // field names still map.
            return gson.fromJson(request.response, MqttInfoItem.class);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(MqttInfoItem result) {
        // Runs on the UI thread. A null callback is allowed, and ChatLoadTask calls doInBackground
        // directly with one.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
