package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.time;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/**
 * The coupons, referrals and wallets of the stand-in. The codes and their rules come from
 * coupons.json next to this file: coupon codes (the coupon's text, amount, call flag, the days it
 * stays valid once redeemed and, for some, how many members may redeem it at all), the coupon that
 * a member gets for a friend's referral code, affiliate codes (a page to open) and the redemption
 * codes of discount points and the discount points that partners sell, and the login's coupon
 * switch (the fleet and condition that a call with a coupon of each call flag takes).
 * <ul>
 * <li>The promo code check (promocode.ashx) redeems a code for the member: a coupon code once a
 * member (and within its quota), another member's referral code once a member (the friend is
 * counted for that member), an affiliate code answers its page; an unknown, used or own code is
 * refused with a message.
 * <li>The coupon list (websp.php, QryCoupon) answers the member's unused coupons with a stamp
 * that changes with them; a request with the current stamp gets "unchanged" (sp_retid 2).
 * A coupon that a dispatch carries ({@link #dispatched}) is used.
 * <li>The referral status (ReferStatus) lists the friends who joined with the member's code;
 * the refer message (ReferMessage/V2) gives their count and level; the brand ambassador check
 * (pids) answers a partner id once five friends joined, and the ambassador page (/mgm) shows it.
 * <li>The wallets of each member, points (p-amount), discount points (d-amount, qrydpoint) and
 * ride tickets, answer their balance and slip statements (newest first, ten a page after LastSn).
 * A redemption code (redeem) adds discount points; a partner's sale items (getpartnersalesitem)
 * list what it sells. A top-up is a payment: the web pay page
 * (/webpay, the login's webpayurl) makes an order that stays unpaid until a run's own POST
 * /__stub/wallet/pay?order=... settles it and the amount reaches the wallet.
 * </ul>
 * Members are the phone numbers that the app sends; the web pay page names its member by referral
 * code, which the login service resolves.
 */
final class CouponService {
    static final String WEB_PAY_URL = "https://wallet.example/webpay";
    static final String POINTS = "p-amount";
    static final String DISCOUNT = "d-amount";
    static final String TICKET = "ticket";
    static final int PAGE = 10;
    /** Friends that make a member a brand ambassador (the share page's super member). */
    static final int AMBASSADOR_FRIENDS = 5;

    /** What the stand-in keeps of one member. */
    static final class Member {
        final List<Map<String, Object>> coupons = new ArrayList<>();
        /** Raised with every change of the coupons; the coupon list answers it as stampid. */
        int stamp = 1;
        String referredBy;
        final List<String> friends = new ArrayList<>();
        final List<String> redeemed = new ArrayList<>();
        final Map<String, List<Map<String, Object>>> wallets = new HashMap<>();
    }

    private final Consumer<String> log;
    /** The phone of the member whose referral code is given, or null. */
    private final UnaryOperator<String> referrer;
    private final Map<String, Map<String, Object>> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> affiliates = new HashMap<>();
    private final Map<String, Map<String, Object>> redemptions = new HashMap<>();
    private final Map<String, Map<String, Object>> partners = new HashMap<>();
    private final Map<String, Object> referral;
    private final Map<String, Member> members = new HashMap<>();
    /** How many members redeemed each coupon code. */
    private final Map<String, Integer> redemptionCounts = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private long nextCoupon = 500001;
    private long nextSn = 1;
    private long nextOrder = 9001;

    @SuppressWarnings("unchecked")
    CouponService(Consumer<String> log, UnaryOperator<String> referrer) throws IOException {
        this.log = log;
        this.referrer = referrer;
        Map<String, Object> file = StubServer.Json.object(Files.readString(StubServer.dataFile("coupons.json"), StandardCharsets.UTF_8));
        index((List<Object>) file.get("coupons"), codes);
        index((List<Object>) file.get("affiliates"), affiliates);
        index((List<Object>) file.get("redemptions"), redemptions);
        index((List<Object>) file.get("partners"), partners);
        referral = (Map<String, Object>) file.get("referral");
    }

    @SuppressWarnings("unchecked")
    private static void index(List<Object> entries, Map<String, Map<String, Object>> into) {
        for (Object entry : entries) {
            into.put(StubServer.Json.string((Map<String, Object>) entry, "code").toUpperCase(Locale.ROOT), (Map<String, Object>) entry);
        }
    }

    /**
     * The login's param: the share page's title with the member's own referral code filled in, the
     * share text (whose code the app fills in), and the web pay page.
     */
    static Map<String, Object> loginParam(String referCode) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("recomm_title", "推薦好友註冊\\n好友用你的推薦碼 " + referCode + " 註冊，雙方都得乘車優惠");
        param.put("mail_body", "一起搭車！用我的推薦碼 @@REFER_CODE@@ 註冊領乘車優惠：https://m.ride.example/@@REFER_CODE@@");
        param.put("webpayurl", WEB_PAY_URL);
        return param;
    }

    /** The login's coupon_switch: the fleet and condition that a call with a coupon of each call flag takes. */
    static Object couponSwitch() {
        try {
            return StubServer.Json.object(Files.readString(StubServer.dataFile("coupons.json"), StandardCharsets.UTF_8)).get("coupon_switch");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Member member(String phone) {
        return members.computeIfAbsent(phone, p -> new Member());
    }

    /**
     * promocode.ashx: query json {phone, code, lat, lng, classId, OS, version}; IsOk with the
     * code's type (coupon or affiliate) and a message, or IsOk false and why.
     */
    synchronized StubServer.Reply check(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String phone = StubServer.Json.string(request, "phone");
        String code = StubServer.Json.string(request, "code").trim().toUpperCase(Locale.ROOT);
        if (phone.isEmpty() || code.isEmpty()) {
            return promo(false, "", "請輸入優惠碼。");
        }
        Member member = member(phone);
        Map<String, Object> affiliate = affiliates.get(code);
        if (affiliate != null) {
            Map<String, Object> answer = promoAnswer(true, "affiliate", "");
            answer.put("PromoUrl", affiliate.get("url"));
            return reply(200, answer);
        }
        Map<String, Object> rule = codes.get(code);
        if (rule == null) {
            String friend = referrer.apply(code);
            if (friend == null) {
                return promo(false, "", "查無此優惠碼，請確認後再輸入。");
            }
            if (friend.equals(phone)) {
                return promo(false, "", "不能使用自己的推薦碼。");
            }
            if (member.referredBy != null) {
                return promo(false, "", "您已使用過推薦碼。");
            }
            member.referredBy = friend;
            member(friend).friends.add(phone);
            log.accept("referral code " + code + " of " + friend + " used by " + phone);
            return promo(true, "coupon", "推薦碼使用成功，已獲得「" + give(member, code, referral) + "」。");
        }
        if (member.redeemed.contains(code)) {
            return promo(false, "", "此優惠碼已使用過。");
        }
        int quota = (int) StubServer.number(rule, "quota");
        if (quota > 0 && redemptionCounts.getOrDefault(code, 0) >= quota) {
            return promo(false, "", "此優惠碼已兌換完畢。");
        }
        member.redeemed.add(code);
        redemptionCounts.merge(code, 1, Integer::sum);
        log.accept("coupon code " + code + " redeemed by " + phone);
        return promo(true, "coupon", "已獲得「" + give(member, code, rule) + "」，可在優惠券列表查看。");
    }

    private static StubServer.Reply promo(boolean ok, String type, String message) {
        return reply(200, promoAnswer(ok, type, message));
    }

    private static Map<String, Object> promoAnswer(boolean ok, String type, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsOk", ok);
        answer.put("PromoCodeType", type);
        answer.put("Message", message);
        return answer;
    }

    /** A coupon of the rule for the member, valid from today for the rule's days; its text. */
    private String give(Member member, String code, Map<String, Object> rule) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        long now = System.currentTimeMillis();
        String amount = StubServer.Json.string(rule, "amt");
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("coupon", "CP" + nextCoupon++);
        coupon.put("actid", code);
        coupon.put("s_txt", StubServer.Json.string(rule, "title"));
        coupon.put("amt", amount);
        coupon.put("callflag", StubServer.Json.string(rule, "callflag"));
        coupon.put("sdate", day.format(new Date(now)));
        coupon.put("edate", day.format(new Date(now + (long) StubServer.number(rule, "days") * 24 * 3600 * 1000)));
        coupon.put("odate", time(now));
        coupon.put("uflag", "0");
        coupon.put("udate", "");
        coupon.put("wid", "");
        for (String empty : new String[] {"comname", "pcoupon", "dynamic_flag", "zoneid", "dynamic_flag_flag", "receive_key"}) {
            coupon.put(empty, "");
        }
        member.coupons.add(coupon);
        member.stamp++;
        String text = StubServer.Json.string(coupon, "s_txt");
        return text.isEmpty() ? "折抵 " + amount + " 元" : text;
    }

    /**
     * websp.php, exec_spid QryCoupon: {memid (the phone), use, refresh_stampid, ...}; payload with
     * stampid and the member's unused coupons as pkt_json, or sp_retid 2 and no list when the
     * stamp sent is the current one.
     */
    synchronized StubServer.Reply couponList(Map<String, Object> request) {
        String phone = StubServer.Json.string(request, "memid");
        if (phone.isEmpty()) {
            return reply(400, failure("memid missing"));
        }
        Member member = member(phone);
        String stamp = String.valueOf(member.stamp);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("stampid", stamp);
        if (stamp.equals(StubServer.Json.string(request, "refresh_stampid"))) {
            payload.put("sp_retid", "2");
        } else {
            List<Map<String, Object>> unused = new ArrayList<>();
            for (Map<String, Object> coupon : member.coupons) {
                if (!"1".equals(coupon.get("uflag"))) {
                    unused.add(coupon);
                }
            }
            payload.put("sp_retid", "0");
            payload.put("pkt_json", unused);
        }
        Map<String, Object> answer = ok();
        answer.put("payload", payload);
        return reply(200, answer);
    }

    /**
     * Follows a dispatch (dispatchV3): when it was taken and its coupon part names a coupon of the
     * member, that coupon is used by the new work. The dispatch's answer is passed on.
     */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply dispatched(StubServer.Call call, StubServer.Reply answer) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Map<String, Object> sent = StubServer.Json.object(answer.body);
        Object coupon = request.get("coupon");
        Object dispatch = request.get("dispatch");
        if (!"OK".equals(sent.get("status")) || !(coupon instanceof Map) || !(dispatch instanceof Map)) {
            return answer;
        }
        String id = StubServer.Json.string((Map<String, Object>) coupon, "id");
        Member member = members.get(StubServer.Json.string((Map<String, Object>) dispatch, "phone"));
        for (Map<String, Object> own : member == null ? List.<Map<String, Object>>of() : member.coupons) {
            if (id.equals(own.get("coupon")) && !"1".equals(own.get("uflag"))) {
                own.put("uflag", "1");
                own.put("udate", time(System.currentTimeMillis()));
                own.put("wid", sent.get("work_id"));
                member.stamp++;
                log.accept("coupon " + id + " used by work " + sent.get("work_id"));
            }
        }
        return answer;
    }

    /** ReferStatus: query phone; the friends who joined with the member's referral code. */
    synchronized StubServer.Reply referStatus(StubServer.Call call) {
        String phone = field(call, "phone");
        if (phone.isEmpty()) {
            return reply(400, failure("phone missing"));
        }
        Map<String, Object> answer = ok();
        answer.put("phone", new ArrayList<>(member(phone).friends));
        return reply(200, answer);
    }

    /** ReferMessage/V2: query phone, appId...; the friends' count and the member's level. */
    synchronized StubServer.Reply referMessage(StubServer.Call call) {
        String phone = field(call, "phone");
        if (phone.isEmpty()) {
            return reply(400, failure("phone missing"));
        }
        int friends = member(phone).friends.size();
        Map<String, Object> answer = ok();
        answer.put("curb", "");
        answer.put("title", "推薦好友");
        answer.put("gachaTitle", "");
        Map<String, Object> refJson = new LinkedHashMap<>();
        refJson.put("cnt", friends);
        refJson.put("refdt", System.currentTimeMillis() / 1000);
        answer.put("refJson", refJson);
        answer.put("referLevel", friends >= AMBASSADOR_FRIENDS ? "vvip" : "member");
        Map<String, Object> warn = new LinkedHashMap<>();
        warn.put("warn", "");
        warn.put("stop", "");
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("gacha", warn);
        msg.put("meter", warn);
        answer.put("msg", msg);
        return reply(200, answer);
    }

    /** pids: query Phone; the member's partner ids once enough friends joined (a brand ambassador). */
    synchronized StubServer.Reply ambassador(StubServer.Call call) {
        String phone = field(call, "Phone");
        Map<String, Object> answer = new LinkedHashMap<>();
        List<String> pids = new ArrayList<>();
        if (!phone.isEmpty() && member(phone).friends.size() >= AMBASSADOR_FRIENDS) {
            pids.add("MGM" + phone);
        }
        answer.put("Pids", pids);
        return reply(200, answer);
    }

    /** mgm: query AppId, Phone; the brand ambassador page of the member. */
    synchronized StubServer.Reply ambassadorPage(StubServer.Call call) {
        int friends = member(field(call, "Phone")).friends.size();
        return page(200, "品牌大使", friends >= AMBASSADOR_FRIENDS ? "您是品牌大使，已推薦 " + friends + " 位好友。"
                : "已推薦 " + friends + " 位好友，再推薦 " + (AMBASSADOR_FRIENDS - friends) + " 位即成為品牌大使。");
    }

    /** getpartnersalesitem: query PartnerId; the partner's title and sale items, or 400 and why. */
    synchronized StubServer.Reply partnerSales(StubServer.Call call) {
        Map<String, Object> partner = partners.get(field(call, "PartnerId").toUpperCase(Locale.ROOT));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (partner == null) {
            answer.put("Title", "查無此合作夥伴的商品。");
            return reply(400, answer);
        }
        answer.put("Title", partner.get("title"));
        answer.put("Items", partner.get("items"));
        answer.put("BankAllowed", List.of());
        return reply(200, answer);
    }

    /** The balance of the member's wallet, with the pending part, as the wallets answer it. */
    private Map<String, Object> balance(String phone, String wallet) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "Ok");
        answer.put("StatusMessage", "");
        answer.put("Balance", sum(phone, wallet, false));
        answer.put("PendingBalance", sum(phone, wallet, true));
        return answer;
    }

    private int sum(String phone, String wallet, boolean pending) {
        int sum = 0;
        for (Map<String, Object> statement : member(phone).wallets.getOrDefault(wallet, List.of())) {
            if (Boolean.TRUE.equals(statement.get("pending")) == pending) {
                sum += (int) StubServer.number(statement, "Amount");
            }
        }
        return sum;
    }

    /** The user of a wallet request: {User, UserType} itself or under Individual. */
    @SuppressWarnings("unchecked")
    private static String user(Map<String, Object> request) {
        Object individual = request.get("Individual");
        return StubServer.Json.string(individual instanceof Map ? (Map<String, Object>) individual : request, "User");
    }

    /** The wallet (p-amount, d-amount, ticket) of a wallet API path. */
    private static String wallet(String path) {
        return path.contains("/" + POINTS + "/") ? POINTS : path.contains("/" + DISCOUNT + "/") ? DISCOUNT : TICKET;
    }

    /** A wallet's balance: POST {User, UserType} or {Individual {User, UserType}}. */
    synchronized StubServer.Reply walletBalance(StubServer.Call call) {
        String phone = user(StubServer.Json.object(call.body));
        if (phone.isEmpty()) {
            return reply(200, walletFailure("User missing"));
        }
        return reply(200, balance(phone, wallet(call.path)));
    }

    /** qrydpoint: {tel, ppe_comid, ...}; the discount points' balance as payload. */
    synchronized StubServer.Reply discountBalance(Map<String, Object> request) {
        String phone = StubServer.Json.string(request, "tel");
        if (phone.isEmpty()) {
            return reply(400, failure("tel missing"));
        }
        Map<String, Object> answer = ok();
        answer.put("payload", balance(phone, DISCOUNT));
        return reply(200, answer);
    }

    /**
     * A wallet's slip statement: POST {Individual {User, UserType}, StatementType (all, valid or
     * pending), LastSn}; the statements newest first, ten after LastSn, and the LastSn of the page.
     */
    synchronized StubServer.Reply statement(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String phone = user(request);
        if (phone.isEmpty()) {
            return reply(200, walletFailure("User missing"));
        }
        String type = StubServer.Json.string(request, "StatementType");
        String after = StubServer.Json.string(request, "LastSn");
        List<Map<String, Object>> all = member(phone).wallets.getOrDefault(wallet(call.path), List.of());
        List<Map<String, Object>> page = new ArrayList<>();
        boolean started = after.isEmpty();
        for (int i = all.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Map<String, Object> statement = all.get(i);
            boolean pending = Boolean.TRUE.equals(statement.get("pending"));
            if (started && (type.equals("pending") ? pending : !type.equals("valid") || !pending)) {
                page.add(statement);
            }
            started |= after.equals(statement.get("Sn"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "Ok");
        answer.put("Statements", page);
        answer.put("LastSn", page.isEmpty() ? after : page.get(page.size() - 1).get("Sn"));
        return reply(200, answer);
    }

    /** ticket/usable: the member's usable ride ticket; the stand-in issues none. */
    synchronized StubServer.Reply usableTicket(StubServer.Call call) {
        if (user(StubServer.Json.object(call.body)).isEmpty()) {
            return reply(200, walletFailure("User missing"));
        }
        return reply(200, walletFailure("沒有可使用的乘車券。"));
    }

    private static Map<String, Object> walletFailure(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "Fail");
        answer.put("StatusMessage", message);
        answer.put("err_msg", message);
        return answer;
    }

    /** Adds a statement of amount to the member's wallet; its new balance. */
    private int credit(String phone, String wallet, String title, String remark, int amount) {
        List<Map<String, Object>> statements = member(phone).wallets.computeIfAbsent(wallet, w -> new ArrayList<>());
        Map<String, Object> statement = new LinkedHashMap<>();
        statement.put("Sn", String.valueOf(nextSn++));
        statement.put("DealTime", time(System.currentTimeMillis()));
        statement.put("Abstract", title);
        statement.put("ActionCode", amount >= 0 ? "add" : "use");
        statement.put("Amount", amount);
        statement.put("Balance", sum(phone, wallet, false) + amount);
        statement.put("Remark", remark);
        statement.put("Memo", "");
        statement.put("TicketId", "");
        statements.add(statement);
        log.accept(wallet + " of " + phone + " " + (amount >= 0 ? "+" : "") + amount + ": " + title);
        return (int) StubServer.number(statement, "Balance");
    }

    /**
     * redeem: POST {RedemptionCode, ChangerInfo {ChangerPhone}, Source, Other}; the code's discount
     * points reach the member's wallet once. Status Ok with a message, or Fail and why.
     */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply redeem(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String code = StubServer.Json.string(request, "RedemptionCode").trim().toUpperCase(Locale.ROOT);
        Object changer = request.get("ChangerInfo");
        String phone = changer instanceof Map ? StubServer.Json.string((Map<String, Object>) changer, "ChangerPhone") : "";
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> rule = redemptions.get(code);
        String refusal = phone.isEmpty() ? "缺少兌換人資料。" : rule == null ? "查無此兌換碼。"
                : member(phone).redeemed.contains(code) ? "此兌換碼已兌換過。" : null;
        answer.put("IsValid", refusal == null);
        if (refusal != null) {
            answer.put("Status", "Fail");
            answer.put("StatusMessage", refusal);
            return reply(200, answer);
        }
        member(phone).redeemed.add(code);
        int points = (int) StubServer.number(rule, "points");
        int balance = credit(phone, DISCOUNT, StubServer.Json.string(rule, "title"), code, points);
        answer.put("Status", "Ok");
        answer.put("StatusMessage", "已兌換 " + points + " 點折扣點數，目前共 " + balance + " 點。");
        return reply(200, answer);
    }

    /**
     * The web pay page of a top-up (the login's webpayurl): query refid (the member's referral
     * code), xd (the amount), ppe_prepaid_bill_type ("" points, 5 discount points). It makes an
     * unpaid order and shows it.
     */
    synchronized StubServer.Reply webPay(StubServer.Call call) {
        String phone = referrer.apply(field(call, "refid"));
        String type = field(call, "ppe_prepaid_bill_type");
        String wallet = type.isEmpty() ? POINTS : type.equals("5") ? DISCOUNT : null;
        int amount;
        try {
            amount = Integer.parseInt(field(call, "xd"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (phone == null || wallet == null || amount <= 0) {
            return page(400, "無法加值", phone == null ? "查無此會員。" : wallet == null ? "不支援此加值項目。" : "請輸入加值金額。");
        }
        String id = String.valueOf(nextOrder++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order", id);
        order.put("phone", phone);
        order.put("wallet", wallet);
        order.put("amount", amount);
        order.put("paid", false);
        orders.put(id, order);
        log.accept("top-up order " + id + ": " + amount + " to " + wallet + " of " + phone + ", unpaid");
        return page(200, "加值付款", "訂單 <span id=\"order\">" + id + "</span>：加值 " + amount + " 元，尚未付款。");
    }

    private static StubServer.Reply page(int status, String title, String text) {
        return new StubServer.Reply(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>", "text/html; charset=utf-8");
    }

    /** POST /__stub/wallet/pay?order=...: the payment of a top-up order goes through. */
    synchronized StubServer.Reply pay(StubServer.Call call) {
        Map<String, Object> order = orders.get(field(call, "order"));
        if (order == null) {
            return reply(404, failure("no order " + field(call, "order")));
        }
        if (Boolean.TRUE.equals(order.get("paid"))) {
            return reply(409, failure("order " + order.get("order") + " is paid already"));
        }
        order.put("paid", true);
        credit(StubServer.Json.string(order, "phone"), StubServer.Json.string(order, "wallet"), "加值", "訂單 " + order.get("order"),
                (int) StubServer.number(order, "amount"));
        return reply(200, order);
    }
}
