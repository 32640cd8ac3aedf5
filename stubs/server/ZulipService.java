package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the Zulip chat server of the rental's chat rooms: its messages API (GET
 * /api/v1/messages with a narrow, an anchor and the counts before and after it; POST a stream
 * message), signed in with HTTP basic auth of an account's email and API key, in Zulip's answer
 * form ({"result": "success", ...} or "error" with msg). Accounts and rooms (a stream and topic)
 * are made by the rental stand-in; messages are kept as posted, their content as HTML paragraphs.
 * The support agent is the party that no code here is: POST /__stub/zulip/reply?content=...
 * makes it answer in the topic of the newest message that a user sent.
 */
final class ZulipService {
    static final String AGENT = "support@rental-service.example";

    private final Consumer<String> log;
    /** API keys by account email, stream ids by name, and the messages in the order posted. */
    private final Map<String, String> keys = new HashMap<>();
    private final Map<String, Integer> streams = new LinkedHashMap<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();

    ZulipService(Consumer<String> log) {
        this.log = log;
    }

    /** The API key of the account, made on first use. */
    synchronized String account(String email) {
        return keys.computeIfAbsent(email, e -> UUID.randomUUID().toString());
    }

    /** The id of the stream, made on first use. */
    synchronized int stream(String name) {
        return streams.computeIfAbsent(name, n -> streams.size() + 1);
    }

    /** api/v1/messages: GET the messages of a narrow around an anchor; POST a stream message. */
    synchronized StubServer.Reply messages(StubServer.Call call) {
        String sender = signedIn(call);
        if (sender == null) {
            return error(401, "Invalid API key");
        }
        if ("POST".equals(call.method)) {
            String stream = streamName(StubServer.field(call, "to"));
            String topic = StubServer.field(call, "topic");
            String content = StubServer.field(call, "content");
            if (!"stream".equals(StubServer.field(call, "type")) || stream == null || topic.isEmpty() || content.isEmpty()) {
                return error(400, "a stream message needs to, topic and content");
            }
            Map<String, Object> answer = success();
            answer.put("id", post(sender, stream, topic, content).get("id"));
            return StubServer.reply(200, answer);
        }
        List<Map<String, Object>> selected = new ArrayList<>();
        int from;
        int to;
        try {
            for (Map<String, Object> message : messages) {
                if (matches(message, StubServer.Json.parse(StubServer.field(call, "narrow")))) {
                    selected.add(message);
                }
            }
            String anchor = StubServer.field(call, "anchor");
            int at = selected.size() - 1;
            if ("oldest".equals(anchor)) {
                at = 0;
            } else if (!"newest".equals(anchor)) {
                long id = Long.parseLong(anchor);
                at = -1;
                while (at + 1 < selected.size() && (long) selected.get(at + 1).get("id") <= id) {
                    at++;
                }
            }
            from = Math.max(0, at - Integer.parseInt(StubServer.field(call, "num_before")));
            to = Math.min(selected.size() - 1, at + Integer.parseInt(StubServer.field(call, "num_after")));
        } catch (IllegalArgumentException | ClassCastException e) {
            return error(400, "a narrow (a list of operators), an anchor and num_before and num_after are needed");
        }
        // Unlike Zulip, the answer carries no found_anchor, found_oldest or found_newest flags.
        Map<String, Object> answer = success();
        answer.put("messages", new ArrayList<>(selected.subList(Math.min(from, to + 1), to + 1)));
        return StubServer.reply(200, answer);
    }

    /** __stub/zulip/reply: content; the agent answers in the topic that a user wrote in last. */
    synchronized StubServer.Reply reply(StubServer.Call call) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> asked = messages.get(i);
            if (!AGENT.equals(asked.get("sender_email"))) {
                Map<String, Object> answer = success();
                answer.put("id", post(AGENT, (String) asked.get("display_recipient"), (String) asked.get("subject"),
                        StubServer.field(call, "content")).get("id"));
                return StubServer.reply(200, answer);
            }
        }
        return error(404, "no one has written yet");
    }

    private Map<String, Object> post(String sender, String stream, String topic, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", (long) messages.size() + 1);
        message.put("sender_email", sender);
        message.put("type", "stream");
        message.put("stream_id", (long) stream(stream));
        message.put("display_recipient", stream);
        message.put("subject", topic);
        message.put("timestamp", System.currentTimeMillis() / 1000);
        // Content is escaped and wrapped as one paragraph, not rendered from Markdown as Zulip
        // does.
        message.put("content", "<p>" + content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>");
        messages.add(message);
        log.accept("zulip message " + message.get("id") + " from " + sender + " in " + stream + " > " + topic);
        return message;
    }

    /** The stream that a POST's "to" names by id or by name; null when there is none. */
    private String streamName(String to) {
        for (Map.Entry<String, Integer> stream : streams.entrySet()) {
            if (stream.getKey().equals(to) || String.valueOf(stream.getValue()).equals(to)) {
                return stream.getKey();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> message, Object narrow) {
        // Only stream and topic narrows are matched here; any other operator gives 400, while
        // Zulip also accepts operators such as sender and search.
        for (Object term : (List<Object>) narrow) {
            Map<String, Object> operator = (Map<String, Object>) term;
            String operand = StubServer.Json.string(operator, "operand");
            switch (StubServer.Json.string(operator, "operator")) {
                case "stream":
                    if (!operand.equals(message.get("display_recipient"))) {
                        return false;
                    }
                    break;
                case "topic":
                    if (!operand.equals(message.get("subject"))) {
                        return false;
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown operator");
            }
        }
        return true;
    }

    /** The email of the account that the basic auth names with its key, or null. */
    private String signedIn(StubServer.Call call) {
        String authorization = call.headers.getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return colon > 0 && pair.substring(colon + 1).equals(keys.get(pair.substring(0, colon))) ? pair.substring(0, colon) : null;
    }

    private static Map<String, Object> success() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "success");
        answer.put("msg", "");
        return answer;
    }

    private static StubServer.Reply error(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", "error");
        answer.put("msg", message);
        return StubServer.reply(status, answer);
    }
}
