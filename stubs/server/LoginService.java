package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The sign-in side of the stand-in: the member login (packLoginV5), the member data (memInfoV2,
 * memInfoUpd, profile, the recommendation code through the pay gateway's redir),
 * the phone binding by password of the call-car build, the SMS sign-in reports, and a plain SMS
 * gateway. The login also gives the call-car fleet with its conditions (business.json beside this
 * file) and the third-party wallets on offer (PayService).
 *
 * <p>A phone number is verified in one of three ways, after which the device (its uuid) is bound
 * to the number's member, registered at the first verification:
 * <ul>
 * <li>a login with the phone and no password gets a code by SMS and the answer "198" (enter the
 * code); a login with the phone and that code is in, another code gets "199" (code error);
 * <li>ccappPhoneBindReqPasswd sends a code by SMS that ccappPhoneBindByPasswd takes;
 * <li>the SMS sign-in: the phone texts "#7*&lt;encoded uuid&gt;*..." to the SMS service number,
 * which the run delivers through POST /__stub/sms/inbound (from, to, body); the device's next
 * login, also one without phone, is in.
 * </ul>
 * The gateway prints "SMS code for &lt;phone&gt;: &lt;code&gt;" to the server's log, and GET
 * /__stub/sms?phone=... answers the code last sent there.
 *
 * <p>Phone numbers travel in the login JSON as encode_phone / encode_short_phone, each character
 * moved up by {@link #SHIFT}, the transport form the app's TaxiApp.shiftChars makes.
 */
final class LoginService {
    /** The service numbers that the login settings give the app: the voice line and the SMS line. */
    static final String VOICE_PHONE = "025550123";
    static final String VOICE_PHONE_INTL = "+88625550123";
    static final String SMS_PHONE = "0900000123";
    static final String SMS_PHONE_INTL = "+886900000123";
    /** Login answers that the app reads as "enter the code sent by SMS" and "not verified". */
    static final String CODE_SENT = "198";
    static final String NOT_VERIFIED = "199";
    static final String DEFAULT_GROUP = "B002";
    static final int SHIFT = 3;
    /** The service that the login offers: the taxi, with its forms (call now and the booking types). */
    static final String SERVICE = "{\"taxi\": {\"id\": 1, \"name\": \"計程車\", \"code\": \"taxi\", \"sort\": 1, \"form\": ["
            + "{\"name\": \"馬上叫車\", \"url\": \"CallTaxi\"}, {\"name\": \"預約叫車\", \"url\": \"General\"},"
            + " {\"name\": \"機場接機\", \"url\": \"AirportPickUp\"}, {\"name\": \"機場送機\", \"url\": \"AirportSeeOff\"},"
            + " {\"name\": \"快送\", \"url\": \"Delivery\"}, {\"name\": \"旅遊行程\", \"url\": \"TourList\"}, {\"name\": \"包車\", \"url\": \"Tour\"}]}}";

    static final class Member {
        final String id;
        final String phone;
        String name = "";
        String sex = "M";
        String yearOfBirth = "";
        String monthOfBirth = "";
        String mail = "";
        /** The code the member gives friends to sign up with. */
        final String referCode;
        /** Raised by every change of the member's data; the login answers it as login_version. */
        int version = 1;
        /** The Firebase token of the member's phone, which its last login sent (tokenFcm); pushes go to it. */
        String pushToken = "";

        Member(String id, String phone) {
            this.id = id;
            this.phone = phone;
            this.referCode = Long.toString(Long.parseLong(id), 36).toUpperCase(Locale.ROOT);
        }
    }

    private final Consumer<String> log;
    private final SecureRandom random = new SecureRandom();
    /** Members by phone number. */
    private final Map<String, Member> members = new HashMap<>();
    /** The verified phone number of each device (uuid). */
    private final Map<String, String> devices = new HashMap<>();
    /** The code last sent by SMS to each phone number, until it is used. */
    private final Map<String, String> codes = new HashMap<>();
    /** Sign-in SMS received: the sender's number by the encoded uuid that the text carries. */
    private final Map<String, String> smsSignIns = new HashMap<>();
    /** The service number that each device reported texting (SmsLog/Init). */
    private final Map<String, String> smsReports = new HashMap<>();
    private int nextId = 100001;

    /** The call-car fleets with their conditions and pay methods that the login gives (business.json). */
    private final Object business;

    LoginService(Consumer<String> log) throws IOException {
        this.log = log;
        this.business = StubServer.Json.parse(Files.readString(StubServer.dataFile("business.json"), StandardCharsets.UTF_8));
    }

    /** The phone that a login verified on the device (uuid), or null. */
    synchronized String phoneOf(String uuid) {
        return devices.get(uuid);
    }

    /** packLoginV5: form field json with uuid, encode_phone, password, group, packid, upd_mem_info. */
    synchronized StubServer.Reply packLogin(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String uuid = StubServer.Json.string(request, "uuid");
        if (uuid.isEmpty()) {
            return reply(400, refusal("400", "uuid missing"));
        }
        String phone = plain(StubServer.Json.string(request, "encode_phone"));
        String password = StubServer.Json.string(request, "password");
        String signedIn = smsSignIns.remove(shift(uuid, SHIFT));
        if (signedIn != null) {
            devices.put(uuid, signedIn);
        }
        Member member;
        if (phone.isEmpty()) {
            String bound = devices.get(uuid);
            if (bound == null) {
                return reply(200, refusal(NOT_VERIFIED, "此裝置尚未完成門號認證。"));
            }
            member = members.get(bound);
        } else if (phone.equals(devices.get(uuid))) {
            member = members.get(phone);
        } else if (!isPhone(phone)) {
            return reply(200, refusal(NOT_VERIFIED, "門號格式錯誤：" + phone));
        } else if (password.isEmpty()) {
            sendCode(phone);
            return reply(200, refusal(CODE_SENT, "驗證碼已用簡訊傳送至 " + phone + "，請輸入驗證碼。"));
        } else if (password.equals(codes.get(phone))) {
            codes.remove(phone);
            member = register(phone);
            devices.put(uuid, phone);
        } else {
            return reply(200, refusal(NOT_VERIFIED, "驗證碼錯誤，請重新輸入或撥號認證。"));
        }
        if (!StubServer.Json.string(request, "tokenFcm").isEmpty()) {
            member.pushToken = StubServer.Json.string(request, "tokenFcm");
        }
        Object update = request.get("upd_mem_info");
        if (update instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = (Map<String, Object>) update;
            apply(member, fields);
        }
        Map<String, Object> answer = profile(member);
        String group = StubServer.Json.string(request, "group");
        answer.put("group", group.isEmpty() ? DEFAULT_GROUP : group);
        answer.put("enterprise_id", StubServer.Json.string(request, "enterprise_id"));
        answer.put("login_version", String.valueOf(member.version));
        Map<String, Object> versionInfo = new LinkedHashMap<>();
        versionInfo.put("user_role", "member");
        versionInfo.put("login_version", String.valueOf(member.version));
        answer.put("version_info", versionInfo);
        String packId = StubServer.Json.string(request, "packid");
        answer.put("login_packid", packId.isEmpty() ? "packV2" : packId);
        answer.put("param", CouponService.loginParam(member.referCode));
        answer.put("coupon_switch", CouponService.couponSwitch());
        answer.put("service", StubServer.Json.parse(SERVICE));
        answer.put("business", business);
        answer.put("thirdPay", PayService.wallets());
        answer.put("safe_ride_url", ShareService.SAFE_RIDE_URL);
        answer.put("zendesk", true);
        answer.put("android_zendesk_token", HelpService.zendeskToken(member.id));
        answer.putAll(CallOptionService.loginFields());
        return reply(200, answer);
    }

    /** memInfoV2: form field json with encode_short_phone. */
    synchronized StubServer.Reply memberInfo(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Member member = find(StubServer.Json.string(request, "encode_short_phone"));
        if (member == null) {
            return reply(200, noMember());
        }
        return reply(200, profile(member));
    }

    /** memInfoUpd: form field json with encode_short_phone and fm_name, mail, sex, year/month_of_birth. */
    synchronized StubServer.Reply memberUpdate(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Member member = find(StubServer.Json.string(request, "encode_short_phone"));
        if (member == null) {
            return reply(200, noMember());
        }
        apply(member, request);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("custid", member.id);
        return reply(200, answer);
    }

    /** ccappPhoneBindReqPasswd: form fields phone, uuid; sends the password by SMS. */
    synchronized StubServer.Reply bindPasswordRequest(StubServer.Call call) {
        String phone = field(call, "phone");
        if (!isPhone(phone)) {
            return reply(200, failure("門號格式錯誤：" + phone));
        }
        if (field(call, "uuid").isEmpty()) {
            return reply(200, failure("uuid missing"));
        }
        sendCode(phone);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("msg", "密碼已用簡訊傳送至 " + phone);
        return reply(200, answer);
    }

    /** ccappPhoneBindByPasswd: form fields uuid, phone, passwd; binds the device on the right one. */
    synchronized StubServer.Reply bindByPassword(StubServer.Call call) {
        String phone = field(call, "phone");
        String uuid = field(call, "uuid");
        String password = field(call, "passwd");
        if (uuid.isEmpty()) {
            return reply(200, failure("uuid missing"));
        }
        if (password.isEmpty() || !password.equals(codes.get(phone))) {
            return reply(200, failure("密碼錯誤，請重新輸入。"));
        }
        codes.remove(phone);
        Member member = register(phone);
        devices.put(uuid, phone);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("custid", member.id);
        return reply(200, answer);
    }

    /** SmsLog/EnterRegisterPage: JSON body with uuid, pushid, osType, appId. */
    synchronized StubServer.Reply enterRegisterPage(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        if (StubServer.Json.string(request, "uuid").isEmpty()) {
            return reply(400, failure("uuid missing"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return reply(200, answer);
    }

    /** SmsLog/Init: JSON body with uuid, targetPhone (the number texted), initPhone, smsMsg. */
    synchronized StubServer.Reply smsLogInit(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String uuid = StubServer.Json.string(request, "uuid");
        String target = StubServer.Json.string(request, "targetPhone");
        if (uuid.isEmpty() || target.isEmpty()) {
            return reply(400, failure("uuid and targetPhone are required"));
        }
        smsReports.put(uuid, target);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return reply(200, answer);
    }

    /**
     * SmsLog/SmsLoginCheck: JSON body with uuid, isSuccess, debugMsg, smsPhone; a failed SMS
     * sign-in gets what the server knows of the device's SMS as msg.
     */
    synchronized StubServer.Reply smsLoginCheck(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String uuid = StubServer.Json.string(request, "uuid");
        if (uuid.isEmpty()) {
            return reply(400, failure("uuid missing"));
        }
        String message = "";
        if (!Boolean.TRUE.equals(request.get("isSuccess")) && !devices.containsKey(uuid)) {
            String target = smsReports.get(uuid);
            if (smsSignIns.containsKey(shift(uuid, SHIFT))) {
                message = "中心已收到您的簡訊，請再登入一次。";
            } else if (target != null) {
                message = "中心尚未收到您傳送至 " + target + " 的簡訊，請確認簡訊已送出，或改用門號註冊。";
            } else {
                message = "中心尚未收到您的簡訊，請改用門號註冊。";
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("msg", message);
        return reply(200, answer);
    }

    /**
     * SmsLog/SmsFailureCs: JSON body with uuid and phone, the number customer service is to call
     * about a failed SMS sign-in; a number that is no phone number is refused.
     */
    synchronized StubServer.Reply smsFailureCs(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String uuid = StubServer.Json.string(request, "uuid");
        String phone = StubServer.Json.string(request, "phone");
        if (uuid.isEmpty() || !isPhone(phone)) {
            return reply(400, failure("uuid and a phone number are required"));
        }
        log.accept("Customer service to call " + phone + " about the SMS sign-in of " + uuid);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return reply(200, answer);
    }

    /** profile: form field json with encode_phone and uuid; the member's data for a bound device. */
    synchronized StubServer.Reply memberProfile(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Member member = find(StubServer.Json.string(request, "encode_phone"));
        if (member == null) {
            return reply(200, noMember());
        }
        if (!member.phone.equals(devices.get(StubServer.Json.string(request, "uuid")))) {
            return reply(200, refusal(NOT_VERIFIED, "此裝置尚未完成門號認證。"));
        }
        return reply(200, profile(member));
    }

    /** RegisterSmsSetting: GET with appId; the SMS service numbers. */
    synchronized StubServer.Reply smsSetting(StubServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("phone", List.of(SMS_PHONE));
        answer.put("newSmsMsg", false);
        return reply(200, answer);
    }

    /**
     * redir (pay gateway), token get_recomm_codeV2: GET with query json {mid, target, payload,
     * token}; the member's recommendation code as recomm_code.
     */
    synchronized StubServer.Reply gateway(Map<String, Object> request) {
        String mid = StubServer.Json.string(request, "mid");
        Member member = members.get(mid);
        for (Member each : members.values()) {
            if (member == null && each.id.equals(mid)) {
                member = each;
            }
        }
        if (member == null) {
            return reply(200, noMember());
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("recomm_code", member.referCode);
        return reply(200, answer);
    }

    /** The phone of the member whose referral code is code (in any case), or null. */
    synchronized String referrer(String code) {
        for (Member member : members.values()) {
            if (member.referCode.equalsIgnoreCase(code)) {
                return member.phone;
            }
        }
        return null;
    }

    /** GET /__stub/sms?phone=...: the code last sent to the phone. */
    synchronized StubServer.Reply sentCode(StubServer.Call call) {
        String phone = field(call, "phone");
        String code = codes.get(phone);
        if (code == null) {
            return reply(404, failure("no code sent to " + phone));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("phone", phone);
        answer.put("code", code);
        return reply(200, answer);
    }

    /**
     * POST /__stub/sms/inbound (from, to, body): an SMS that reaches the SMS service number. A
     * sign-in text "#7*&lt;encoded uuid&gt;*..." verifies the sender's number for that device.
     */
    synchronized StubServer.Reply inboundSms(StubServer.Call call) {
        String from = field(call, "from");
        String to = field(call, "to");
        String body = field(call, "body");
        log.accept("SMS from " + from + " to " + to + ": " + body);
        if (!localForm(to).equals(SMS_PHONE)) {
            return reply(404, failure("no SMS service at " + to));
        }
        if (!isPhone(from)) {
            return reply(400, failure("not a phone number: " + from));
        }
        String[] parts = body.split("\\*");
        if (parts.length < 2 || !"#7".equals(parts[0]) || parts[1].isEmpty()) {
            return reply(400, failure("not a sign-in text: " + body));
        }
        Member member = register(from);
        smsSignIns.put(parts[1], from);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("phone", from);
        answer.put("custid", member.id);
        return reply(200, answer);
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        log.accept("SMS code for " + phone + ": " + code);
    }

    private Member register(String phone) {
        Member member = members.get(phone);
        if (member == null) {
            member = new Member(String.valueOf(nextId++), phone);
            members.put(phone, member);
            log.accept("member " + member.id + " registered for " + phone);
        }
        return member;
    }

    /** The member whose phone or id, in transport form, is the one given. */
    synchronized Member find(String encoded) {
        if (encoded.isEmpty()) {
            return null;
        }
        for (Member member : members.values()) {
            if (encoded.equals(shift(member.phone, SHIFT)) || encoded.equals(shift(member.id, SHIFT))) {
                return member;
            }
        }
        return null;
    }

    private static void apply(Member member, Map<String, Object> fields) {
        boolean changed = false;
        if (fields.containsKey("fm_name")) {
            member.name = StubServer.Json.string(fields, "fm_name");
            changed = true;
        }
        if (fields.containsKey("mail")) {
            member.mail = StubServer.Json.string(fields, "mail");
            changed = true;
        }
        if (fields.containsKey("sex") && !StubServer.Json.string(fields, "sex").isEmpty()) {
            member.sex = StubServer.Json.string(fields, "sex");
            changed = true;
        }
        if (fields.containsKey("year_of_birth")) {
            member.yearOfBirth = StubServer.Json.string(fields, "year_of_birth");
            changed = true;
        }
        if (fields.containsKey("month_of_birth")) {
            member.monthOfBirth = StubServer.Json.string(fields, "month_of_birth");
            changed = true;
        }
        if (changed) {
            member.version++;
        }
    }

    /** The member as the login and memInfoV2 answer it. */
    private static Map<String, Object> profile(Member member) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("phone", member.phone);
        answer.put("short_phone", member.phone);
        answer.put("custid", member.id);
        answer.put("fm_name", member.name);
        answer.put("sex", member.sex);
        answer.put("year_of_birth", member.yearOfBirth);
        answer.put("month_of_birth", member.monthOfBirth);
        answer.put("mail", member.mail);
        Map<String, Object> custInfo = new LinkedHashMap<>();
        custInfo.put("custid", member.id);
        answer.put("cust_info", custInfo);
        return answer;
    }

    /**
     * A login that is not in: status ERR with the code, the message, and the service numbers and
     * help address (the help centre's index) that the app's login settings read from such an answer.
     */
    private static Map<String, Object> refusal(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ERR");
        answer.put("code", code);
        answer.put("msg", message);
        answer.put("debug_msg", message);
        answer.put("phone", VOICE_PHONE);
        answer.put("phone_i", VOICE_PHONE_INTL);
        answer.put("sms_phone", SMS_PHONE);
        answer.put("sms_phone_i", SMS_PHONE_INTL);
        answer.put("add", Map.of("login_help", HelpService.HELP_URL));
        return answer;
    }

    private static Map<String, Object> noMember() {
        Map<String, Object> answer = failure("查無會員資料");
        answer.put("code", "404");
        return answer;
    }


    /** A local number of ten digits starting with 09, or a longer one, as the app accepts. */
    private static boolean isPhone(String phone) {
        if (!phone.matches("\\+?\\d+")) {
            return false;
        }
        return phone.length() == 10 ? phone.startsWith("09") : phone.length() > 10;
    }

    /** The number with the +886 country prefix written as the local 0. */
    private static String localForm(String phone) {
        return phone.startsWith("+886") ? "0" + phone.substring(4) : phone;
    }

    /** A phone number from its transport form. */
    private static String plain(String encoded) {
        return shift(encoded, -SHIFT);
    }

    static String shift(String text, int by) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            out.append((char) (text.charAt(i) + by));
        }
        return out.toString();
    }
}
