/*
 * Owns one MQTT client for chat, built from the startup MQTT info and connected with automatic
 * reconnect and a persistent session. All subscriptions go through subscribe, which queues topics
 * in pendingTopics while disconnected. Both the first connect success and every later
 * connectComplete drain that queue. Incoming messages reach onMessageArrived, which updates
 * ChatStorage and the chat button and draws on the open ChatActivity through its UI thread.
 * publish builds the outgoing JSON and refuses to send while disconnected, and connectPending
 * records failures so a later caller can retry startConnect.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.activity.ChatActivity;
import com.obtetec.gettaxi.chatting.item.ChatClientItem;
import com.obtetec.gettaxi.chatting.item.ChatItem;
import com.obtetec.gettaxi.chatting.item.ChatMsgButton;
import com.obtetec.gettaxi.chatting.item.ChatRxRingItem;
import com.obtetec.gettaxi.chatting.item.MqttInfoItem;

import info.mqtt.android.service.MqttAndroidClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;

/**
 * The process's one MQTT connection for the trip chat. The client is built from the MQTT info
 * that StartupTasks loaded (initClient); topics subscribed while it is not connected are
 * subscribed once the connection is up.
 */
public final class ChatMqttManager {

    /**
     * Created on the first getInstance call. Because the method is synchronized, two threads
     * cannot build two managers.
     */
    private static ChatMqttManager instance;

    /**
     * Null until initClient succeeds, and null again after a failed build. Users of the client
     * reach it only after a null check in isClientConnected or startConnect.
     */
    public MqttAndroidClient client;
    /** The chat room on screen, if any; weak so the manager doesn't keep a closed screen alive. */
    public WeakReference<ChatActivity> activityRef;
    /** True while a connect attempt failed or was lost, so refreshChat retries it. */
    public boolean connectPending;
    /**
     * Insertion-ordered and free of duplicates, so a topic requested twice while offline is
     * subscribed once, in the order it was first requested.
     */
    private final LinkedHashSet<String> pendingTopics = new LinkedHashSet<>();

    public static synchronized ChatMqttManager getInstance() {
        if (instance == null) {
            instance = new ChatMqttManager();
        }
        return instance;
    }

    /** Builds the client from the loaded MQTT info and connects; without that info it does nothing. */
    public synchronized void initClient() {
        // The info is read on every call, so a call made before StartupTasks has loaded it does
        // nothing and can be repeated later.
        MqttInfoItem info = StartupTasks.getInstance().mqttInfo;
        if (info == null) {
            return;
        }
        String uri = info.get_mode() == MqttInfoItem.MODE_NON_ENCRYPTION
                ? "tcp://" + info.get_host() + ":" + info.get_port()
                : "ssl://" + info.get_ssl_host() + ":" + info.get_ssl_port();
        try {
            // If building fails, client stays null. startConnect then returns at once, subscribe
            // queues topics and publish returns false.
            client = new MqttAndroidClient(TaxiApp.appContext, uri, info.get_client_id());
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            client = null;
            return;
        }
        // The callback is set before startConnect, so events from the very first connection reach
        // these handlers.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // This also runs after automatic reconnects, so topics queued while offline are
                // subscribed on each reconnect.
                subscribePending();
            }

            @Override
            public void connectionLost(Throwable cause) {
                // This only flags the loss. The automatic reconnect enabled in startConnect may
                // still restore the link by itself.
                connectPending = true;
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The payload bytes are decoded as UTF-8, the same charset publish uses to encode
                // them.
                onMessageArrived(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        startConnect();
    }

    /**
     * Handles one incoming MQTT message. On a chat topic ("chat/<room>/<receiver>/<sender>") the
     * message is stored in its room and shown when that room is on screen, which also sends its
     * read receipt. Any other topic is the command topic: a "msg_read" receipt marks the named
     * message read, and a ring (one with a "work_id") joins that room.
     */
    public void onMessageArrived(String topic, String payload) {
        try {
            // A payload that is not JSON throws here and is only logged by the catch below.
            JSONObject json = new JSONObject(payload);
            if (topic.startsWith("chat/")) {
                // For example, "chat/r42/u1/u2" gives room "r42". Only parts[1] is used, so the
                // receiver and sender segments are not checked.
                String[] parts = topic.split("/");
                // "chat/" splits to a single element because split drops trailing empty strings,
                // so this check prevents an index error.
                if (parts.length < 2) {
                    return;
                }
                final String roomId = parts[1];
                final ChatItem item = new ChatItem(json);
                item.setMine(false);
                // A read receipt on a chat topic updates the stored count and stops here, so it is
                // neither appended nor displayed.
                if ("msg_read".equals(item.getCmd())) {
                    ChatStorage.updateCmd(item.getReadCount(), roomId, item.getMsgId(), item.getCmd());
                    return;
                }
                ChatStorage.appendChatItem(roomId, item);
                TaxiApp app = (TaxiApp) TaxiApp.appContext;
                String text = item.getTextMsg();
                // A message without text gets the picture placeholder string as its room preview,
                // matching the image branch below.
                ChatStorage.updateMessage(roomId, text != null ? text : app.getString(R.string.chatting_pass_picture));
                final ChatActivity activity = activityRef != null ? activityRef.get() : null;
                // The room counts as on screen only when a live, unfinished activity exists and
                // the static chatRoomId matches this room.
                boolean onScreen = activity != null && !activity.isFinishing() && roomId.equals(ChatActivity.chatRoomId);
                ChatStorage.markRead(roomId, onScreen);
                if (text != null) {
                    ChatMsgButton.getInstance().updateChatMsgText(text, roomId);
                }
                if (onScreen) {
                    // The display calls touch views, so they are posted to the activity's UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The sender counts as an admin when its client id contains "admin"
                            // anywhere, e.g. "shop_admin_1".
                            boolean isAdmin = item.getClientId() != null && item.getClientId().contains("admin");
                            if (item.getTextMsg() != null) {
                                activity.displayText(item.getMsgId(), item.getTextMsg(), item.getTranslateTexMsg(),
                                        DateUtil.parse(item.getTimeStamp()), false, false, item.getCmd(),
                                        item.getClientId(), isAdmin, item.getReadCount());
                            } else {
                                activity.displayImage(item.getMsgId(), item.getFileMsg(),
                                        DateUtil.parse(item.getTimeStamp()), false, false, item.getTranslateTexMsg(),
                                        item.getCmd(), isAdmin, item.getReadCount());
                            }
                        }
                    });
                }
                return;
            }
            // A receipt on the command topic carries the chat topic in its body. Its second
            // segment is the room, as with chat topics.
            if ("msg_read".equals(json.optString("cmd"))) {
                String[] parts = json.optString("topic").split("/");
                if (parts.length > 1) {
                    ChatStorage.updateCmd(json.optInt("read_count"), parts[1], json.optString("msg_id"), "msg_read");
                }
            } else if (json.has("work_id")) {
                StartupTasks.getInstance().subscribeRoom(new ChatRxRingItem(json.optString("work_id"),
                        json.optString("client_id"), json.optString("dt"), json.optInt("tm")));
            }
        } catch (Exception e) {
            // Any exception, including bad JSON, is logged and the message is dropped; nothing
            // retries it.
            CrashlyticsLogger.logDefault();
        }
    }

    /**
     * Builds fresh options on every call, so changed credentials in mqttInfo apply to the next
     * attempt.
     */
    public synchronized void startConnect() {
        if (client == null) {
            return;
        }
        MqttInfoItem info = StartupTasks.getInstance().mqttInfo;
        MqttConnectOptions options = new MqttConnectOptions();
        // Under MQTT, automatic reconnect combined with a session that is not clean lets the
        // broker keep subscriptions and QoS 1 messages across short drops.
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        if (info != null) {
            if (info.get_username() != null) {
                options.setUserName(info.get_username());
            }
            if (info.get_password() != null) {
                options.setPassword(info.get_password().toCharArray());
            }
        }
        // Cleared before connecting; onFailure or an exception from connect sets it again.
        connectPending = false;
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    // Drains the topics that were queued before the connection existed.
                    subscribePending();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable exception) {
                    connectPending = true;
                }
            });
        } catch (Exception e) {
            connectPending = true;
        }
    }

    public boolean isClientConnected() {
        return client != null && client.isConnected();
    }

    public boolean isConnected() {
        return isClientConnected();
    }

    public synchronized void subscribe(String topic) {
        // Null or empty topics are ignored. Subscriptions use QoS 1, the same level publish sends
        // at.
        if (topic == null || topic.length() == 0) {
            return;
        }
        if (!isClientConnected()) {
            pendingTopics.add(topic);
            return;
        }
        try {
            client.subscribe(topic, 1);
        } catch (Exception e) {
            // A subscribe that throws is queued again and retried on the next connect.
            pendingTopics.add(topic);
        }
    }

    private synchronized void subscribePending() {
        // The queue is copied and cleared before resubscribing because subscribe may add topics
        // back while this loop runs. The lock is reentrant, so those nested synchronized calls do
        // not block.
        String[] topics = pendingTopics.toArray(new String[0]);
        pendingTopics.clear();
        for (String topic : topics) {
            subscribe(topic);
        }
    }

    /**
     * Sends one chat message in the form ChatItem(JSONObject) reads: a picture message carries
     * the file name, any other the text. Without an item, sends the receipt ack for a message
     * received.
     */
    public boolean publish(String topic, ChatItem item, ChatClientItem ack, boolean hasImg) {
        // Messages are not queued while offline; the caller gets false and must resend.
        if (!isClientConnected()) {
            return false;
        }
        try {
            if (item == null) {
                if (ack == null) {
                    return false;
                }
                // A receipt has flat fields only and no chat object.
                JSONObject json = new JSONObject();
                json.put("topic", ack.getTopic());
                json.put("msg_id", ack.getMsgId());
                json.put("time_stamp", ack.getTimeStamp());
                json.put("from_client_id", ack.getFromClientId());
                json.put("client_id", ack.getClientId());
                json.put("cmd", ack.getCmd());
                MqttMessage message = new MqttMessage(json.toString().getBytes(StandardCharsets.UTF_8));
                message.setQos(1);
                client.publish(topic, message);
                return true;
            }
            JSONObject chat = new JSONObject();
            // A null text forces the file form even when hasImg is false. For example, a null text
            // with file "a.jpg" gives {"file":"a.jpg"}.
            if (hasImg || item.getTextMsg() == null) {
                chat.put("file", item.getFileMsg());
            } else {
                chat.put("text", item.getTextMsg());
            }
            JSONObject json = new JSONObject();
            json.put("client_id", item.getClientId());
            json.put("chat", chat);
            json.put("time_stamp", item.getTimeStamp());
            json.put("msg_id", item.getMsgId());
            json.put("cmd", item.getCmd());
            MqttMessage message = new MqttMessage(json.toString().getBytes(StandardCharsets.UTF_8));
            message.setQos(1);
            // The client's publish is asynchronous, so true means the message was handed to the
            // client, not that it was delivered.
            client.publish(topic, message);
            return true;
        } catch (Exception e) {
            // Any JSON or client exception is logged and reported as false.
            CrashlyticsLogger.logDefault();
            return false;
        }
    }
}
