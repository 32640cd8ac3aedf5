package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.reply;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The payment side of the stand-in: the card gateway that the app's TapPay SDK copy asks for a
 * prime (a one-time token of the typed card), the card binding with its 3-D Secure check, the
 * card's bank by its first six digits, and the binding of the third-party wallets (ezPay, iCash
 * Pay, PX Pay). Cards and wallets are bound per member from what is posted; what a member has
 * bound is kept here for later payments, and GET /__stub/pay?member=... answers it.
 *
 * <p>The gateway, the bank's 3-D Secure page and the wallets' link pages are parties that no
 * code here can be, so they move only on a run's own call:
 * <ul>
 * <li>POST /__stub/pay/gateway?answer=prime|refuse: whether the gateway gives primes; it refuses
 * until a run sets it to give them.
 * <li>POST /__stub/pay/3ds?ec_id=...&amp;pass=1|0: the card holder passes (or fails) the 3-D Secure
 * page of a binding; answers the result that the page hands back to the app
 * (card3dCheckReturn's JSON).
 * <li>POST /__stub/pay/link?id=...&amp;pass=1|0: the member completes (or turns down) a wallet's
 * link page.
 * </ul>
 */
final class PayService {
    /** The wallets offered at login (the app's third-party pay items): pay id, name, order. */
    private static final String[][] WALLETS = {
        {"ezpay", "ezPay", "1"},
        {"icashpay", "iCash Pay", "2"},
        {"pxpay2", "PX Pay", "3"},
    };
    /** The banks of the card numbers' first six digits (IIN) that the stand-in knows. */
    private static final Map<String, String> BANKS = Map.of(
        "424242", "台灣銀行",
        "555555", "第一銀行",
        "356999", "彰化銀行");

    /** A card as the gateway saw it when it gave a prime, and as it is bound after 3-D Secure. */
    static final class Card {
        final String bin;
        final String lastFour;
        final int type;
        final String expiry;
        String member;
        String key;
        String token;
        String ecId;
        String nameEn;
        /** Whether the card holder passed 3-D Secure; the card counts as bound only then. */
        boolean verified;

        Card(String number, String expiry) {
            this.bin = number.substring(0, 6);
            this.lastFour = number.substring(number.length() - 4);
            this.type = cardType(number);
            this.expiry = expiry;
        }

        Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("bin", bin);
            json.put("last_four", lastFour);
            json.put("type", type);
            json.put("expiry", expiry);
            json.put("name_en", nameEn);
            json.put("card_key", key);
            json.put("card_token", token);
            return json;
        }
    }

    /** A wallet binding: asked for by a member, completed on the wallet's link page. */
    static final class Binding {
        final String id;
        final String wallet;
        final String member;
        String token;
        String bound;
        boolean refused;

        Binding(String id, String wallet, String member) {
            this.id = id;
            this.wallet = wallet;
            this.member = member;
        }

        Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("wallet", wallet);
            json.put("token", token);
            json.put("bound", bound);
            return json;
        }
    }

    private final Consumer<String> log;
    private final Supplier<PublicKey> serverKey;
    private final SecureRandom random = new SecureRandom();
    private boolean givesPrimes;
    /** Cards by the prime that the gateway gave for them, until a binding uses the prime. */
    private final Map<String, Card> primes = new HashMap<>();
    /** Cards in binding, by their 3-D Secure order (Ec_id), and bound cards. */
    private final Map<String, Card> pending = new HashMap<>();
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, Binding> bindings = new LinkedHashMap<>();

    PayService(Consumer<String> log, Supplier<PublicKey> serverKey) {
        this.log = log;
        this.serverKey = serverKey;
    }

    /** The third-party pay items of the login answer (key thirdPay). */
    static List<Object> wallets() {
        List<Object> items = new ArrayList<>();
        for (String[] wallet : WALLETS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("payid", wallet[0]);
            item.put("name", wallet[1]);
            item.put("url", "http://deliverpic.taxi.example:8088/img/pay/" + wallet[0] + ".png");
            item.put("seq", Integer.parseInt(wallet[2]));
            item.put("show", "1");
            item.put("sw", "1");
            items.add(item);
        }
        return items;
    }

    /** TapPay's certificate list: the pins (SHA-256 of the public key) of this server's key. */
    StubServer.Reply certificate(StubServer.Call call) {
        String pin;
        try {
            pin = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(serverKey.get().getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> answer = tapPay(0, "Success");
        answer.put("certificate", Map.of("pkcs8", List.of(pin)));
        return reply(200, answer);
    }

    /**
     * TapPay getprimeforapp: JSON body with appid, appkey, cardnumber, cardduedate (yyyyMM),
     * cardccv. A prime for the card, once the run has set the gateway to give them.
     */
    synchronized StubServer.Reply prime(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String number = StubServer.Json.string(request, "cardnumber");
        String due = StubServer.Json.string(request, "cardduedate");
        if (StubServer.Json.string(request, "appkey").isEmpty() || !number.matches("\\d{13,19}") || !due.matches("\\d{6}")) {
            return reply(200, tapPay(88004, "Parameter Wrong Format"));
        }
        if (!givesPrimes) {
            log.accept("gateway refused a prime for card " + number.substring(number.length() - 4));
            return reply(200, tapPay(10003, "Card refused by the gateway"));
        }
        Card card = new Card(number, due.substring(4) + "/" + due.substring(2, 4));
        String prime = "prime_" + hex(24);
        primes.put(prime, card);
        Map<String, Object> answer = tapPay(0, "Success");
        answer.put("card", Map.of("prime", prime));
        answer.put("card_identifier", hex(16));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bincode", card.bin);
        info.put("lastfour", card.lastFour);
        info.put("issuer", BANKS.getOrDefault(card.bin, ""));
        info.put("type", card.type);
        info.put("funding", 0);
        info.put("country", "TAIWAN");
        info.put("countrycode", "TW");
        answer.put("cardinfo", info);
        return reply(200, answer);
    }

    /**
     * BindCard3D: form field json with Memid, Prime, CardType, Name_en, app_card_token. Takes the
     * prime's card into binding and answers its keys and the 3-D Secure page (PaymentUrl) where
     * the holder confirms it.
     */
    synchronized StubServer.Reply bindCard(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String member = StubServer.Json.string(request, "Memid");
        Card card = primes.remove(StubServer.Json.string(request, "Prime"));
        if (member.isEmpty()) {
            return reply(200, cardAnswer(0, "缺少會員資料"));
        }
        if (card == null) {
            return reply(200, cardAnswer(0, "卡片資料已失效，請重新輸入。"));
        }
        card.member = member;
        card.nameEn = StubServer.Json.string(request, "Name_en");
        card.key = "K" + hex(8);
        card.token = "T" + hex(16);
        card.ecId = "EC" + hex(8);
        pending.put(card.ecId, card);
        log.accept("card " + card.lastFour + " of " + member + " waits for 3-D Secure " + card.ecId);
        Map<String, Object> answer = cardAnswer(1, "OK");
        answer.put("CardKey", card.key);
        answer.put("CardToken", card.token);
        answer.put("Ec_id", card.ecId);
        answer.put("PaymentUrl", call.host.equals("api.pay-service.example")
                ? "https://api.pay-service.example/DirectPay/3DVerify.php?ec_id=" + card.ecId
                : "https://test.pay-service.example:40069/DirectPay.test/3DVerify.php?ec_id=" + card.ecId);
        return reply(200, answer);
    }

    /** The card holder on the 3-D Secure page: pass=1 binds the card, else the check fails. */
    synchronized StubServer.Reply secure(StubServer.Call call) {
        Card card = pending.remove(field(call, "ec_id"));
        if (card == null) {
            return reply(404, failure("no card waits for 3-D Secure under " + field(call, "ec_id")));
        }
        card.verified = "1".equals(field(call, "pass"));
        if (card.verified) {
            cards.add(card);
            log.accept("card " + card.lastFour + " bound to " + card.member);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("svc", "1");
        answer.put("api_ret", card.verified ? "1" : "0");
        answer.put("status", card.verified ? "0" : "3D_FAIL");
        answer.put("errcode", card.verified ? "" : "3D01");
        answer.put("msg", card.verified ? "OK" : "3-D Secure not passed");
        answer.put("Ec_id", card.ecId);
        return reply(200, answer);
    }

    /** deleteCard: JSON body with Memid, CardKey, CardToken; the member's card is unbound. */
    synchronized StubServer.Reply deleteCard(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String member = StubServer.Json.string(request, "Memid");
        String key = StubServer.Json.string(request, "CardKey");
        boolean removed = cards.removeIf(card -> card.member.equals(member) && card.key.equals(key)
                && card.token.equals(StubServer.Json.string(request, "CardToken")));
        if (!removed) {
            return reply(200, failure("查無此卡片"));
        }
        log.accept("card " + key + " of " + member + " deleted");
        return reply(200, Map.of("status", "OK"));
    }

    /** iin_extra_info: form field json with phone, card_no_6; the bank of the card's IIN. */
    StubServer.Reply iin(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String bin = StubServer.Json.string(request, "card_no_6");
        if (!bin.matches("\\d{6}")) {
            return reply(200, failure("卡號前六碼錯誤"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("bonus_valid_flag", "N");
        if (BANKS.containsKey(bin)) {
            answer.put("bank_name", BANKS.get(bin));
        }
        return reply(200, answer);
    }

    /** credit_log: query json with phone; the member's card payments (none are made here yet). */
    StubServer.Reply creditLog(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        if (StubServer.Json.string(request, "phone").isEmpty()) {
            return reply(200, failure("缺少會員資料"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("available", "1");
        answer.put("pkt_o", List.of());
        return reply(200, answer);
    }

    /**
     * getLinkUrl of ezPay and iCash Pay: JSON body with memberId (and callbackUrl, ecId); the link
     * page (under page) of a new binding of the wallet.
     */
    synchronized StubServer.Reply walletLink(String wallet, String page, StubServer.Call call) {
        Binding binding = bind(wallet, StubServer.Json.string(StubServer.Json.object(call.body), "memberId"));
        if (binding == null) {
            return reply(200, walletAnswer(0, "缺少會員資料"));
        }
        Map<String, Object> answer = walletAnswer(1, "OK");
        answer.put("linkUrl", page + "?id=" + binding.id);
        answer.put("intentId", binding.id);
        return reply(200, answer);
    }

    /**
     * ezPay confirmBinding: JSON body with memberId, intentId; the payment token once the member
     * has completed the link page.
     */
    synchronized StubServer.Reply ezPayConfirm(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Binding binding = bindings.get(StubServer.Json.string(request, "intentId"));
        if (binding == null || !binding.member.equals(StubServer.Json.string(request, "memberId"))) {
            return reply(200, ezPayToken(walletAnswer(0, "查無此綁定"), null));
        }
        if (binding.token == null) {
            return reply(200, ezPayToken(walletAnswer(0, binding.refused ? "綁定失敗" : "綁定尚未完成"), null));
        }
        return reply(200, ezPayToken(walletAnswer(1, "OK"), binding));
    }

    /** ezPay getBindingInfo: JSON body with paymentToken; S while the token is bound, else F. */
    synchronized StubServer.Reply ezPayInfo(StubServer.Call call) {
        Binding binding = byToken(StubServer.Json.string(StubServer.Json.object(call.body), "paymentToken"));
        Map<String, Object> answer = ezPayToken(walletAnswer(binding == null ? 0 : 1, binding == null ? "查無此綁定" : "OK"), binding);
        answer.put("memberId", binding == null ? "" : binding.member);
        answer.put("paymentTokenLastUseDate", "");
        answer.put("paymentTokenStatus", binding == null ? "F" : "S");
        return reply(200, answer);
    }

    /** iCash Pay getBindingInfo: JSON body with memberId; the token of the member's binding. */
    synchronized StubServer.Reply iCashInfo(StubServer.Call call) {
        Binding binding = boundOf("icashpay", StubServer.Json.string(StubServer.Json.object(call.body), "memberId"));
        Map<String, Object> answer = walletAnswer(binding == null ? 0 : 1, binding == null ? "尚未綁定" : "OK");
        answer.put("token", binding == null ? null : binding.token);
        return reply(200, answer);
    }

    /** iCash Pay cancelBinding: JSON body with token, ecId; the binding is dropped. */
    synchronized StubServer.Reply iCashCancel(StubServer.Call call) {
        Binding binding = byToken(StubServer.Json.string(StubServer.Json.object(call.body), "token"));
        if (binding == null) {
            return reply(200, walletAnswer(0, "查無此綁定"));
        }
        bindings.remove(binding.id);
        log.accept("icashpay of " + binding.member + " unbound");
        Map<String, Object> answer = walletAnswer(1, "OK");
        answer.put("token", binding.token);
        return reply(200, answer);
    }

    /** PX Pay CreateAuthOrder: JSON body with appMemberId, deviceToken, appRedirectUrl. */
    synchronized StubServer.Reply pxPayOrder(StubServer.Call call) {
        Binding binding = bind("pxpay2", StubServer.Json.string(StubServer.Json.object(call.body), "appMemberId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("svc", 1);
        answer.put("apiRet", binding == null ? 0 : 1);
        answer.put("status", binding == null ? "ERR" : "OK");
        answer.put("msg", binding == null ? "缺少會員資料" : "");
        if (binding != null) {
            answer.put("authBindingNo", binding.id);
            answer.put("authBindingUrl", "https://pay.taxi.example/Binding/Auth?id=" + binding.id);
            answer.put("bindingToken", "B" + binding.id);
        }
        return reply(200, answer);
    }

    /** PX Pay BindingInfo: JSON body with AppMemberId, DeviceToken; the member's token or null. */
    synchronized StubServer.Reply pxPayInfo(StubServer.Call call) {
        Binding binding = boundOf("pxpay2", StubServer.Json.string(StubServer.Json.object(call.body), "AppMemberId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", binding == null ? "ERR" : "OK");
        answer.put("token", binding == null ? null : binding.token);
        return reply(200, answer);
    }

    /**
     * PX Pay TokenBinding (the stand-in's path): JSON body with AppMemberId, Token; the binding
     * behind the member's token (its bindingToken of CreateAuthOrder), an unknown token is refused.
     */
    synchronized StubServer.Reply pxPayBinding(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Binding binding = byToken(StubServer.Json.string(request, "Token"));
        boolean known = binding != null && binding.wallet.equals("pxpay2") && binding.member.equals(StubServer.Json.string(request, "AppMemberId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", known ? "OK" : "ERR");
        answer.put("msg", known ? "" : "查無此綁定");
        answer.put("bindingToken", known ? "B" + binding.id : null);
        return reply(200, answer);
    }

    /** PX Pay CancelBinding (the stand-in's path): JSON body with AppMemberId, BindingToken; the binding is dropped. */
    synchronized StubServer.Reply pxPayCancel(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String bindingToken = StubServer.Json.string(request, "BindingToken");
        Binding binding = bindingToken.startsWith("B") ? bindings.get(bindingToken.substring(1)) : null;
        if (binding == null || binding.token == null || !binding.wallet.equals("pxpay2") || !binding.member.equals(StubServer.Json.string(request, "AppMemberId"))) {
            return reply(200, Map.of("status", "ERR", "msg", "查無此綁定"));
        }
        bindings.remove(binding.id);
        log.accept("pxpay2 of " + binding.member + " unbound");
        return reply(200, Map.of("status", "OK", "msg", ""));
    }

    /** The run's gateway switch: answer=prime gives primes from now on, answer=refuse refuses. */
    synchronized StubServer.Reply gateway(StubServer.Call call) {
        String answer = field(call, "answer");
        if (!answer.equals("prime") && !answer.equals("refuse")) {
            return reply(400, failure("answer is prime or refuse"));
        }
        givesPrimes = answer.equals("prime");
        return reply(200, Map.of("answer", answer));
    }

    /** The member on a wallet's link page: pass=1 completes the binding, else it is turned down. */
    synchronized StubServer.Reply link(StubServer.Call call) {
        Binding binding = bindings.get(field(call, "id"));
        if (binding == null || binding.token != null) {
            return reply(404, failure("no open link page " + field(call, "id")));
        }
        if ("1".equals(field(call, "pass"))) {
            binding.token = binding.wallet.toUpperCase(Locale.ROOT) + hex(12);
            binding.bound = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
            log.accept(binding.wallet + " of " + binding.member + " bound");
        } else {
            binding.refused = true;
        }
        return reply(200, binding.json());
    }

    /** What the member has bound: cards and wallets. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        String member = field(call, "member");
        List<Object> bound = new ArrayList<>();
        for (Card card : cards) {
            if (card.member.equals(member)) {
                bound.add(card.json());
            }
        }
        List<Object> wallets = new ArrayList<>();
        for (Binding binding : bindings.values()) {
            if (binding.member.equals(member) && binding.token != null) {
                wallets.add(binding.json());
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("cards", bound);
        answer.put("wallets", wallets);
        return reply(200, answer);
    }

    /** Whether the member has bound the card of that key and token. */
    synchronized boolean holds(String member, String key, String token) {
        return cards.stream().anyMatch(card -> card.member.equals(member) && card.key.equals(key) && card.token.equals(token));
    }

    /** The wallet that the member has bound under that token, or null. */
    synchronized String wallet(String member, String token) {
        Binding binding = byToken(token);
        return binding != null && binding.member.equals(member) ? binding.wallet : null;
    }

    private Binding bind(String wallet, String member) {
        if (member.isEmpty()) {
            return null;
        }
        Binding binding = new Binding(wallet.substring(0, 2).toUpperCase(Locale.ROOT) + hex(8), wallet, member);
        bindings.put(binding.id, binding);
        return binding;
    }

    /** The member's newest completed binding of the wallet. */
    private Binding boundOf(String wallet, String member) {
        Binding found = null;
        for (Binding binding : bindings.values()) {
            if (binding.wallet.equals(wallet) && binding.member.equals(member) && binding.token != null) {
                found = binding;
            }
        }
        return found;
    }

    private Binding byToken(String token) {
        for (Binding binding : bindings.values()) {
            if (binding.token != null && binding.token.equals(token)) {
                return binding;
            }
        }
        return null;
    }

    private static Map<String, Object> ezPayToken(Map<String, Object> answer, Binding binding) {
        answer.put("paymentToken", binding == null ? "" : binding.token);
        answer.put("paymentMethod", binding == null ? "" : "ezpay");
        answer.put("paymentMethodMaskInfo", binding == null ? "" : "ezPay " + binding.member.substring(Math.max(0, binding.member.length() - 3)));
        answer.put("paymentTokenBoundDate", binding == null ? "" : binding.bound);
        return answer;
    }

    /** TapPay's answer form: status 0 for success, and its message. */
    private static Map<String, Object> tapPay(int status, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", msg);
        return answer;
    }

    /** The card binding's answer form: Api_ret 1 for success, and its message. */
    private static Map<String, Object> cardAnswer(int apiRet, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Api_ret", apiRet);
        answer.put("Msg", msg);
        return answer;
    }

    /** The wallets' answer form: Svc, Api_ret (1 for success), Status and Msg. */
    private static Map<String, Object> walletAnswer(int apiRet, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Svc", 1);
        answer.put("Api_ret", apiRet);
        answer.put("Status", apiRet == 1 ? "OK" : "ERR");
        answer.put("Msg", msg);
        return answer;
    }

    /** TapPay's card types: 1 Visa, 2 MasterCard, 3 JCB, 4 UnionPay, 5 American Express. */
    private static int cardType(String number) {
        if (number.startsWith("34") || number.startsWith("37")) {
            return 5;
        }
        if (number.startsWith("35")) {
            return 3;
        }
        if (number.startsWith("62")) {
            return 4;
        }
        return number.startsWith("4") ? 1 : number.matches("5[1-5].*|2[2-7].*") ? 2 : -1;
    }

    private String hex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
