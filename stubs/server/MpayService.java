package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.time;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The pay center of the mobile payment at the end of a ride (MPay): a payment per work, kept once
 * the rider is on board, whose amount is the trip's fare (the driver's meter). The rider's app finds
 * it by the work, by the driver's code or QR, or as the member's open payment; gets its id (ecid)
 * and amount; charges a bound card at the gateway (paytoken3dV2), whose 3-D Secure page hands its
 * result to the app; and polls its state until it is paid or stopped. A tip that the rider gives on
 * the rating screen (a payment request with subject "tip") is a payment of its own, of the tip's
 * amount to the work's driver, paid the same way. It also answers the pay methods that the pay
 * screens offer (getcreditpaycategory).
 *
 * <p>The gateway that settles a charge, the driver and the wallets are parties that no code here
 * can be, so they move only on a run's own call:
 * <ul>
 * <li>POST /__stub/pay/3ds?ec_id=...&amp;pass=1|0 (shared with the card binding): the card holder
 * passes (or fails) the 3-D Secure page of a charge;
 * <li>POST /__stub/pay/settle?wid=...: the gateway settles the charge (the fare's, else the tip's);
 * the payment is paid;
 * <li>POST /__stub/pay/refuse?wid=...: the driver refuses the mobile payment; the charge stops;
 * <li>POST /__stub/pay/wallet?answer=pay|refuse: whether the wallets pay; they refuse until a run
 * sets them to pay.
 * </ul>
 * GET /__stub/mpay?wid=... answers the payment of a work (the newest without wid), with the link
 * that the driver's payment QR code holds and its tip.
 */
final class MpayService {
    /** The pay methods of the pay screens: title, code, type (1 card, 2 points, 3 company bill). */
    private static final String[][] METHODS = {
        {"信用卡", "creditcard", "1"},
        {"M點數", "mpoint", "2"},
        {"企業簽單", "signing", "3"},
    };
    /** The lookup of a driver's code or QR (the gateway's redir token). */
    static final String CODE_TOKEN = "sp_mem_app_get_qrid2pin12_s_mirror";
    private static final String NO_PAYMENT = "查無此筆付款";
    static final String REFUSED = "司機拒絕本次行動支付，請改用其他方式付款。";

    /** The payment of one work. */
    static final class Payment {
        final TripService.Trip trip;
        final int amount;
        String ecid;
        /** unpaid, charging (sent to the gateway), paid. */
        String state = "unpaid";
        /** The charge passed 3-D Secure (or needs none) and waits for the gateway. */
        boolean secured;
        String card = "";
        String payMode = "";
        String paid;
        /** The rider's tip to the work's driver, a payment of its own; null until one is asked. */
        Payment tip;

        Payment(TripService.Trip trip) {
            this(trip, trip.destination == null ? PlaceService.BASE_FARE
                    : PlaceService.fare(PlaceService.metres(trip.origin.lat, trip.origin.lng, trip.destination.lat, trip.destination.lng)));
        }

        Payment(TripService.Trip trip, int amount) {
            this.trip = trip;
            this.amount = amount;
        }

        String mvpn() {
            return trip.driver[3];
        }

        String mid() {
            return trip.driver[0];
        }

        /** The link that the driver's payment QR code holds, with the amount to pay. */
        String qr() {
            return "gettaxi://deeplink?page=payconfirm&qrid=" + mid() + "&encode=1&mvpn=" + mvpn() + "&amt=" + amount;
        }

        Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("wid", trip.id);
            json.put("ecid", ecid);
            json.put("amt", amount);
            json.put("state", state);
            json.put("card", card);
            json.put("pay_mode", payMode);
            json.put("mvpn", mvpn());
            json.put("mid", mid());
            json.put("paid", paid);
            json.put("qr", qr());
            json.put("tip", tip == null ? null : tip.json());
            return json;
        }
    }

    private final Consumer<String> log;
    private final TripService trips;
    private final PayService pay;
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    /** Ids of charges that stopped (refused by the driver, 3-D Secure failed), with the message. */
    private final Map<String, String> stopped = new HashMap<>();
    private boolean walletsPay;
    private long nextEcid = 81000001;

    MpayService(Consumer<String> log, TripService trips, PayService pay) {
        this.log = log;
        this.trips = trips;
        this.pay = pay;
    }

    /** getcreditpaycategory: query AppType, OsType, Phone; the pay methods of the pay screens. */
    StubServer.Reply methods(StubServer.Call call) {
        if (field(call, "Phone").isEmpty()) {
            return reply(200, failure("缺少會員資料"));
        }
        List<Object> items = new ArrayList<>();
        for (String[] method : METHODS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", method[0]);
            item.put("code", method[1]);
            item.put("type", Integer.parseInt(method[2]));
            items.add(item);
        }
        Map<String, Object> answer = ok();
        answer.put("dataList", items);
        return reply(200, answer);
    }

    /**
     * The code lookup (redir token {@value #CODE_TOKEN}): mid (the member's phone), encode, qrid. A
     * work id (encode 3), a driver's code (encode 2, the car's number) or the id of a driver's QR
     * (any other encode, the driver's id) names the driver of an open payment: answers the car
     * number and driver id in pkt_json, or none.
     */
    synchronized StubServer.Reply code(Map<String, Object> request) {
        Payment payment = byCode(StubServer.Json.string(request, "encode"), StubServer.Json.string(request, "qrid"));
        Map<String, Object> answer = payment == null ? failure("查無此司機代碼，請確認後重新輸入。") : ok();
        List<Object> found = new ArrayList<>();
        if (payment != null) {
            Map<String, Object> driver = new LinkedHashMap<>();
            driver.put("rt_mvpn", payment.mvpn());
            driver.put("rt_mid", payment.mid());
            found.add(driver);
        }
        answer.put("pkt_json", found);
        return reply(200, answer);
    }

    /**
     * userEcidGet: JSON body with phone, pay_mode, pay_cmd, subject, wid, mid, mvpn, encode, qrid,
     * amt; the id of the payment of the work, else of the code, else the member's open one; with
     * subject "tip", the id of the work's tip of amt.
     */
    synchronized StubServer.Reply ecid(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        boolean tip = "tip".equals(StubServer.Json.string(request, "subject"));
        Payment payment = tip ? tip(request) : find(request);
        if (payment == null && !tip) {
            payment = byCode(StubServer.Json.string(request, "encode"), StubServer.Json.string(request, "qrid"));
        }
        if (payment == null || payment.state.equals("paid")) {
            return reply(200, failure(NO_PAYMENT));
        }
        payment.payMode = StubServer.Json.string(request, "pay_mode");
        Map<String, Object> answer = ok();
        answer.put("ecid", ecidOf(payment));
        answer.put("msg", "");
        return reply(200, answer);
    }

    /** ecidMidAmtGet: JSON body with ecid, wid, phone; the payment's id, amount and driver. */
    synchronized StubServer.Reply amount(StubServer.Call call) {
        Payment payment = find(StubServer.Json.object(call.body));
        if (payment == null || payment.state.equals("paid")) {
            return reply(200, failure(NO_PAYMENT));
        }
        Map<String, Object> answer = ok();
        answer.put("ecid", ecidOf(payment));
        answer.put("amt", String.valueOf(payment.amount));
        answer.put("mid", payment.mid());
        answer.put("mvpn", payment.mvpn());
        answer.put("msg", "");
        return reply(200, answer);
    }

    /** cardState: JSON body with wid, phone; the amount and driver of the payment. */
    synchronized StubServer.Reply cardState(StubServer.Call call) {
        Payment payment = find(StubServer.Json.object(call.body));
        if (payment == null) {
            return reply(200, failure(NO_PAYMENT));
        }
        Map<String, Object> answer = ok();
        answer.put("amt", String.valueOf(payment.amount));
        answer.put("mvpn", payment.mvpn());
        answer.put("mid", payment.mid());
        return reply(200, answer);
    }

    /**
     * paytoken3dV2: form field json with Memid, PurchAmt, Ec_id, CardKey, CardToken; charges the
     * member's bound card (or wallet) the payment's amount: answers the 3-D Secure page of the
     * charge (PaymentUrl), which the gateway settles on the run's call.
     */
    synchronized StubServer.Reply charge(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Payment payment = byEcid(StubServer.Json.string(request, "Ec_id"));
        String member = StubServer.Json.string(request, "Memid");
        String key = StubServer.Json.string(request, "CardKey");
        String token = StubServer.Json.string(request, "CardToken");
        if (payment == null) {
            return reply(200, gateway(0, NO_PAYMENT));
        }
        if (payment.state.equals("paid")) {
            return reply(200, gateway(0, "此筆已付款"));
        }
        if (!String.valueOf(payment.amount).equals(StubServer.Json.string(request, "PurchAmt"))) {
            return reply(200, gateway(0, "金額與車資不符"));
        }
        String wallet = pay.wallet(member, token);
        if (wallet == null && !pay.holds(member, key, token)) {
            return reply(200, gateway(0, "卡片資料錯誤"));
        }
        if (wallet != null && !walletsPay) {
            log.accept(wallet + " refused the payment of " + payment.trip.id);
            return reply(200, gateway(0, "錢包拒絕付款"));
        }
        payment.state = "charging";
        payment.secured = wallet != null;
        payment.card = wallet != null ? wallet : key;
        log.accept("payment " + payment.ecid + " of " + payment.trip.id + " charged " + payment.amount + " to " + payment.card);
        Map<String, Object> answer = gateway(1, "OK");
        answer.put("PaymentUrl", "https://api.pay-service.example/DirectPay/3DVerify.php?ec_id=" + payment.ecid);
        return reply(200, answer);
    }

    /** Whether the id is that of a charge (for /__stub/pay/3ds). */
    synchronized boolean charges(String ecid) {
        Payment payment = byEcid(ecid);
        return payment != null && payment.state.equals("charging");
    }

    /** The card holder on the 3-D Secure page of a charge: pass=1 sends it to the gateway, else it stops. */
    synchronized StubServer.Reply secure(StubServer.Call call) {
        Payment payment = byEcid(field(call, "ec_id"));
        boolean pass = "1".equals(field(call, "pass"));
        if (pass) {
            payment.secured = true;
        } else {
            stop(payment, "3-D Secure not passed");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("svc", "1");
        answer.put("api_ret", pass ? "1" : "0");
        answer.put("status", pass ? "0" : "3D_FAIL");
        answer.put("errcode", pass ? "" : "3D01");
        answer.put("msg", pass ? "OK" : "3-D Secure not passed");
        answer.put("Ec_id", field(call, "ec_id"));
        return reply(200, answer);
    }

    /**
     * ecidStateGet: JSON body with ecid, wid, phone; OK once the payment is paid, STOP with the
     * reason once its charge stopped, else WAIT.
     */
    synchronized StubServer.Reply state(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String ecid = StubServer.Json.string(request, "ecid");
        Map<String, Object> answer = new LinkedHashMap<>();
        Payment payment = find(request);
        if (stopped.containsKey(ecid)) {
            answer.put("status", "STOP");
            answer.put("alert_msg", stopped.get(ecid));
        } else if (payment != null && payment.state.equals("paid")) {
            answer.put("status", "OK");
            answer.put("alert_msg", "已付款 " + payment.amount + " 元");
            answer.put("amt", payment.amount);
        } else {
            answer.put("status", payment == null ? "ERR" : "WAIT");
            answer.put("alert_msg", payment == null ? NO_PAYMENT : "");
        }
        return reply(200, answer);
    }

    /** payStateQuery: JSON body with date, order_id (the ecid), trans_id; OK once it is paid. */
    synchronized StubServer.Reply query(StubServer.Call call) {
        Payment payment = byEcid(StubServer.Json.string(StubServer.Json.object(call.body), "order_id"));
        if (payment == null || !payment.state.equals("paid")) {
            return reply(200, failure(payment == null ? NO_PAYMENT : "付款尚未完成"));
        }
        Map<String, Object> answer = ok();
        answer.put("msg", "已付款 " + payment.amount + " 元");
        return reply(200, answer);
    }

    /** widEcidGet: JSON body with wid, phone; the pay center's record of the work's payment. */
    synchronized StubServer.Reply record(StubServer.Call call) {
        Payment payment = payments.get(StubServer.Json.string(StubServer.Json.object(call.body), "wid"));
        if (payment == null) {
            return reply(200, failure(NO_PAYMENT));
        }
        Map<String, Object> answer = ok();
        answer.put("data", payment.json());
        return reply(200, answer);
    }

    /** ecidCancel: JSON body with ecid, wid, phone; an unpaid payment drops that id (a new one comes next). */
    synchronized StubServer.Reply cancel(StubServer.Call call) {
        Payment payment = byEcid(StubServer.Json.string(StubServer.Json.object(call.body), "ecid"));
        if (payment == null || payment.state.equals("paid")) {
            return reply(200, failure(NO_PAYMENT));
        }
        payment.ecid = null;
        payment.state = "unpaid";
        return reply(200, ok());
    }

    /** POST /__stub/pay/settle?wid=...: the gateway settles the charge that passed 3-D Secure. */
    synchronized StubServer.Reply settle(StubServer.Call call) {
        Payment payment = stubPayment(call);
        if (payment != null && !payment.state.equals("charging") && payment.tip != null) {
            payment = payment.tip;
        }
        if (payment == null || !payment.state.equals("charging") || !payment.secured) {
            return reply(409, failure("no charge waits for the gateway under " + field(call, "wid")));
        }
        payment.state = "paid";
        payment.paid = time(System.currentTimeMillis());
        log.accept("payment " + payment.ecid + " of " + payment.trip.id + " paid");
        return reply(200, payment.json());
    }

    /** POST /__stub/pay/refuse?wid=...: the driver refuses the mobile payment; its charge stops. */
    synchronized StubServer.Reply refuse(StubServer.Call call) {
        Payment payment = stubPayment(call);
        if (payment == null || payment.state.equals("paid")) {
            return reply(409, failure("no open payment under " + field(call, "wid")));
        }
        stop(payment, REFUSED);
        log.accept("driver refused the payment of " + payment.trip.id);
        return reply(200, payment.json());
    }

    /** POST /__stub/pay/wallet?answer=pay|refuse: whether the wallets pay from now on. */
    synchronized StubServer.Reply wallets(StubServer.Call call) {
        String answer = field(call, "answer");
        if (!answer.equals("pay") && !answer.equals("refuse")) {
            return reply(400, failure("answer is pay or refuse"));
        }
        walletsPay = answer.equals("pay");
        return reply(200, Map.of("answer", answer));
    }

    /** GET /__stub/mpay?wid=...: the payment of the work. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        Payment payment = stubPayment(call);
        if (payment == null) {
            return reply(404, failure("no payment " + field(call, "wid")));
        }
        return reply(200, payment.json());
    }

    /** The charge stops under its id, with the reason; the payment is open again under a new id. */
    private void stop(Payment payment, String reason) {
        if (payment.ecid != null) {
            stopped.put(payment.ecid, reason);
        }
        payment.ecid = null;
        payment.state = "unpaid";
        payment.secured = false;
    }

    private Payment stubPayment(StubServer.Call call) {
        String wid = field(call, "wid");
        if (!wid.isEmpty()) {
            TripService.Trip trip = trips.trip(wid);
            return trip == null ? null : payment(trip);
        }
        Payment newest = null;
        for (TripService.Trip trip : trips.trips()) {
            newest = payment(trip) != null ? payment(trip) : newest;
        }
        return newest;
    }

    /** The payment of the request's ecid, else of its work (wid), else the member's (phone) open one. */
    private Payment find(Map<String, Object> request) {
        Payment payment = byEcid(StubServer.Json.string(request, "ecid"));
        String wid = StubServer.Json.string(request, "wid");
        if (payment == null && !wid.isEmpty()) {
            TripService.Trip trip = trips.trip(wid);
            payment = trip == null ? null : payment(trip);
        }
        String phone = StubServer.Json.string(request, "phone");
        if (payment == null && wid.isEmpty() && !phone.isEmpty()) {
            for (TripService.Trip trip : trips.trips()) {
                Payment open = trip.phone.equals(phone) ? payment(trip) : null;
                payment = open != null && !open.state.equals("paid") ? open : payment;
            }
        }
        return payment;
    }

    /** The newest open payment whose driver the code names (see {@link #code}). */
    private Payment byCode(String encode, String qrid) {
        Payment found = null;
        for (TripService.Trip trip : trips.trips()) {
            Payment payment = payment(trip);
            if (payment == null || payment.state.equals("paid")) {
                continue;
            }
            String named = encode.equals("3") ? trip.id : encode.equals("2") ? payment.mvpn() : payment.mid();
            found = named.equals(qrid) ? payment : found;
        }
        return found;
    }

    /**
     * The tip of amt to the driver of the request's work (wid): a new payment of the work's tip
     * unless its tip is already charging or paid; null without a payment of the work.
     */
    private Payment tip(Map<String, Object> request) {
        TripService.Trip trip = trips.trip(StubServer.Json.string(request, "wid"));
        Payment ride = trip == null ? null : payment(trip);
        if (ride != null && (ride.tip == null || ride.tip.state.equals("unpaid"))) {
            ride.tip = new Payment(trip, Integer.parseInt(StubServer.Json.string(request, "amt")));
        }
        return ride == null ? null : ride.tip;
    }

    private Payment byEcid(String ecid) {
        for (Payment payment : payments.values()) {
            for (Payment held : new Payment[] {payment, payment.tip}) {
                if (held != null && held.ecid != null && held.ecid.equals(ecid)) {
                    return held;
                }
            }
        }
        return null;
    }

    /** The work's payment, kept once its rider is on board; null before. */
    private Payment payment(TripService.Trip trip) {
        Payment payment = payments.get(trip.id);
        if (payment == null && trip.driver != null && trip.cancel == null && trip.state >= TripService.ON_CAR) {
            payment = new Payment(trip);
            payments.put(trip.id, payment);
        }
        return payment;
    }

    private String ecidOf(Payment payment) {
        if (payment.ecid == null) {
            payment.ecid = "EC" + nextEcid++;
        }
        return payment.ecid;
    }

    /** The gateway's answer form: Svc, Api_ret (1 for success) and Msg. */
    private static Map<String, Object> gateway(int apiRet, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Svc", "1");
        answer.put("Api_ret", String.valueOf(apiRet));
        answer.put("Msg", msg);
        return answer;
    }
}
