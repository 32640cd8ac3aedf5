package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The member side of the stand-in beside the login: the e-mail verification of the member's
 * address (memEmailPush sends the verification mail, emailVerify tells whether the address is
 * confirmed) and the app's published version (the version file that the update checks read, and
 * getupdatealert). The members are the ones that {@link LoginService} keeps; memInfoUpd stores a
 * profile change on them.
 *
 * <p>No mail is sent: the verification mail goes to the log, and a run's own
 * POST /__stub/member/confirm?phone=... stands for the member opening its link. GET
 * /__stub/member?phone=... answers the member's stored profile. The store holds the installed
 * version, 9.69, until a run's POST /__stub/update?version=... publishes another. The ads of each
 * scene (before_ride, after_ride, booking) come from ads.json.
 */
final class MemberService {
    /** The app's page in the store, which an update alert's button opens. */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.energyworldlmited.save";

    private final Consumer<String> log;
    private final LoginService login;
    /** The address that each member (by id) was last sent a verification mail for. */
    private final Map<String, String> sent = new HashMap<>();
    /** The address that each member (by id) confirmed. */
    private final Map<String, String> confirmed = new HashMap<>();
    private String published = "9.69";
    /** ads.json: the ads' version and, by scene, the ads of each kind (popup, have_car_map, ...). */
    private final Map<String, Object> ads;

    MemberService(Consumer<String> log, LoginService login) throws IOException {
        this.log = log;
        this.login = login;
        this.ads = StubServer.Json.object(Files.readString(StubServer.dataFile("ads.json"), StandardCharsets.UTF_8));
    }

    /**
     * advertisement/{scene}: AppType, OsType, ReferLevel and the Version of the ads that the app
     * holds. The scene's ads with their version, or updated false when the app holds that version.
     */
    synchronized StubServer.Reply ads(StubServer.Call call) {
        if (field(call, "AppType").isEmpty() || field(call, "ReferLevel").isEmpty()) {
            return reply(400, failure("AppType and ReferLevel needed"));
        }
        String version = StubServer.Json.string(ads, "version");
        boolean updated = !version.equals(field(call, "Version"));
        Map<String, Object> answer = ok();
        answer.put("updated", updated);
        if (updated) {
            answer.put("version", version);
            answer.put("advertisement_data", ads.get(call.path.substring(call.path.lastIndexOf('/') + 1)));
        }
        return reply(200, answer);
    }

    /**
     * memEmailPush: form field json with encode_short_phone and mail. An empty or confirmed address
     * needs no mail (msg ""); another one gets a verification mail, which msg tells of.
     */
    synchronized StubServer.Reply emailPush(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        LoginService.Member member = login.find(StubServer.Json.string(request, "encode_short_phone"));
        if (member == null) {
            return reply(200, failure("查無會員資料"));
        }
        String mail = StubServer.Json.string(request, "mail");
        Map<String, Object> answer = ok();
        answer.put("msg", "");
        if (!mail.isEmpty() && !mail.equals(confirmed.get(member.id))) {
            sent.put(member.id, mail);
            log.accept("verification mail for " + member.phone + " to " + mail);
            answer.put("msg", "驗證信已寄至 " + mail + "，請點選信中的連結完成驗證。");
        }
        return reply(200, answer);
    }

    /** emailVerify: form field json with encode_short_phone; whether the member's address is confirmed. */
    synchronized StubServer.Reply emailVerify(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        LoginService.Member member = login.find(StubServer.Json.string(request, "encode_short_phone"));
        if (member == null) {
            return reply(200, failure("查無會員資料"));
        }
        Map<String, Object> answer = ok();
        answer.put("Email", member.mail);
        answer.put("EmailConfirmed", isConfirmed(member) ? "1" : "0");
        return reply(200, answer);
    }

    /** POST /__stub/member/confirm?phone=...: the member opens the link of the last verification mail. */
    synchronized StubServer.Reply confirm(StubServer.Call call) {
        LoginService.Member member = login.find(LoginService.shift(field(call, "phone"), LoginService.SHIFT));
        String mail = member == null ? null : sent.remove(member.id);
        if (mail == null) {
            return reply(404, failure("no verification mail sent to " + field(call, "phone")));
        }
        confirmed.put(member.id, mail);
        Map<String, Object> answer = ok();
        answer.put("mail", mail);
        return reply(200, answer);
    }

    /** GET /__stub/member?phone=...: the member's stored profile. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        LoginService.Member member = login.find(LoginService.shift(field(call, "phone"), LoginService.SHIFT));
        if (member == null) {
            return reply(404, failure("no member " + field(call, "phone")));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("phone", member.phone);
        answer.put("fm_name", member.name);
        answer.put("mail", member.mail);
        answer.put("mail_confirmed", isConfirmed(member));
        answer.put("year_of_birth", member.yearOfBirth);
        answer.put("month_of_birth", member.monthOfBirth);
        return reply(200, answer);
    }

    /** The version file (callCarVersion.txt): the published version. */
    synchronized StubServer.Reply version(StubServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("version", published);
        return reply(200, answer);
    }

    /**
     * getupdatealert: AppVersion (the version without its dots), AppType, OsType, Phone; an app
     * older than the published version gets an alert whose buttons open the store or close it.
     */
    synchronized StubServer.Reply updateAlert(StubServer.Call call) {
        String version = field(call, "AppVersion");
        if (!version.matches("\\d+")) {
            return reply(400, failure("AppVersion missing"));
        }
        Map<String, Object> answer = ok();
        if (Long.parseLong(version) < Long.parseLong(published.replace(".", ""))) {
            Map<String, Object> update = new LinkedHashMap<>();
            update.put("Text", "立即更新");
            update.put("Target", STORE_PAGE);
            Map<String, Object> later = new LinkedHashMap<>();
            later.put("Text", "稍後");
            later.put("Target", "");
            Map<String, Object> alert = new LinkedHashMap<>();
            alert.put("Content", "新版本 " + published + " 已上架，請更新。");
            alert.put("AlertButtonList", List.of(update, later));
            answer.put("UpdateAlertData", alert);
        }
        return reply(200, answer);
    }

    /** POST /__stub/update?version=...: a new version of the app is published in the store. */
    synchronized StubServer.Reply publish(StubServer.Call call) {
        String version = field(call, "version");
        if (!version.matches("\\d+(\\.\\d+)*")) {
            return reply(400, failure("not a version: " + version));
        }
        published = version;
        log.accept("version " + version + " published");
        return reply(200, ok());
    }

    private boolean isConfirmed(LoginService.Member member) {
        return !member.mail.isEmpty() && member.mail.equals(confirmed.get(member.id));
    }
}
