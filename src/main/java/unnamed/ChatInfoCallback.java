package unnamed;

import com.obtetec.gettaxi.chatting.item.MqttInfoItem;

/**
 * Keeps the fetched chat connection info when the server answered OK with at least one topic.
 */
public final class ChatInfoCallback implements ResultCallback5 {

    @Override
    public final void onResult(Object result) {
        MqttInfoItem info = (MqttInfoItem) result;
        // A failed fetch (null), a non-OK status or an empty topic list keeps whatever info was
        // held before.
        if (info != null && "OK".equals(info.get_status()) && info.get_topic_list() != null
                && info.get_topic_list().size() > 0) {
            StartupTasks.getInstance().mqttInfo = info;
        }
    }
}
