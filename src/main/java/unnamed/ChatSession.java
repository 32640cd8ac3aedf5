package unnamed;

import com.obtetec.gettaxi.chatting.item.MqttInfoItem;

/** The chat state of this app session, as seen by the trip screens. */
public final class ChatSession {
    private static ChatSession instance;

    /**
     * Synchronized so threads calling at once still get a single shared instance.
     */
    public static synchronized ChatSession getInstance() {
        if (instance == null) {
            instance = new ChatSession();
        }
        return instance;
    }

    /** True once the MQTT info with a non-empty topic list has been loaded. */
    public boolean isTopicListLoaded() {
        MqttInfoItem info = StartupTasks.getInstance().mqttInfo;
        // No info, a null list and an empty list all count as not loaded.
        return info != null && info.get_topic_list() != null && !info.get_topic_list().isEmpty();
    }
}
