package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's servers: every *.example host that its URLs name. It runs as its own
 * process, started by the build (pom.xml) as {@code java -cp target/classes server.StubServer
 * target/stub-server <password>}, and listens on the address that the hosts file there gives
 * localhost (127.0.0.1 unless pom.xml's stub.address says otherwise) on the ports listed in
 * target/stub-server/ports (https with the key in server.p12, or plain http); build/prepare.py
 * makes these files and the hosts file and trust store that point the app at it.
 *
 * <p>Each request goes to the handler routed for its host and path, or for any host ("*"), and
 * gets a 404 JSON reply where there is none. Endpoints are added in {@link #StubServer()}; their
 * handlers keep what is posted in fields of this class (or of the service class they belong to)
 * and answer from them. What a run may need to read, such as the codes that the stand-in SMS
 * gateway sends, goes to stdout and to server.log in the same folder.
 *
 * <p>Once it listens it writes its pid to ready in the same folder, or "failed: ..." if it can't.
 * It exits with the process that started it, and on a request to /__stub/stop, which is how a newer
 * instance takes over the ports from an older one left running.
 */
public final class StubServer {
    static final String STOP = "/__stub/stop";

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** A handler of one token of the gateway's redir, or of one stored procedure, given the request's JSON. */
    interface TokenHandler {
        Reply handle(Map<String, Object> request) throws IOException;
    }

    /** One request: its host (lower case, no port), path, query and form fields, headers and body. */
    static final class Call {
        final String method;
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final String body;
        /** The body as sent, for a binary (multipart) upload. */
        final byte[] bytes;

        Call(HttpExchange exchange) throws IOException {
            String host = exchange.getRequestHeaders().getFirst("Host");
            this.method = exchange.getRequestMethod();
            this.headers = exchange.getRequestHeaders();
            this.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            this.path = exchange.getRequestURI().getPath();
            this.bytes = exchange.getRequestBody().readAllBytes();
            this.body = new String(bytes, StandardCharsets.UTF_8);
            addFields(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                addFields(body);
            }
        }

        private void addFields(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String field : encoded.split("&")) {
                int eq = field.indexOf('=');
                String name = eq < 0 ? field : field.substring(0, eq);
                String value = eq < 0 ? "" : field.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    static final class Reply {
        final int status;
        final String body;
        final String type;

        Reply(int status, String body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, String body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, TokenHandler> tokens = new HashMap<>();
    private final Map<String, TokenHandler> procedures = new HashMap<>();
    /** server.log in the server's folder once it listens; {@link #log} also appends there. */
    private volatile Path logFile;
    /** The loopback address to listen on, read from the hosts file. */
    private String host;
    /** The public key of the server's certificate, once it listens. */
    private static volatile PublicKey publicKey;
    /** The driver chat, whose MQTT broker starts once the ports are bound. */
    private final ChatService chat;

    StubServer() throws IOException {
        route("*", "/__stub/health", call -> new Reply(200, "{\"status\":\"OK\",\"host\":" + quote(call.host) + "}"));
        route("*", STOP, call -> new Reply(200, "{\"status\":\"OK\"}"));

        LoginService login = new LoginService(this::log);
        route("api.taxi.example", "/ccapp/cgi/get.do/packLoginV5", login::packLogin);
        route("cc.fleet.example", "/ccapp/cgi/get.do/memInfoV2", login::memberInfo);
        route("service.example", "/ccapp/cgi/get.do/memInfoUpd", login::memberUpdate);
        route("openapi.cabline.example", "/openApi/cgi/get.do/ccappPhoneBindReqPasswd", login::bindPasswordRequest);
        route("openapi.cabline.example", "/openApi/cgi/get.do/ccappPhoneBindByPasswd", login::bindByPassword);
        route("backend.example", "/api/sms/v1/SmsLog/EnterRegisterPage", login::enterRegisterPage);
        route("feservice.smslog.example", "/api/sms/v1/SmsLog/Init", login::smsLogInit);
        route("feservice.smslog.example", "/api/sms/v1/SmsLog/SmsLoginCheck", login::smsLoginCheck);
        route("feservice.smslog.example", "/api/sms/v1/SmsLog/SmsFailureCs", login::smsFailureCs);
        route("api.taxi.example", "/ccapp/cgi/get.do/profile", login::memberProfile);
        route("feservice.service.example", "/api/sms/v1/RegisterSmsSetting", login::smsSetting);
        route("*", "/__stub/sms", login::sentCode);
        route("*", "/__stub/sms/inbound", login::inboundSms);

        MemberService members = new MemberService(this::log, login);
        route("service.example", "/ccapp/cgi/get.do/emailVerify", members::emailVerify);
        route("service.example", "/ccapp/cgi/get.do/memEmailPush", members::emailPush);
        route("updates.example", "/download/callCarVersion.txt", members::version);
        route("updates.example", "/api/v1/getupdatealert", members::updateAlert);
        route("*", "/__stub/member", members::show);
        route("*", "/__stub/member/confirm", members::confirm);
        route("*", "/__stub/update", members::publish);
        for (String scene : new String[]{"before_ride", "after_ride", "booking"}) {
            route("adapi.fleet.example", "/api/v2/advertisement/" + scene, members::ads);
        }

        PushService push = new PushService(this::log, login);
        route("cc.fleet.example", "/ccapp/cgi/get.do/pushSave", push::save);
        route("*", "/__stub/push", push::send);

        WebService web = new WebService(this::log, login);
        route("cc.fleet.example", "/ccapp/cgi/get.do/ssGet", web::session);
        route("api.fleet.example", "/api/v1/getwebcallappconfig", web::webCallConfig);
        route("www.taxi.example", "/*", web::page);

        TripService trips = new TripService(this::log);
        CouponService coupons = new CouponService(this::log, login::referrer);
        route("api.example", "/ccapp/cgi/get.do/dispatchV3", call -> coupons.dispatched(call, trips.dispatch(call)));
        route("dispatch-api.example", "/ccapp/cgi/get.do/widStateGet", trips::state);
        route("ccwid.taxi-service.example", "/ccapp/cgi/get.do/widDetailGet", trips::detail);
        route("dispatch-api.example", "/ccapp/cgi/get.do/cancelCheck", trips::cancelCheck);
        route("dispatch-api.example", "/ccapp/cgi/get.do/workAction", trips::workAction);
        route("dispatch-api.example", "/ccapp/cgi/get.do/cancelCall", trips::cancelCall);
        BookingService bookings = new BookingService(this::log);
        route("api.example", "/api/passgener/v1/CancellationFee/GetFee",
                call -> BookingService.isBooking(call) ? bookings.cancellationFee(call) : trips.cancellationFee(call));
        route("feservice.rides.example", "/api/passgener/v1/CancellationFee/GetCancellationReasons", trips::cancellationReasons);
        route("cc.backend.example", "/ccapp/cgi/get.do/comment2", trips::comment);
        route("cc.backend.example", "/ccapp/cgi/get.do/ratingFeedback", trips::ratingFeedback);
        route("*", "/__stub/trip", trips::show);
        route("*", "/__stub/trip/advance", trips::advance);
        CallOptionService options = new CallOptionService(this::log, trips);
        route("blkbzy.service.example", "/blkBzy/cgi/get.do/blkBzyGet", options::busy);
        route("api.example", "/ccapp/cgi/get.do/stopMission", options::stopMissions);
        route("pay.example", "/ccapp/cgi/get.do/widPayOffsetUpd", options::offset);
        route("dispatch.example", "/ccapp/cgi/get.do/updWidExtraPointsFixfare", options::extraPoints);
        route("api.taxi-payment.example", "/payXepApi/cgi/get.do/payGetFare", options::fare);
        route("api.example", "/fixFareApi/cgi/get.do/condListBaseFareGetV2", options::fixedFares);

        ShareService shares = new ShareService(this::log, trips);
        route("share.ride-service.example", "/ccapp/cgi/get.do/shareWidJoin", shares::join);
        route("*", "/__stub/share", shares::show);

        HistoryService history = new HistoryService(this::log, trips);
        route("ec-receipt.example", "/wids/*", history::receipt);
        route("cc.backend.example", "/ccapp/cgi/get.do/complaint2", history::complaint);
        route("cc.backend.example", "/ccapp/cgi/get.do/ratingRecord", history::ratingRecord);
        route("faq.service.example", "/Question/NewComplaintContent", history::question);
        route("service.example", "/ccapp/cgi/get.do/widBookCall", history::bookCall);
        route("drvmsgapi.example", "/BlackListAction/BlackDriverSync.ashx", history::blackDriverSync);
        route("drvmsgapi.example", "/BlackListAction/GetBlackListFromCust.ashx", history::blackList);

        PlaceService places = new PlaceService(this::log);
        route("geo.example", "/api/geocoder/v4.0/reverse", places::reverse);
        route("geo.example", "/api/geocoder/v4.0/reversegeocode", places::reverseList);
        route("maps.taxi-service.example", "/api/geocoder/v4.0/geocode", places::geocode);
        route("maps.taxi-service.example", "/api/geocoder/v4.0/placesearch", places::search);
        route("maps.taxi-service.example", "/api/geocoder/v4.0/placedetail", places::detail);
        route("maps.taxi-service.example", "/api/geocoder/v4.0/newaddress", places::newAddress);
        route("osrm.routing.example", "/route/v1/driving/*", places::route);
        route("osrm-foot.routing.example", "/route/v1/driving/*", places::route);
        route("api.example", "/ccapp/cgi/get.do/preFare", places::estimate);
        route("api.example", "/ccapp/cgi/get.do/fareEstimate", places::estimate);
        route("api.example", "/ccapp/cgi/get.do/preFareQuery", places::estimateQuery);
        route("estfare.fleet.example", "/estfare/cgi/get.do/getFareInfo", places::fareInfo);

        route("booking-api.example", "/api/v8.0/twddconfig", bookings::settings);
        route("booking-api.example", "/api/v9.0/airportsetting", bookings::airports);
        route("booking-api.example", "/api/v9.0/flightnumberloader", bookings::flights);
        route("booking-api.example", "/api/v9.0/estimate", bookings::estimate);
        route("booking-api.booking-service.example", "/api/v9.0/appcreateorder", bookings::createOrder);
        route("booking-api.booking-service.example", "/api/v9.0/appcreateorderwithtip", bookings::addTip);
        route("booking-api.booking-service.example", "/api/v8.0/tourcreateorder", bookings::tourOrder);
        route("booking-api.taxi-operator.example", "/api/v8.0/tour/gettourlist", bookings::tours);
        route("booking-api.example", "/api/v8.0/orderstate", bookings::states);
        route("booking-api.fleet-service.example", "/api/v8.0/orderstatedetails", bookings::detail);
        route("booking-api.example", "/api/v8.0/cancelorder", bookings::cancel);
        route("booking-api.taxi.example", "/api/v3.2/customerread", bookings::customerRead);
        route("booking-api.taxi.example", "/api/v8.0/notyetstarted", bookings::reminders);
        route("*", "/__stub/booking", bookings::show);
        route("*", "/__stub/booking/advance", bookings::advance);

        ZulipService zulip = new ZulipService(this::log);
        RentalService rental = new RentalService(this::log, login, places, zulip);
        route("rental-customer.example", "/api/v5/user/phone/verify-uuid", rental::verifyUuid);
        route("rental-customer.example", "/api/v5/auth/sign-in", rental::signIn);
        route("rental-customer.example", "/api/v5/user/register", rental::register);
        route("customer-api.example", "/api/v5/user", rental::user);
        route("customer.rental-service.example", "/api/v5/user", rental::user);
        route("customer-api.example", "/api/v5/bridge", rental::bridge);
        RentalUploadService uploads = new RentalUploadService(this::log, rental);
        route("rental-api.example", "/api/v5/bridge", uploads::bridge);
        route("image.rental-service.example", "/api/v1/d", uploads::upload);
        route("*", "/__stub/rental/images", uploads::show);
        route("customer-api.example", "/api/v5/app/home", rental::home);
        route("customer-api.example", "/api/v5/cars", rental::cars);
        route("customer-api.example", "/api/v5/cars/grouped", rental::cars);
        route("customer-api.example", "/api/v5/stocks/*", rental::stock);
        route("customer-api.example", "/api/v5/orders/*", rental::order);
        route("customer-api.example", "/api/v5/orders", rental::orders);
        route("customer.rental-service.example", "/api/v5/orders/*", rental::orderRoom);
        route("*", "/__stub/rental/shop", rental::shop);
        route("maps.taxi-service.example", "/api/place/v4.0/search", rental::search);
        route("maps.taxi-service.example", "/api/geocoder/v4.0/reverse", places::reverse);
        route("*", "/__stub/rental/order", rental::show);
        route("customer.rental-service.example", "/api/v5/zulip/user-info", rental::zulipUser);
        route("customer.rental-service.example", "/api/v5/zulip/support-room/init", rental::supportRoom);
        route("customer.rental-service.example", "/api/v1/messages", zulip::messages);
        route("*", "/__stub/zulip/reply", zulip::reply);

        PayService pay = new PayService(this::log, () -> publicKey);
        MpayService mpay = new MpayService(this::log, trips, pay);
        for (String tapPay : new String[] {"prod.tappaysdk.example", "sandbox.tappaysdk.example"}) {
            route(tapPay, "/tpc/sdk/certificate", pay::certificate);
            route(tapPay, "/tpc/directpay/getprimeforapp", pay::prime);
        }
        route("api.pay-service.example", "/DirectPay/BindCard3D.php", pay::bindCard);
        route("test.pay-service.example", "/DirectPay.test/BindCard3D.php", pay::bindCard);
        route("paycenter.example", "/payCenter/cgi/get.do/deleteCard", pay::deleteCard);
        route("paygw.gateway.example", "/paygw.20141020/act.do/iin_extra_info", pay::iin);
        route("paygw.example", "/paygw.20141020/act.do/credit_log", pay::creditLog);
        route("payapi.example", "/ezpay/getLinkUrl.php", call -> pay.walletLink("ezpay", "https://payapi.example/ezpay/link.php", call));
        route("pay.example", "/ezpay/confirmBinding.php", pay::ezPayConfirm);
        route("payapi.fleet.example", "/ezpay/getBindingInfo.php", pay::ezPayInfo);
        route("payapi.company.example", "/icpay/getLinkUrl.php", call -> pay.walletLink("icashpay", "https://payapi.company.example/icpay/link.php", call));
        route("payapi.taxi-service.example", "/icpay/getBindingInfo.php", pay::iCashInfo);
        route("payapi.example", "/icpay/cancelBinding.php", pay::iCashCancel);
        route("pay.taxi.example", "/Binding/CreateAuthOrder", pay::pxPayOrder);
        route("pxpayplus.binding.example", "/BindingInfo", pay::pxPayInfo);
        route("pxpayplus.binding.example", "/TokenBinding", pay::pxPayBinding);
        route("pxpayplus.binding.example", "/CancelBinding", pay::pxPayCancel);
        route("*", "/__stub/pay", pay::show);
        route("*", "/__stub/pay/gateway", pay::gateway);
        route("*", "/__stub/pay/3ds", call -> mpay.charges(field(call, "ec_id")) ? mpay.secure(call) : pay.secure(call));
        route("*", "/__stub/pay/link", pay::link);

        route("api.example", "/api/v1/getcreditpaycategory", mpay::methods);
        route("api.example", "/payCenter/cgi/get.do/userEcidGet", mpay::ecid);
        route("pay.example", "/payCenter/cgi/get.do/ecidMidAmtGet", mpay::amount);
        route("paycenter.example", "/payCenter/cgi/get.do/cardState", mpay::cardState);
        route("paycenter.example", "/payCenter/cgi/get.do/ecidStateGet", mpay::state);
        route("paycenter.example", "/payCenter/cgi/get.do/payStateQuery", mpay::query);
        route("paycenter.example", "/payCenter/cgi/get.do/widEcidGet", mpay::record);
        route("paycenter.example", "/payCenter/cgi/get.do/ecidCancel", mpay::cancel);
        route("api.pay.example", "/DirectPay/paytoken3dV2.php", mpay::charge);
        route("test.pay.example", "/DirectPay.test/paytoken3dV2.php", mpay::charge);
        route("*", "/__stub/mpay", mpay::show);
        route("*", "/__stub/pay/settle", mpay::settle);
        route("*", "/__stub/pay/refuse", mpay::refuse);
        route("*", "/__stub/pay/wallet", mpay::wallets);
        tokens.put(MpayService.CODE_TOKEN, mpay::code);

        HelpService help = new HelpService(this::log);
        route("help-api.taxi-operator.example", "/api/v1/gethelppage", help::helpPages);
        route("help-api.taxi-operator.example", "/help/*", help::page);
        route("helpdesk.example", "/api/v2/search.json", help::search);
        route("helpdesk.example", "/api/v2/workRating", help::linkWork);
        route("*", "/__stub/helpdesk/ticket", help::ticket);

        FavoriteService favorites = new FavoriteService(this::log);
        route("ap.placegps.example", "/placeGpsAPI/api/project/doact", favorites::doact);
        route("api.rides.example", "/placeGpsAPI/api/project/doact", favorites::doact);

        TwddService twdd = new TwddService(this::log, places);
        route("api.vendor.example", "/vendor/v2/gateway/task/cancel-reasons", twdd::cancelReasons);
        route("api.vendor.example", "/vendor/v2/gateway/task/markup", twdd::markup);
        route("api.vendor.example", "/vendor/v2/gateway/task/general/trail", twdd::trail);
        route("api.vendor.example", "/vendor/v2/gateway/member/habits", twdd::habits);
        route("legacy-api.example", "/cgi/get.do/dispatch", twdd::dispatch);
        route("legacy-api.example", "/cgi/get.do/widStateGet", twdd::state);
        route("legacy-api.example", "/cgi/get.do/widDetailGet", twdd::detail);
        route("legacy-api.example", "/cgi/get.do/widListGet", twdd::workList);
        route("legacy-api.example", "/cgi/get.do/widCancel", twdd::cancel);
        route("*", "/__stub/twdd", twdd::show);
        route("*", "/__stub/twdd/advance", twdd::advance);

        CallCaseService callCases = new CallCaseService(this::log, places);
        route("billing.example", "/api/v1/customerservice/callcaselogin", callCases::login);
        route("billing.example", "/api/v1/customerservice/querypaymenttypes", callCases::paymentTypes);
        route("billing.example", "/api/v1/customerservice/querycasecategories", callCases::categories);
        route("billing.example", "/api/v1/customerservice/createcallorder", callCases::createOrder);
        route("billing.example", "/api/v1/customerservice/callcaseorderloader", callCases::orders);
        route("receipts.example", "/querysignbillbybillno", callCases::signBills);
        route("*", "/__stub/callcase", callCases::show);

        chat = new ChatService(this::log, trips);
        route("mqtt.taxi-dispatch.example", "/ccMqtt/cgi.py36/get.do/mqttInfoGet", chat::mqttInfo);
        route("mqtt.taxi-dispatch.example", "/ccMqtt/cgi.py36/get.do/chatRoomRequest", chat::roomRequest);
        route("mqtt.taxi-dispatch.example", "/ccMqtt/cgi.py36/get.do/widChatAnswer", chat::answer);
        route("chat.example", "/ccapp/cgi/get.do/widMqttChatTopicGet", chat::topics);
        route("images.example", "/upload", chat::upload);
        route("dispatch-api.example", "/api/v1/getdrivercannedmessage", chat::cannedMessages);
        route("*", "/__stub/chat", chat::show);
        route("*", "/__stub/chat/driver", chat::driverSays);

        SigningService signings = new SigningService(this::log);
        route("res.ride-service.example", "/ppe/authstatus.ashx", signings::authStatus);
        route("payapi.taxi-service.example", "/ebill/cominfo.php", signings::companyInfo);
        route("payapi.taxi-service.example", "/ebill/openstep1V2.php", signings::openStep);
        procedures.put("qrysigning", signings::accountList);
        procedures.put("qryfarecode", signings::fareCodes);
        route("api.example", "/api/pp/v1/PpeMemoOpt/*", signings::memoOptions);
        route("appres.taxi-service.example", "/ppe/prjcomplete.ashx", signings::projects);
        for (String host : new String[] {"billing.example", "ap.fleet.example", "ap.ride-billing.example"}) {
            route(host, "/ebill/RiderInfo.php", signings::riders);
        }
        for (String host : new String[] {"billing-v1.example", "payapi.fleet.example", "payapi.ride-billing.example"}) {
            route(host, "/ebill/v1_RiderInfo.php", signings::riders);
        }
        route("ap.fleetpay.example", "/ebill/GenCorideQr.php", signings::carpoolQr);
        route("payapi.fleetpay.example", "/ebill/v1_GenCorideQr.php", signings::carpoolQr);
        route("qrcode.example", "/api/v1/ebillid/getebillinfo", signings::ebillInfo);
        route("ppecom.example", "/api/ebillid/GetEbillid", signings::redeem);
        route("*", "/__stub/signing", signings::show);
        route("custapp.taxi.example", "/ReferDef/promocode.ashx", coupons::check);
        procedures.put("QryCoupon", coupons::couponList);
        procedures.put("qrydpoint", coupons::discountBalance);
        route("refer.example", "/api/passgener/v1/ReferStatus", coupons::referStatus);
        route("refer.example", "/api/passgener/v1/ReferMessage/V2", coupons::referMessage);
        route("ads-mgm.rideco.example", "/api/pids", coupons::ambassador);
        route("ads-mgm.rideco.example", "/mgm", coupons::ambassadorPage);
        route("sales-api.example", "/api/v1.0/getpartnersalesitem", coupons::partnerSales);
        route("wallet.example", "/api/v1.1/p-amount/balance", coupons::walletBalance);
        route("wallet.example", "/api/v1.1/p-amount/slip-statement", coupons::statement);
        route("e-wallet.service.example", "/api/v1.1/d-amount/slip-statement", coupons::statement);
        route("e-wallet.service.example", "/api/v1.1/ticket/balance", coupons::walletBalance);
        route("e-wallet.service.example", "/api/v1.1/ticket/slip-statement", coupons::statement);
        route("e-wallet.service.example", "/api/v1.1/ticket/usable", coupons::usableTicket);
        route("redeem.example", "/api/v1/redeem", coupons::redeem);
        route("wallet.example", "/webpay", coupons::webPay);
        route("*", "/__stub/wallet/pay", coupons::pay);

        // The gateway's redir passes a JSON request (query field json, or the body) on by its token.
        tokens.put("get_recomm_codeV2", login::gateway);
        tokens.put("sp_dist_get_carlist_s", places::cars);
        tokens.put("sp_trk_get_mid_gpsxy_bywid_s", history::path);
        tokens.put("sp_sco_get_score_s", history::score);
        route("paygw.fleet.example", "/redir/get.do/redir", this::redir);
        route("gateway.example", "/redir/get.do/redir", this::redir);
        route("api.example", "/redir/get.do/redir", this::redir);
        route("dispatch.example", "/redir/get.do/redir", this::redir);
        // The pay servers' stored procedures: a JSON body whose exec_spid names the procedure.
        route("payapi.fleetpay.example", "/websp/websp.php", this::procedure);
        route("payapi.taxi.example", "/ebill/ppe_exec_sp.php", this::procedure);
    }

    /** The stored procedure that the request body's exec_spid names. */
    private Reply procedure(Call call) throws IOException {
        Map<String, Object> request = Json.object(call.body);
        TokenHandler handler = procedures.get(Json.string(request, "exec_spid"));
        if (handler == null) {
            return new Reply(404, "{\"status\":\"ERROR\",\"msg\":" + quote("no stand-in for procedure " + Json.string(request, "exec_spid")) + "}");
        }
        return handler.handle(request);
    }

    /** The redir request's JSON, from the query or form field json or else the body. */
    private Reply redir(Call call) throws IOException {
        String json = call.params.get("json");
        Map<String, Object> request = Json.object(json != null ? json : call.body);
        String token = Json.string(request, "token");
        TokenHandler handler = tokens.get(token);
        if (handler == null) {
            return new Reply(404, "{\"status\":\"ERROR\",\"msg\":" + quote("no stand-in for token " + token) + "}");
        }
        return handler.handle(request);
    }

    /**
     * Routes requests for host ("*" for any) and path to the handler; a path ending in "/*" takes
     * every path under it that no other route takes.
     */
    void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    public static void main(String[] args) throws Exception {
        Path dir = Paths.get(args[0]);
        char[] password = args[1].toCharArray();
        Path ready = dir.resolve("ready");
        try {
            new StubServer().listen(dir, password);
        } catch (Exception e) {
            Files.writeString(ready, "failed: " + e);
            System.exit(1);
        }
        Files.writeString(ready, String.valueOf(ProcessHandle.current().pid()));
        ProcessHandle.current().parent().ifPresent(parent -> parent.onExit().thenRun(() -> System.exit(0)));
    }

    private void listen(Path dir, char[] password) throws Exception {
        logFile = dir.resolve("server.log");
        Files.deleteIfExists(logFile);
        List<String> ports = Files.readAllLines(dir.resolve("ports"));
        host = Files.readAllLines(dir.resolve("hosts")).get(0).split(" ")[0];
        int httpPort = ports.stream().filter(p -> p.startsWith("http ")).mapToInt(p -> Integer.parseInt(p.substring(5))).findFirst().orElse(-1);
        SSLContext tls = tls(dir.resolve("server.p12"), password);
        List<HttpServer> servers = new ArrayList<>();
        for (String line : ports) {
            String[] schemePort = line.split(" ");
            servers.add(bind("https".equals(schemePort[0]), Integer.parseInt(schemePort[1]), httpPort));
        }
        for (HttpServer server : servers) {
            if (server instanceof HttpsServer) {
                ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
            }
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        chat.listen(host, dir);
    }

    /** Binds the port; if it is taken, asks an older instance on httpPort to stop and tries again. */
    private HttpServer bind(boolean https, int port, int httpPort) throws Exception {
        InetSocketAddress address = new InetSocketAddress(host, port);
        long giveUp = 0;
        while (true) {
            try {
                return https ? HttpsServer.create(address, 50) : HttpServer.create(address, 50);
            } catch (BindException e) {
                if (giveUp == 0) {
                    askToStop(httpPort);
                    giveUp = System.currentTimeMillis() + 10000;
                } else if (System.currentTimeMillis() > giveUp) {
                    throw new BindException("port " + port + " is in use by another program");
                }
                Thread.sleep(200);
            }
        }
    }

    private void askToStop(int httpPort) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + ":" + httpPort + STOP).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // nothing of ours answers there
        }
    }

    private static SSLContext tls(Path keyStore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, password);
        }
        publicKey = store.getCertificate(store.aliases().nextElement()).getPublicKey();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (exchange) {
            Reply reply;
            try {
                Call call = new Call(exchange);
                Handler handler = routes.getOrDefault(call.host + call.path, routes.get("*" + call.path));
                for (String folder = call.path; handler == null && folder.lastIndexOf('/') >= 0; ) {
                    folder = folder.substring(0, folder.lastIndexOf('/'));
                    handler = routes.get(call.host + folder + "/*");
                }
                reply = handler != null ? handler.handle(call)
                        : new Reply(404, "{\"status\":\"ERROR\",\"msg\":" + quote("no stand-in endpoint " + call.host + path) + "}");
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, "{\"status\":\"ERROR\",\"msg\":" + quote(String.valueOf(e)) + "}");
            }
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        if (STOP.equals(path)) {
            System.exit(0);
        }
    }

    /** Prints the line to stdout and appends it to server.log, where a run can read it. */
    synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
        Path file = logFile;
        if (file != null) {
            try {
                Files.writeString(file, line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** The data file name beside this file in the project (the server runs from target/classes). */
    static Path dataFile(String name) throws IOException {
        try {
            Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().getParent().resolve("stubs").resolve("server").resolve(name);
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** An error answer in the app servers' common form: status ERR and the message. */
    static Map<String, Object> failure(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ERR");
        answer.put("msg", message);
        return answer;
    }

    static Reply reply(int status, Map<String, Object> answer) {
        return new Reply(status, Json.write(answer));
    }

    /** The trimmed value of a query or form field, or "" when it isn't there. */
    static String field(Call call, String name) {
        String value = call.params.get(name);
        return value == null ? "" : value.trim();
    }

    /** A success answer in the app servers' common form: status OK. */
    static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return answer;
    }

    /** The field as a number, 0 when it is not one. */
    static double number(Map<String, Object> object, String name) {
        try {
            return Double.parseDouble(Json.string(object, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Six decimals, as the app writes coordinates. */
    static double round(double degrees) {
        return Math.round(degrees * 1e6) / 1e6;
    }

    /** A time as the app's servers write it. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(new Date(millis));
    }

    /** The entry under id, or the newest one (the last put) when id is empty. */
    static <T> T entry(Map<String, T> entries, String id) {
        if (!id.isEmpty()) {
            return entries.get(id);
        }
        T newest = null;
        for (T value : entries.values()) {
            newest = value;
        }
        return newest;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Reads and writes JSON for the handlers: objects as maps (in order), arrays as lists,
     * numbers as Long or Double, and strings, booleans and null as themselves.
     */
    static final class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        /** The value in text; IllegalArgumentException when it is not JSON. */
        static Object parse(String text) {
            Json json = new Json(text == null ? "" : text);
            Object value = json.value();
            json.space();
            if (json.at != json.text.length()) {
                throw json.error();
            }
            return value;
        }

        /** The object in text, or an empty one when text is empty or not a JSON object. */
        @SuppressWarnings("unchecked")
        static Map<String, Object> object(String text) {
            try {
                Object value = parse(text);
                return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
            } catch (IllegalArgumentException e) {
                return new LinkedHashMap<>();
            }
        }

        /** The field as text: a string as is, a number or boolean written out, else "". */
        static String string(Map<String, Object> object, String name) {
            Object value = object.get(name);
            if (value == null || value instanceof Map || value instanceof List) {
                return "";
            }
            return String.valueOf(value);
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Map) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    writeString(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof Iterable) {
                out.append('[');
                boolean first = true;
                for (Object item : (Iterable<?>) value) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    write(item, out);
                }
                out.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else {
                writeString(String.valueOf(value), out);
            }
        }

        private static void writeString(String text, StringBuilder out) {
            out.append('"');
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        }

        private Object value() {
            space();
            if (at >= text.length()) {
                throw error();
            }
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                space();
                if (peek('}')) {
                    return object;
                }
                do {
                    space();
                    if (at >= text.length() || text.charAt(at) != '"') {
                        throw error();
                    }
                    String name = string();
                    space();
                    expect(':');
                    object.put(name, value());
                    space();
                } while (peek(','));
                expect('}');
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                space();
                if (peek(']')) {
                    return array;
                }
                do {
                    array.add(value());
                    space();
                } while (peek(','));
                expect(']');
                return array;
            }
            if (c == '"') {
                return string();
            }
            if (text.startsWith("true", at)) {
                at += 4;
                return Boolean.TRUE;
            }
            if (text.startsWith("false", at)) {
                at += 5;
                return Boolean.FALSE;
            }
            if (text.startsWith("null", at)) {
                at += 4;
                return null;
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            try {
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c != '\\') {
                    out.append(c);
                    continue;
                }
                if (at >= text.length()) {
                    break;
                }
                char e = text.charAt(at++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 'r': out.append('\r'); break;
                    case 't': out.append('\t'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u':
                        if (at + 4 > text.length()) {
                            throw error();
                        }
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                        break;
                    default: out.append(e);
                }
            }
            throw error();
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private boolean peek(char c) {
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error();
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("not JSON at " + at);
        }
    }
}
