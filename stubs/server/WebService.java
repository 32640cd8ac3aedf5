package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The web side of the stand-in: the member's web session value that links carry as "ss=%%"
 * (ssGet), the web call-car screen's settings (getwebcallappconfig: the business and condition of
 * a fixed-fare and of a metered call) and the operator's web pages (https://www.taxi.example/...),
 * which the app opens in its web view. A page with ss greets the member whose session it is, and
 * asks to sign in again for a value that no ssGet gave.
 */
final class WebService {
    static final String PAGES = "https://www.taxi.example/";

    private final Consumer<String> log;
    private final LoginService login;
    private final SecureRandom random = new SecureRandom();
    /** The member (by phone) of each session value given out. */
    private final Map<String, String> sessions = new HashMap<>();

    WebService(Consumer<String> log, LoginService login) {
        this.log = log;
        this.login = login;
    }

    /** ssGet: form field json with encode_short_phone; a new session value for the member. */
    synchronized StubServer.Reply session(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        LoginService.Member member = login.find(StubServer.Json.string(request, "encode_short_phone"));
        if (member == null) {
            return reply(200, failure("查無會員資料"));
        }
        String ss = Long.toHexString(random.nextLong());
        sessions.put(ss, member.phone);
        log.accept("web session for " + member.phone);
        Map<String, Object> answer = ok();
        answer.put("ss", ss);
        return reply(200, answer);
    }

    /**
     * getwebcallappconfig: AppType, Phone and OsType; the member's pay discounts, the fixed-fare
     * call (Prefare) and the metered one (Metered), each as its business and condition.
     */
    StubServer.Reply webCallConfig(StubServer.Call call) {
        if (field(call, "AppType").isEmpty() || field(call, "Phone").isEmpty()) {
            return reply(400, failure("AppType and Phone are needed"));
        }
        if (login.find(LoginService.shift(field(call, "Phone"), LoginService.SHIFT)) == null) {
            return reply(404, failure("查無會員資料"));
        }
        Map<String, Object> discounts = new LinkedHashMap<>();
        discounts.put("Prefare", condition("pack-gacha", "fix0_auto_cond"));
        discounts.put("Metered", condition("pack-taxi", "coupon_B_compPay_Mtaxi"));
        Map<String, Object> answer = ok();
        answer.put("PayDiscount", discounts);
        return reply(200, answer);
    }

    /** A page of the operator's site, named by its path. */
    synchronized StubServer.Reply page(StubServer.Call call) {
        String name = call.path.substring(1);
        String body = "<h1>" + name + "</h1>";
        if (call.params.containsKey("ss")) {
            String phone = sessions.get(field(call, "ss"));
            if (phone == null) {
                return new StubServer.Reply(401, html(name, "<h1>請重新登入</h1>"), "text/html; charset=utf-8");
            }
            body += "<p>會員 " + phone + "</p>";
        }
        return new StubServer.Reply(200, html(name, body), "text/html; charset=utf-8");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static Map<String, Object> condition(String business, String condition) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("Business", business);
        entry.put("Condition", condition);
        return entry;
    }
}
