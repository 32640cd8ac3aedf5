package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The pushes of the stand-in: the app reports what became of a push it got (pushSave: its serial
 * number and the step, "receive"), for the pushes that the server sent its member.
 *
 * <p>No push goes through Firebase here. A run's own POST /__stub/push?phone=...&amp;title=...
 * (any further fields: msg, type, page, para, save, k1name, k1URL...) stands for the server
 * sending a push to the member: it is stored under a new serial number, and the answer is the data
 * that Firebase would deliver to the phone (the fields and pushSn), sent to the token that the
 * member's last login gave (tokenFcm); a member without one gets none. GET /__stub/push?sn=...
 * answers a sent push with its token ("to") and the steps that the app reported.
 */
final class PushService {
    static final long FIRST_PUSH = 5001;

    private final Consumer<String> log;
    private final LoginService login;
    private final Map<String, Map<String, Object>> pushes = new LinkedHashMap<>();

    PushService(Consumer<String> log, LoginService login) {
        this.log = log;
        this.login = login;
    }

    /** POST /__stub/push?phone=...: the server sends the member a push of the other fields. */
    synchronized StubServer.Reply send(StubServer.Call call) {
        if (!"POST".equals(call.method)) {
            Map<String, Object> push = pushes.get(field(call, "sn"));
            return push == null ? reply(404, failure("no push " + field(call, "sn"))) : reply(200, push);
        }
        LoginService.Member member = login.find(LoginService.shift(field(call, "phone"), LoginService.SHIFT));
        if (member == null) {
            return reply(404, failure("no member " + field(call, "phone")));
        }
        if (member.pushToken.isEmpty()) {
            return reply(404, failure("no phone of " + member.phone + " takes pushes"));
        }
        // Every query field but phone goes into the data as it stands, while Firebase refuses data
        // keys such as from, or keys starting with google or gcm.
        Map<String, Object> data = new LinkedHashMap<>(call.params);
        data.remove("phone");
        String sn = String.valueOf(FIRST_PUSH + pushes.size());
        data.put("pushSn", sn);
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("member", member.id);
        push.put("to", member.pushToken);
        push.put("data", data);
        push.put("steps", new ArrayList<String>());
        pushes.put(sn, push);
        log.accept("push " + sn + " to " + member.phone + ": " + data.get("title"));
        return reply(200, data);
    }

    /** pushSave: form field json with encode_short_phone, push_sn and action; the member's push takes the step. */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply save(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        LoginService.Member member = login.find(StubServer.Json.string(request, "encode_short_phone"));
        if (member == null) {
            return reply(200, failure("查無會員資料"));
        }
        Map<String, Object> push = pushes.get(StubServer.Json.string(request, "push_sn"));
        String action = StubServer.Json.string(request, "action");
        if (push == null || !member.id.equals(push.get("member"))) {
            return reply(200, failure("查無推播"));
        }
        if (action.isEmpty()) {
            return reply(200, failure("action is needed"));
        }
        ((List<String>) push.get("steps")).add(action);
        return reply(200, ok());
    }
}
