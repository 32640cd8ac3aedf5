package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The booking side of the stand-in: the booking settings (twddconfig), airports and flights from
 * booking.json next to this file, the estimate of a booking ahead, its orders (appcreateorder, the
 * tip of appcreateorderwithtip, tourcreateorder for a tour of tours.json), the order state list and
 * detail, the cancel (cancelorder, or the cancellation fee of a booking's work id) and the
 * reminders (notyetstarted).
 *
 * <p>An estimate prices the route as PlaceService does a call ({@link PlaceService#fare}), a tour
 * by its car type's price; it is kept under the request's FareId, which the order names. A time
 * that can't be read is refused, one less than {@link #LEAD_MINUTES} ahead (or past) is answered as
 * not allowed (IsTimeNotAllow), one more than {@link #MAX_DAYS} ahead is refused.
 *
 * <p>The partner that runs a booked ride is a plain stand-in that moves nothing on its own: POST
 * /__stub/booking/advance?id=... (the newest order without id) moves an order on: a driver is
 * assigned, the rider is picked up, the ride is delivered. GET /__stub/booking?id=... answers the
 * stored order.
 */
final class BookingService {
    static final int LEAD_MINUTES = 30;
    static final int MAX_DAYS = 30;
    /** The work order states that the app reads, in the order a booking goes through them. */
    static final String[] STATES = {"booked", "assigned", "pickup", "delivered"};
    static final String[] STATE_NAMES = {"預約成功", "已派車", "已上車", "已完成"};
    static final String CANCELLED = "cancelCsrCust";
    /** The driver that the stand-in partner sends: name, phone, plate, car. */
    private static final String[] DRIVER = {"張家豪", "0911222333", "RBB-8899", "Toyota Sienta"};

    static final class Order {
        final int id;
        final String type;
        final String phone;
        final long created = System.currentTimeMillis();
        final Map<String, Object> request;
        final long useTime;
        final int price;
        int tip;
        String carType;
        int state;
        String cancelTime = "";

        Order(int id, String type, String phone, Map<String, Object> request, long useTime, int price) {
            this.id = id;
            this.type = type;
            this.phone = phone;
            this.request = request;
            this.useTime = useTime;
            this.price = price;
        }

        String wid() {
            return "B" + id;
        }

        boolean open() {
            return cancelTime.isEmpty() && state < STATES.length - 1;
        }

        String status() {
            return cancelTime.isEmpty() ? STATES[state] : CANCELLED;
        }
    }

    private final Consumer<String> log;
    private final Map<String, Object> data;
    private final Map<String, Object> tours;
    /** The estimates by their fare id: the request with its price. */
    private final Map<String, Map<String, Object>> estimates = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> reminders = new ArrayList<>();
    private int nextId = 80001;

    BookingService(Consumer<String> log) throws IOException {
        this.log = log;
        this.data = StubServer.Json.object(Files.readString(StubServer.dataFile("booking.json"), StandardCharsets.UTF_8));
        this.tours = StubServer.Json.object(Files.readString(StubServer.dataFile("tours.json"), StandardCharsets.UTF_8));
    }

    /** twddconfig: APP and Phone (or Region); the booking types offered, with the pay methods. */
    synchronized StubServer.Reply settings(StubServer.Call call) {
        if (field(call, "APP").isEmpty()) {
            return reply(400, failure("APP missing"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Partner", data.get("Partner"));
        answer.put("PayMethod", data.get("PayMethod"));
        answer.put("Settings", data.get("Settings"));
        return reply(200, answer);
    }

    /** airportsetting: the airports (Name, Address, Lat, Lng) as Data. */
    synchronized StubServer.Reply airports(StubServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Data", data.get("Airports"));
        return reply(200, answer);
    }

    /** flightnumberloader: JSON body with Date (yyyy/MM/dd); the day's arriving flights, none for a past day. */
    synchronized StubServer.Reply flights(StubServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Date day = parse(StubServer.Json.string(StubServer.Json.object(call.body), "Date"), "yyyy/MM/dd");
        boolean flying = day != null && day.getTime() + 24 * 3600 * 1000L > System.currentTimeMillis();
        answer.put("Data", flying ? data.get("Flights") : new ArrayList<>());
        return reply(200, answer);
    }

    /**
     * estimate: JSON body with Type, DateTime (yyyy/MM/dd HH:mm), OnTaxi, Midways, OffTaxi (Lat,
     * Lng, Name), Hours, Passengers, Baggage, FlightNumber, FareId...; the priced booking, or 400
     * with Msg (and IsTimeNotAllow for a time too soon).
     */
    synchronized StubServer.Reply estimate(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String type = StubServer.Json.string(request, "Type");
        Map<String, Object> setting = setting(type);
        if (setting == null) {
            return refusal("不提供此預約服務：" + type, false);
        }
        Date time = parse(StubServer.Json.string(request, "DateTime"), "yyyy/MM/dd HH:mm");
        if (time == null) {
            return refusal("請選擇預約時間。", false);
        }
        if (tooSoon(time)) {
            return refusal("預約需於用車時間 " + LEAD_MINUTES + " 分鐘前完成，請改為即時叫車或預約較晚的時間。", true);
        }
        if (time.getTime() > System.currentTimeMillis() + MAX_DAYS * 24 * 3600 * 1000L) {
            return refusal("僅受理 " + MAX_DAYS + " 天內的預約。", false);
        }
        List<double[]> route = route(request);
        if (route.isEmpty()) {
            return refusal("請輸入上車地點。", false);
        }
        boolean hours = Boolean.TRUE.equals(setting.get("DisplayHour"));
        if (route.size() < 2 && !hours) {
            return refusal("請輸入下車地點。", false);
        }
        int metres = (int) Math.round(PlaceService.length(route));
        int fare = hours ? 500 * (int) StubServer.number(request, "Hours") : PlaceService.fare(metres);
        String fareId = StubServer.Json.string(request, "FareId");
        request.put("Price", fare);
        request.put("Distance", metres);
        estimates.put(fareId, request);

        List<Object> carTypes = new ArrayList<>();
        for (Object carType : (List<?>) setting.get("CarType")) {
            Map<?, ?> car = (Map<?, ?>) carType;
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("Id", car.get("Id"));
            price.put("Name", car.get("Name"));
            price.put("TotalPrice", fare + (int) StubServer.number(map(car), "AddPrice"));
            price.put("OrignalPrice", fare);
            carTypes.add(price);
        }
        List<Object> lines = new ArrayList<>();
        lines.add(line("預約類型", StubServer.Json.string(setting, "Name")));
        lines.add(line("用車時間", StubServer.Json.string(request, "DateTime")));
        lines.add(line("上車地點", pointName(request.get("OnTaxi"))));
        if (request.get("OffTaxi") instanceof Map) {
            lines.add(line("下車地點", pointName(request.get("OffTaxi"))));
        }
        if (!StubServer.Json.string(request, "FlightNumber").isEmpty()) {
            lines.add(line("航班", StubServer.Json.string(request, "FlightNumber")));
        }
        lines.add(line("乘客 / 行李", StubServer.Json.string(request, "Passengers") + " / " + StubServer.Json.string(request, "Baggage")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Status", "Ok");
        answer.put("FareId", fareId);
        answer.put("Display", object("TextArray", lines));
        answer.put("Button", object("DisplayString", "確認預約 " + fare + " 元"));
        Map<String, Object> storage = new LinkedHashMap<>();
        storage.put("Price", fare);
        storage.put("Discount", 0);
        storage.put("Distance", metres);
        storage.put("IsReward", false);
        answer.put("Storage", storage);
        answer.put("InputData", request);
        answer.put("CarTypePriceList", carTypes);
        log.accept("booking estimate " + fareId + ": " + type + " " + metres + " m, " + fare);
        return reply(200, answer);
    }

    /**
     * appcreateorder: JSON body with FareId, Phone, User, CustomerPhone, Tip, CarTypeId,
     * OtherFeeList, MsgTemplate; the order made from the estimate (IsOK, Type, Id), or Msg.
     */
    synchronized StubServer.Reply createOrder(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> estimate = estimates.remove(StubServer.Json.string(request, "FareId"));
        if (estimate == null) {
            return reply(200, message("查無此估價，請重新估價。"));
        }
        estimate.putAll(request);
        String phone = StubServer.Json.string(request, "Phone");
        Date time = parse(StubServer.Json.string(estimate, "DateTime"), "yyyy/MM/dd HH:mm");
        Order order = new Order(nextId++, StubServer.Json.string(estimate, "Type"), phone, estimate, time.getTime(),
                (int) StubServer.number(estimate, "Price") + otherFees(estimate));
        order.tip = (int) StubServer.number(request, "Tip");
        order.carType = carTypeName(order.type, (int) StubServer.number(request, "CarTypeId"));
        return placed(order);
    }

    /** appcreateorderwithtip: JSON body with OrignalBookType, OrignalBookID, CarType, Tip; adds them to the order. */
    synchronized StubServer.Reply addTip(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Order order = orders.get(StubServer.Json.string(request, "OrignalBookID"));
        if (order == null || !order.open()) {
            return reply(404, message("查無此預約或已結束。"));
        }
        order.tip = (int) StubServer.number(request, "Tip");
        if (!StubServer.Json.string(request, "CarType").isEmpty()) {
            order.carType = StubServer.Json.string(request, "CarType");
        }
        return placed(order);
    }

    /**
     * tourcreateorder: JSON body with TourSn, DateTime, OnTaxi, AddressSn, Passengers, Baggage,
     * CarTypeId, OtherFeeList, User, Phone...; the order of the tour at its car type's price.
     */
    synchronized StubServer.Reply tourOrder(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Map<String, Object> tour = tour((int) StubServer.number(request, "TourSn"));
        if (tour == null) {
            return reply(200, message("查無此行程。"));
        }
        Date time = parse(StubServer.Json.string(request, "DateTime").trim(), "yyyy/MM/dd HH:mm");
        if (time == null || tooSoon(time)) {
            return reply(200, message("請選擇 " + LEAD_MINUTES + " 分鐘後的用車時間。"));
        }
        if (!(request.get("OnTaxi") instanceof Map)) {
            return reply(200, message("請輸入上車地點。"));
        }
        Map<?, ?> car = null;
        for (Object info : (List<?>) ((Map<?, ?>) tour.get("TourOrderInformation")).get("Information")) {
            if (StubServer.number(map(info), "Id") == StubServer.number(request, "CarTypeId")) {
                car = (Map<?, ?>) info;
            }
        }
        if (car == null) {
            return reply(200, message("請選擇車型。"));
        }
        request.put("Type", "TourList");
        request.put("Name", tour.get("Name"));
        Order order = new Order(nextId++, "TourList", StubServer.Json.string(request, "Phone"), request, time.getTime(),
                (int) StubServer.number(map(car), "Price") + otherFees(request));
        order.carType = String.valueOf(car.get("Name"));
        return placed(order);
    }

    /** gettourlist: Phone, AppType; the tours of tours.json. */
    synchronized StubServer.Reply tours(StubServer.Call call) {
        return reply(200, tours);
    }

    /** orderstate: APP, Phone; the member's orders, open ones as UndoneOrder, the rest as ExpiredOrder. */
    synchronized StubServer.Reply states(StubServer.Call call) {
        String phone = field(call, "Phone");
        List<Object> undone = new ArrayList<>();
        List<Object> expired = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.phone.equals(phone)) {
                (order.open() ? undone : expired).add(0, state(order));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("UndoneOrder", undone);
        answer.put("ExpiredOrder", expired);
        return reply(200, answer);
    }

    /** orderstatedetails: Type, Id; the order's lines (Display.TextArray), OrderData and WorkOrderStatus. */
    synchronized StubServer.Reply detail(StubServer.Call call) {
        Order order = orders.get(field(call, "Id"));
        if (order == null || !order.type.equals(field(call, "Type"))) {
            return reply(404, message("查無此預約。"));
        }
        Map<String, Object> request = order.request;
        List<Object> lines = new ArrayList<>();
        lines.add(line("狀態", order.cancelTime.isEmpty() ? STATE_NAMES[order.state] : "已取消"));
        lines.add(line("用車時間", time(order.useTime, "yyyy/MM/dd HH:mm")));
        lines.add(line("上車地點", pointName(request.get("OnTaxi"))));
        if (request.get("OffTaxi") instanceof Map) {
            lines.add(line("下車地點", pointName(request.get("OffTaxi"))));
        }
        if (!StubServer.Json.string(request, "FlightNumber").isEmpty()) {
            lines.add(line("航班", StubServer.Json.string(request, "FlightNumber")));
        }
        lines.add(line("車資", order.price + order.tip + " 元"));
        if (order.state > 0) {
            lines.add(line("司機", DRIVER[0] + " " + DRIVER[2]));
        }
        if (order.open() && order.state == 0) {
            Map<String, Object> cancel = line("", "");
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("Display", "取消預約");
            button.put("Action", "Cancel");
            button.put("Value", String.valueOf(order.id));
            cancel.put("Button", button);
            lines.add(cancel);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Id", String.valueOf(order.id));
        data.put("Wid", order.wid());
        data.put("OrderType", order.type);
        data.put("UseTime", time(order.useTime, "yyyy-MM-dd'T'HH:mm:ss"));
        putPoint(data, "OnLocation", request.get("OnTaxi"));
        putPoint(data, "OffLocation", request.get("OffTaxi"));
        data.put("State", order.cancelTime.isEmpty() ? STATE_NAMES[order.state] : "已取消");
        data.put("FlightNumber", StubServer.Json.string(request, "FlightNumber"));
        data.put("Tip", order.tip);
        data.put("Pay", "現金");
        data.put("Cash", String.valueOf(order.price + order.tip));
        data.put("CarType", order.carType);
        data.put("CancelTime", order.cancelTime);
        if (order.state > 0) {
            data.put("Mid", "D2001");
            data.put("DriverName", DRIVER[0]);
            data.put("Carid", DRIVER[2]);
            data.put("CarBrand", DRIVER[3]);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Display", object("TextArray", lines));
        answer.put("OrderData", data);
        answer.put("WorkOrderStatus", order.status());
        return reply(200, answer);
    }

    /** cancelorder: Type, Id; "OK" once the order is cancelled, else the reason. */
    synchronized StubServer.Reply cancel(StubServer.Call call) {
        Order order = orders.get(field(call, "Id"));
        if (order == null || !order.type.equals(field(call, "Type"))) {
            return new StubServer.Reply(404, "查無此預約");
        }
        String refused = cancelRefusal(order);
        if (refused != null) {
            return new StubServer.Reply(200, refused);
        }
        cancelOrder(order);
        return new StubServer.Reply(200, "OK");
    }

    /** Whether a wid of the cancellation fee (CancellationFee/GetFee) is one of the bookings'. */
    static boolean isBooking(StubServer.Call call) {
        return StubServer.Json.string(StubServer.Json.object(call.body), "wid").startsWith("B");
    }

    /**
     * CancellationFee/GetFee of a booking: JSON body with wid, confirmId, cancelReason; without the
     * confirmId that it gave, the fee (none before a driver is assigned) and a confirmId, with it
     * the order is cancelled; status Ok, or Err with the reason as title.
     */
    synchronized StubServer.Reply cancellationFee(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Order order = orders.get(StubServer.Json.string(request, "wid").substring(1));
        if (order == null) {
            return reply(404, failure("查無此預約"));
        }
        String refused = cancelRefusal(order);
        if (refused != null) {
            Map<String, Object> answer = object("status", "Err");
            answer.put("title", refused);
            return reply(200, answer);
        }
        int fee = order.state > 0 ? 100 : 0;
        String confirmId = "C" + order.id + "-" + order.state;
        Map<String, Object> answer = object("status", "Ok");
        answer.put("fee", fee);
        if (confirmId.equals(StubServer.Json.string(request, "confirmId"))) {
            cancelOrder(order);
            order.request.put("CancelReason", StubServer.Json.string(request, "cancelReason"));
            answer.put("title", "已取消");
            answer.put("message", fee > 0 ? "已取消預約，將收取取消費 " + fee + " 元。" : "已取消預約。");
            return reply(200, answer);
        }
        answer.put("confirmId", confirmId);
        answer.put("title", "取消預約");
        answer.put("message", fee > 0 ? "已派車，取消將收取 " + fee + " 元取消費。" : "現在取消不收取費用。");
        answer.put("validSecond", 60);
        return reply(200, answer);
    }

    /** customerread: JSON body with Type, OrderId; the member has read the order's news. */
    synchronized StubServer.Reply customerRead(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Order order = orders.get(StubServer.Json.string(request, "OrderId"));
        if (order == null) {
            return reply(404, message("查無此預約。"));
        }
        order.request.put("Read", true);
        return reply(200, object("IsOK", true));
    }

    /**
     * notyetstarted: POST a reminder (Phone, AppType, OnAddress, OffAddress, NotifyTime, Type...)
     * answered with its Sn; GET with Phone the member's reminders as Bookings; PUT the same with
     * its Sn changes it, DELETE with Phone and Sn removes it (both answer IsOK).
     */
    synchronized StubServer.Reply reminders(StubServer.Call call) {
        if ("DELETE".equals(call.method)) {
            boolean removed = reminders.removeIf(reminder -> String.valueOf(reminder.get("Sn")).equals(field(call, "Sn"))
                    && StubServer.Json.string(reminder, "Phone").equals(field(call, "Phone")));
            return removed ? reply(200, object("IsOK", true)) : reply(404, message("查無此提醒。"));
        }
        if ("GET".equals(call.method)) {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> reminder : reminders) {
                if (StubServer.Json.string(reminder, "Phone").equals(field(call, "Phone"))) {
                    list.add(reminder);
                }
            }
            return reply(200, object("Bookings", list));
        }
        Map<String, Object> reminder = StubServer.Json.object(call.body);
        Date notify = parse(StubServer.Json.string(reminder, "NotifyTime"), "yyyy/MM/dd HH:mm");
        if (notify == null || StubServer.Json.string(reminder, "OnAddress").isEmpty()) {
            return reply(400, message("提醒時間與上車地點必填。"));
        }
        reminder.put("NotifyTime", time(notify.getTime(), "yyyy-MM-dd'T'HH:mm:ss"));
        reminder.put("NeededTime", time(notify.getTime() + 15 * 60 * 1000L, "yyyy-MM-dd'T'HH:mm:ss"));
        // the places come back as the list's pick-up and drop-off, by the addresses posted
        reminder.put("OnTaxi", object("Address", reminder.get("OnAddress")));
        reminder.put("OffTaxi", object("Address", reminder.get("OffAddress")));
        if ("PUT".equals(call.method)) {
            for (int i = 0; i < reminders.size(); i++) {
                Map<String, Object> saved = reminders.get(i);
                if (String.valueOf(saved.get("Sn")).equals(StubServer.Json.string(reminder, "Sn"))
                        && StubServer.Json.string(saved, "Phone").equals(StubServer.Json.string(reminder, "Phone"))) {
                    reminder.put("Sn", saved.get("Sn"));
                    reminders.set(i, reminder);
                    return reply(200, object("IsOK", true));
                }
            }
            return reply(404, message("查無此提醒。"));
        }
        reminder.put("Sn", nextId++);
        reminders.add(reminder);
        return reply(200, object("Sn", reminder.get("Sn")));
    }

    /** GET /__stub/booking?id=...: the stored order (the newest without id) with its status. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        Order order = StubServer.entry(orders, field(call, "id"));
        if (order == null) {
            return reply(404, failure("no booking"));
        }
        Map<String, Object> answer = new LinkedHashMap<>(order.request);
        answer.put("Id", order.id);
        answer.put("Type", order.type);
        answer.put("Status", order.status());
        answer.put("Price", order.price);
        answer.put("Tip", order.tip);
        answer.put("CarType", order.carType);
        return reply(200, answer);
    }

    /** POST /__stub/booking/advance?id=...: the partner moves the order (the newest without id) to its next state. */
    synchronized StubServer.Reply advance(StubServer.Call call) {
        Order order = StubServer.entry(orders, field(call, "id"));
        if (order == null || !order.open()) {
            return reply(404, failure("no open booking"));
        }
        order.state++;
        log.accept("booking " + order.id + " " + order.status());
        return show(call);
    }

    private StubServer.Reply placed(Order order) {
        orders.put(String.valueOf(order.id), order);
        log.accept("booking " + order.id + " placed: " + order.type + " at " + time(order.useTime, "yyyy/MM/dd HH:mm")
                + ", " + order.price + " + tip " + order.tip);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsOK", true);
        answer.put("Type", order.type);
        answer.put("Id", order.id);
        answer.put("WorkOrderId", order.wid());
        Map<String, Object> alert = new LinkedHashMap<>();
        alert.put("Title", "預約成功");
        alert.put("Message", "已收到您 " + time(order.useTime, "MM/dd HH:mm") + " 的預約。");
        answer.put("alert", alert);
        return reply(200, answer);
    }

    private static String cancelRefusal(Order order) {
        if (!order.cancelTime.isEmpty()) {
            return "此預約已取消。";
        }
        return order.state >= 2 ? "行程已開始或已結束，無法取消。" : null;
    }

    private void cancelOrder(Order order) {
        order.cancelTime = time(System.currentTimeMillis(), "yyyy/MM/dd HH:mm");
        log.accept("booking " + order.id + " cancelled");
    }

    private Map<String, Object> state(Order order) {
        Map<String, Object> request = order.request;
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("Id", order.id);
        state.put("OrderType", order.type);
        state.put("TypeString", typeName(order.type));
        state.put("UseTime", time(order.useTime, "yyyy-MM-dd'T'HH:mm:ss"));
        state.put("UseTimeString", time(order.useTime, "yyyy/MM/dd HH:mm"));
        state.put("OnLocation", pointName(request.get("OnTaxi")));
        state.put("OffLocation", pointName(request.get("OffTaxi")));
        state.put("User", StubServer.Json.string(request, "User"));
        state.put("Phone", order.phone);
        state.put("CarType", order.carType);
        state.put("Cash", order.price + order.tip);
        state.put("Passengers", (int) StubServer.number(request, "Passengers"));
        state.put("Baggage", (int) StubServer.number(request, "Baggage"));
        state.put("CreateTime", time(order.created, "yyyy/MM/dd HH:mm"));
        state.put("State", order.cancelTime.isEmpty() ? STATE_NAMES[order.state] : "已取消");
        state.put("DisplayCancel", order.open() && order.state == 0);
        if (order.state > 0) {
            state.put("CarId", DRIVER[2]);
            state.put("DriverName", DRIVER[0]);
            state.put("DriverPhone", DRIVER[1]);
        }
        state.put("pay", object("pay_method", "0"));
        return state;
    }

    private Map<String, Object> setting(String type) {
        for (Object setting : (List<?>) data.get("Settings")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) setting;
            if (StubServer.Json.string(map, "Type").equals(type)) {
                return map;
            }
        }
        return null;
    }

    private String typeName(String type) {
        Map<String, Object> setting = setting(type);
        return setting == null ? type : StubServer.Json.string(setting, "Name");
    }

    private String carTypeName(String type, int id) {
        Map<String, Object> setting = setting(type);
        for (Object car : setting == null ? List.of() : (List<?>) setting.get("CarType")) {
            if (StubServer.number(map(car), "Id") == id) {
                return String.valueOf(((Map<?, ?>) car).get("Name"));
            }
        }
        return "";
    }

    /** The price of the other fees that the request lists by id, from its type's settings or its tour. */
    private int otherFees(Map<String, Object> request) {
        Object ids = request.get("OtherFeeList");
        if (!(ids instanceof List)) {
            return 0;
        }
        List<Object> fees = new ArrayList<>();
        Map<String, Object> setting = setting(StubServer.Json.string(request, "Type"));
        if (setting != null) {
            fees.addAll((List<?>) setting.get("OtherFee"));
        }
        Map<String, Object> tour = tour((int) StubServer.number(request, "TourSn"));
        if (tour != null) {
            Object tourFees = ((Map<?, ?>) tour.get("TourOrderInformation")).get("OtherFee");
            fees.addAll((List<?>) tourFees);
        }
        int price = 0;
        for (Object fee : fees) {
            if (((List<?>) ids).contains(((Map<?, ?>) fee).get("Id"))) {
                price += (int) StubServer.number(map(fee), "Price");
            }
        }
        return price;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> tour(int sn) {
        for (Object group : (List<?>) tours.get("TourTravelList")) {
            for (Object travel : (List<?>) ((Map<?, ?>) group).get("TourTravel")) {
                if (StubServer.number(map(travel), "Sn") == sn) {
                    return (Map<String, Object>) travel;
                }
            }
        }
        return null;
    }

    /** The points of the request's OnTaxi, Midways and OffTaxi that have a place, as lat/lng. */
    private static List<double[]> route(Map<String, Object> request) {
        List<Object> points = new ArrayList<>();
        points.add(request.get("OnTaxi"));
        if (request.get("Midways") instanceof List) {
            points.addAll((List<?>) request.get("Midways"));
        }
        points.add(request.get("OffTaxi"));
        List<double[]> route = new ArrayList<>();
        for (Object point : points) {
            if (point instanceof Map && StubServer.number(map(point), "Lat") != 0 && StubServer.number(map(point), "Lng") != 0) {
                route.add(new double[] {StubServer.number(map(point), "Lat"), StubServer.number(map(point), "Lng")});
            }
        }
        return route;
    }

    private static String pointName(Object point) {
        if (!(point instanceof Map)) {
            return "";
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) point;
        String name = StubServer.Json.string(map, "Name");
        return name.isEmpty() ? StubServer.Json.string(map, "Address") : name;
    }

    private static void putPoint(Map<String, Object> data, String name, Object point) {
        data.put(name, pointName(point));
        if (point instanceof Map) {
            data.put(name + "Latitude", StubServer.number(map(point), "Lat"));
            data.put(name + "Longitude", StubServer.number(map(point), "Lng"));
        }
    }

    /** Less than LEAD_MINUTES ahead; the time is in whole minutes, so the minute it names is the last one allowed. */
    private static boolean tooSoon(Date time) {
        return time.getTime() + 60 * 1000L <= System.currentTimeMillis() + LEAD_MINUTES * 60 * 1000L;
    }

    private static StubServer.Reply refusal(String message, boolean timeNotAllowed) {
        Map<String, Object> answer = message(message);
        answer.put("IsTimeNotAllow", timeNotAllowed);
        return reply(400, answer);
    }

    private static Map<String, Object> message(String text) {
        return object("Msg", text);
    }

    private static Map<String, Object> line(String title, String content) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("Title", title);
        line.put("Content", content);
        return line;
    }

    private static Map<String, Object> object(String name, Object value) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put(name, value);
        return object;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object object) {
        return (Map<String, Object>) object;
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.TAIWAN);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.TAIWAN).format(new Date(millis));
    }
}
