package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

/**
 * Stands in for the driver chat's servers: the MQTT broker (moquette, run in this process on the
 * stand-in's address), the chat server's calls (mqttInfoGet, chatRoomRequest, widChatAnswer,
 * widMqttChatTopicGet), the picture upload and the canned messages. A work's room is
 * "chat/{work id}/{receiver}/{sender}": the rider ("user." and the phone) publishes to the driver
 * ("mid." and the driver's mid) and reads what the driver sends to it. The driver is a party that
 * no code here can be: a run's own POST /__stub/chat/driver publishes the driver's message, and
 * GET /__stub/chat lists what the rider published on a work's room.
 */
final class ChatService {
    static final int BROKER_PORT = 1883;
    /** The client id that the stand-in's own messages are published under. */
    static final String DRIVER_CLIENT = "stand-in-driver";
    static final String ADMIN = "agent.chat_room_admin";
    /** The canned messages that a rider may send with one tap. */
    private static final List<String> CANNED = Arrays.asList("我在路口等你", "請稍等我一下", "我已經到了");

    private final Consumer<String> log;
    private final TripService trips;
    private final Server broker = new Server();
    /** Every message published on the broker, oldest first: topic, client_id and the message. */
    private final List<Map<String, Object>> published = Collections.synchronizedList(new ArrayList<>());
    /** Per work id, the rider's client id that asked for its room's topics. */
    private final Map<String, String> riders = new LinkedHashMap<>();
    /** Per work id, the clients whose chat the rider answered (widChatAnswer). */
    private final Map<String, List<String>> answered = new LinkedHashMap<>();
    private Path uploads;
    private long lastMessageId;

    ChatService(Consumer<String> log, TripService trips) {
        this.log = log;
        this.trips = trips;
    }

    /** Starts the broker on host, and keeps uploaded pictures in dir's uploads folder. */
    void listen(String host, Path dir) throws IOException {
        uploads = Files.createDirectories(dir.resolve("uploads"));
        Properties config = new Properties();
        config.setProperty("host", host);
        config.setProperty("port", String.valueOf(BROKER_PORT));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker.startServer(new MemoryConfig(config), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stand-in";
            }

            @Override
            public void onPublish(InterceptPublishMessage message) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("topic", message.getTopicName());
                entry.put("client_id", message.getClientID());
                String payload = message.getPayload().toString(StandardCharsets.UTF_8);
                Object json = StubServer.Json.object(payload);
                entry.put("message", ((Map<?, ?>) json).isEmpty() ? payload : json);
                published.add(entry);
                log.accept("mqtt " + message.getClientID() + " -> " + message.getTopicName() + ": " + payload);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                log.accept("mqtt error: " + error);
            }
        }));
    }

    /**
     * mqttInfoGet: query field json with client_id; where the rider's MQTT client connects (the
     * broker here, by the host name that the app asked) and its command topic.
     */
    StubServer.Reply mqttInfo(StubServer.Call call) {
        String client = StubServer.Json.string(StubServer.Json.object(call.params.get("json")), "client_id");
        if (client.isEmpty()) {
            return reply(200, failure("缺少 client_id"));
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("subscribe", "cmd/" + client);
        topic.put("sub_qos", 1);
        Map<String, Object> answer = ok();
        answer.put("client_id", client);
        answer.put("host", call.host);
        answer.put("port", BROKER_PORT);
        answer.put("mode", 0);
        answer.put("topic_list", Collections.singletonList(topic));
        answer.put("msg", "");
        return reply(200, answer);
    }

    /**
     * widMqttChatTopicGet: form field json with work_id, client_id (and phone, username...); the
     * room's topics once a driver has taken the work.
     */
    synchronized StubServer.Reply topics(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String wid = StubServer.Json.string(request, "work_id");
        String rider = StubServer.Json.string(request, "client_id");
        TripService.Trip trip = trips.trip(wid);
        if (trip == null || rider.isEmpty()) {
            return reply(200, failure("查無此任務"));
        }
        if (trip.driver == null) {
            return reply(200, failure("尚未派車"));
        }
        riders.put(wid, rider);
        String driver = "mid." + trip.driver[0];
        String room = "chat/" + wid + "/";
        Map<String, Object> answer = ok();
        answer.put("pub_list", Arrays.asList(room + driver + "/" + rider, room + ADMIN + "/" + rider));
        answer.put("sub_list", Arrays.asList(room + rider + "/" + driver, room + rider + "/" + ADMIN));
        return reply(200, answer);
    }

    /** chatRoomRequest: query field json with work_id, client_id; the room's name, the driver's. */
    StubServer.Reply roomRequest(StubServer.Call call) {
        TripService.Trip trip = trips.trip(StubServer.Json.string(StubServer.Json.object(call.params.get("json")), "work_id"));
        if (trip == null || trip.driver == null) {
            return reply(200, failure("查無聊天室"));
        }
        Map<String, Object> answer = ok();
        answer.put("username", trip.driver[1]);
        return reply(200, answer);
    }

    /** widChatAnswer: query field json with work_id, client_id, from_client_id; the rider takes that client's chat. */
    synchronized StubServer.Reply answer(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String wid = StubServer.Json.string(request, "work_id");
        String from = StubServer.Json.string(request, "from_client_id");
        if (trips.trip(wid) == null || from.isEmpty()) {
            return reply(200, failure("查無此任務"));
        }
        answered.computeIfAbsent(wid, key -> new ArrayList<>()).add(from);
        return reply(200, ok());
    }

    /** getdrivercannedmessage: query field AppType; the canned messages, with cannedId, cannedName and cannedUse. */
    StubServer.Reply cannedMessages(StubServer.Call call) {
        if (field(call, "AppType").isEmpty()) {
            return reply(200, failure("缺少 AppType"));
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < CANNED.size(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cannedId", String.valueOf(i + 1));
            item.put("cannedName", CANNED.get(i));
            item.put("cannedUse", "1");
            list.add(item);
        }
        Map<String, Object> answer = ok();
        answer.put("dataList", list);
        return reply(200, answer);
    }

    /**
     * The picture upload: a multipart POST with the parts file (the picture), id and folder. The
     * file is kept in the uploads folder; the answer gives its URL and a message id.
     */
    synchronized StubServer.Reply upload(StubServer.Call call) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String fileName = multipart(call.bytes, parts);
        byte[] file = parts.get("file");
        if (file == null || file.length == 0 || fileName == null) {
            return reply(400, failure("缺少檔案"));
        }
        String folder = parts.containsKey("folder") ? new String(parts.get("folder"), StandardCharsets.UTF_8) : "image";
        String id = nextMessageId();
        String stored = id + "-" + Path.of(fileName).getFileName();
        Files.write(uploads.resolve(stored), file);
        log.accept("upload " + stored + " (" + file.length + " bytes)");
        Map<String, Object> answer = ok();
        answer.put("url", "https://images.example/" + folder + "/" + stored);
        answer.put("msg_id", id);
        return reply(200, answer);
    }

    /**
     * POST /__stub/chat/driver?wid=&text=: the driver of the work sends text on its room, in the
     * form that the rider's app reads (client_id, chat.text, time_stamp, msg_id, cmd).
     */
    synchronized StubServer.Reply driverSays(StubServer.Call call) {
        String wid = field(call, "wid");
        String text = field(call, "text");
        TripService.Trip trip = trips.trip(wid);
        if (trip == null || trip.driver == null) {
            return reply(404, failure("no work with a driver: " + wid));
        }
        if (text.isEmpty()) {
            return reply(400, failure("no text"));
        }
        String driver = "mid." + trip.driver[0];
        String topic = "chat/" + wid + "/" + riders.getOrDefault(wid, "user." + trip.phone) + "/" + driver;
        String id = nextMessageId();
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("text", text);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("client_id", driver);
        message.put("chat", chat);
        message.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        message.put("msg_id", id);
        message.put("cmd", "msg_deliver");
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.copiedBuffer(StubServer.Json.write(message), StandardCharsets.UTF_8)).build(), DRIVER_CLIENT);
        Map<String, Object> answer = ok();
        answer.put("topic", topic);
        answer.put("msg_id", id);
        return reply(200, answer);
    }

    /** GET /__stub/chat?wid=: what the rider published on the work's room, and whose chats it answered. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        String wid = field(call, "wid");
        List<Object> messages = new ArrayList<>();
        synchronized (published) {
            for (Map<String, Object> entry : published) {
                if (String.valueOf(entry.get("topic")).startsWith("chat/" + wid + "/")
                        && !DRIVER_CLIENT.equals(entry.get("client_id"))) {
                    messages.add(entry);
                }
            }
        }
        Map<String, Object> answer = ok();
        answer.put("messages", messages);
        answer.put("answered", answered.getOrDefault(wid, Collections.emptyList()));
        return reply(200, answer);
    }

    /** Message ids are epoch seconds, one more than the last where two fall in one second. */
    private String nextMessageId() {
        lastMessageId = Math.max(System.currentTimeMillis() / 1000, lastMessageId + 1);
        return String.valueOf(lastMessageId);
    }

    /**
     * Splits a multipart/form-data body (its boundary is its first line) into parts by name, and
     * gives the file name of the part that has one.
     */
    static String multipart(byte[] body, Map<String, byte[]> parts) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        String boundary = "\r\n" + text.substring(0, lineEnd);
        String fileName = null;
        int at = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf(boundary, at);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return fileName;
            }
            String headers = text.substring(at, headersEnd);
            String name = attribute(headers, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next));
                String file = attribute(headers, "filename");
                if (file != null) {
                    fileName = file;
                }
            }
            at = next + boundary.length() + 2;
        }
    }

    /** The quoted value of a Content-Disposition attribute, e.g. name="file". */
    private static String attribute(String headers, String name) {
        int at = headers.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 4;
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }
}
