package server;

import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The call-case side of the stand-in (billing.example's customer service: a company account's
 * courier orders). The accounts, their passwords and payment types, and the package kinds come
 * from callcase.json beside this file. A login (callcaselogin) answers the account's data;
 * createcallorder stores an order, with its pick-up and delivery points geocoded through
 * PlaceService, under a new bill number; callcaseorderloader lists an account's orders, one for
 * each pick-up or delivery party, newest first; receipts.example's querysignbillbybillno answers
 * the sign bill of a bill number (the stand-in scans no signed bill, so it has no image).
 * GET /__stub/callcase?account=... answers the account's stored orders.
 */
final class CallCaseService {
    static final String WRONG_LOGIN = "帳號或密碼錯誤";

    static final class Order {
        final String bill;
        final String account;
        final String created = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT).format(new Date());
        final Map<String, Object> request;
        final PlaceService.Place pickup;
        final PlaceService.Place delivery;

        Order(String bill, String account, Map<String, Object> request, PlaceService.Place pickup, PlaceService.Place delivery) {
            this.bill = bill;
            this.account = account;
            this.request = request;
            this.pickup = pickup;
            this.delivery = delivery;
        }

        String get(String name) {
            return StubServer.Json.string(request, name);
        }

        /** The order as callcaseorderloader lists it (CallCaseOrder in the app). */
        Map<String, Object> listed() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("WorkNumber", bill);
            json.put("CreateDate", created);
            for (String[] side : new String[][] {{"Pickup", "pickup"}, {"Deliver", "send"}}) {
                json.put(side[0] + "Company", get(side[1] + "Company"));
                json.put(side[0] + "Contact", get(side[1] + "Contact"));
                json.put(side[0] + "Phone", get(side[1] + "Tel"));
                json.put(side[0] + "Extension", get(side[1] + "Extension"));
                json.put(side[0] + "Cellphone", get(side[1] + "PhoneNum"));
                json.put(side[0] + "Address", get(side[1] + "Address"));
            }
            json.put("CasesCategoryName", get("caseCategoryShow"));
            json.put("CaseNumber", get("caseNum"));
            json.put("PaymentType", get("paymenttypeShow"));
            json.put("Memo", get("notes"));
            json.put("CargoState", "待派車");
            return json;
        }
    }

    private final Consumer<String> log;
    private final PlaceService places;
    private final List<Object> categories;
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private long nextBill = 24000001;

    @SuppressWarnings("unchecked")
    CallCaseService(Consumer<String> log, PlaceService places) throws IOException {
        this.log = log;
        this.places = places;
        Map<String, Object> data = StubServer.Json.object(Files.readString(StubServer.dataFile("callcase.json"), StandardCharsets.UTF_8));
        this.categories = (List<Object>) data.get("categories");
        for (Object account : (List<Object>) data.get("accounts")) {
            accounts.put(StubServer.Json.string((Map<String, Object>) account, "account"), (Map<String, Object>) account);
        }
    }

    /** callcaselogin: JSON body with accountID, accountPassWord, accountExtension; the account's data. */
    synchronized StubServer.Reply login(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> account = account(request);
        if (account == null) {
            return reply(200, refusal(WRONG_LOGIN));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (String name : new String[] {"companyName", "invoiceAddress", "phone", "cellphone", "contact"}) {
            data.put(name, account.get(name));
        }
        Map<String, Object> answer = ok();
        answer.put("Data", data);
        return reply(200, answer);
    }

    /** querypaymenttypes: JSON body with accountID, accountPassWord; the account's payment types. */
    synchronized StubServer.Reply paymentTypes(StubServer.Call call) {
        Map<String, Object> account = account(StubServer.Json.object(call.body));
        if (account == null) {
            return reply(200, refusal(WRONG_LOGIN));
        }
        Map<String, Object> answer = ok();
        answer.put("paymentTypeList", account.get("paymentTypes"));
        return reply(200, answer);
    }

    /** querycasecategories: JSON body with accountID, accountPassWord; the package kinds. */
    synchronized StubServer.Reply categories(StubServer.Call call) {
        if (account(StubServer.Json.object(call.body)) == null) {
            return reply(200, refusal(WRONG_LOGIN));
        }
        Map<String, Object> answer = ok();
        answer.put("casesCategoryList", categories);
        return reply(200, answer);
    }

    /**
     * createcallorder: JSON body with the account, the pick-up (pickup*) and delivery (send*)
     * parties, caseCategory, caseNum, notes, reservationDate/Time, paymenttype and suspenseAccount;
     * Status OK and the new BillNo, or ERR and the Message that the app shows.
     */
    synchronized StubServer.Reply createOrder(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> account = account(request);
        if (account == null) {
            return reply(200, refusal(WRONG_LOGIN));
        }
        String pickupAddress = StubServer.Json.string(request, "pickupAddress").trim();
        String sendAddress = StubServer.Json.string(request, "sendAddress").trim();
        if (pickupAddress.isEmpty() || sendAddress.isEmpty()) {
            return reply(200, refusal(pickupAddress.isEmpty() ? "請填寫取件地址" : "請填寫送件地址"));
        }
        if (!listed(categories, StubServer.Json.string(request, "caseCategory"))) {
            return reply(200, refusal("沒有這個包裹種類"));
        }
        if (!StubServer.Json.string(request, "caseNum").matches("[1-9]\\d*")) {
            return reply(200, refusal("件數至少一件"));
        }
        if (!listed((List<?>) account.get("paymentTypes"), StubServer.Json.string(request, "paymenttype"))) {
            return reply(200, refusal("此帳號不能用這個付款方式"));
        }
        PlaceService.Place pickup = places.place(pickupAddress);
        PlaceService.Place delivery = places.place(sendAddress);
        if (pickup == null || delivery == null) {
            return reply(200, refusal("找不到地址：" + (pickup == null ? pickupAddress : sendAddress)));
        }
        Order order = new Order(String.valueOf(nextBill++), StubServer.Json.string(account, "account"), request, pickup, delivery);
        orders.add(order);
        log.accept("call-case order " + order.bill + " of " + order.account + ": " + pickupAddress + " -> " + sendAddress
                + ", paid by " + order.get("paymenttypeShow"));
        Map<String, Object> answer = ok();
        answer.put("BillNo", order.bill);
        return reply(200, answer);
    }

    /**
     * callcaseorderloader: JSON body with accountID, accountPassWord and addressType ("pickup" or
     * "delivery"); the account's newest order for each party of that side, newest first.
     */
    synchronized StubServer.Reply orders(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> account = account(request);
        if (account == null) {
            return reply(200, refusal(WRONG_LOGIN));
        }
        String type = StubServer.Json.string(request, "addressType");
        if (!type.equals("pickup") && !type.equals("delivery")) {
            return reply(200, refusal("addressType must be pickup or delivery"));
        }
        String side = type.equals("pickup") ? "Pickup" : "Deliver";
        Set<String> parties = new LinkedHashSet<>();
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            Map<String, Object> listed = order.listed();
            String party = "";
            for (String part : new String[] {"Company", "Contact", "Phone", "Extension", "Cellphone", "Address"}) {
                party += listed.get(side + part) + "\n";
            }
            if (order.account.equals(StubServer.Json.string(account, "account")) && parties.add(party)) {
                list.add(listed);
            }
        }
        Map<String, Object> answer = ok();
        answer.put("orderList", list);
        return reply(200, answer);
    }

    /** querysignbillbybillno: form field billNo; the sign bill of that number, if an order has it. */
    synchronized StubServer.Reply signBills(StubServer.Call call) {
        String billNo = field(call, "billNo");
        List<Object> bills = new ArrayList<>();
        for (Order order : orders) {
            if (order.bill.equals(billNo)) {
                Map<String, Object> bill = new LinkedHashMap<>();
                bill.put("billNo", order.bill);
                bill.put("location", "");
                bills.add(bill);
            }
        }
        Map<String, Object> answer = ok();
        answer.put("billImageList", bills);
        return reply(200, answer);
    }

    /** GET /__stub/callcase?account=...: the account's orders as stored, with their points. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.account.equals(field(call, "account"))) {
                Map<String, Object> json = new LinkedHashMap<>(order.request);
                json.remove("accountPassWord");
                json.put("bill", order.bill);
                json.put("pickup", point(order.pickup));
                json.put("delivery", point(order.delivery));
                list.add(json);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orders", list);
        return reply(200, answer);
    }

    /** The account that the request's accountID names, if accountPassWord is its password. */
    private Map<String, Object> account(Map<String, Object> request) {
        Map<String, Object> account = accounts.get(StubServer.Json.string(request, "accountID"));
        return account != null && account.get("password").equals(StubServer.Json.string(request, "accountPassWord")) ? account : null;
    }

    /** Whether value is the value of one of the {text, value} entries. */
    @SuppressWarnings("unchecked")
    private static boolean listed(List<?> entries, String value) {
        for (Object entry : entries) {
            if (StubServer.Json.string((Map<String, Object>) entry, "value").equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> point(PlaceService.Place place) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("name", place.name);
        json.put("address", place.address);
        json.put("lat", place.lat);
        json.put("lng", place.lng);
        return json;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "OK");
        answer.put("Message", "");
        return answer;
    }

    /** A refusal in this API's form: Status ERR and the Message to show. */
    private static Map<String, Object> refusal(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "ERR");
        answer.put("Message", message);
        return answer;
    }
}
