package server;

import static server.StubServer.field;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The rental side of the stand-in: the rental customer API. Its cars (stocks) and their shops,
 * and the regions and cities of its home page, come from rental.json next to this file; users,
 * their bridge records (cards, default card, favourite cars) and orders are kept as posted.
 *
 * <p>Sign-in: verify-uuid gives a phone's auth token when the device (its uuid) is the one that
 * the taxi login bound to that phone; sign-in answers 404 for a phone with no rental user, which
 * register makes; a signed-in user's access token is the bearer token of every other call, and
 * any other token is answered 401.
 *
 * <p>A search (cars, cars/grouped) needs a period whose end is after its start (else 400; the
 * favourites alone may be asked for with no dates) and lists the stocks within
 * {@link #SEARCH_METRES} of its Coordinate, nearest first (cheapest first with SortMode
 * CheapestFirst, only the user's favourites with IsFavorite), leaving out those that an order holds
 * for an overlapping period. place-order stores an order of the stock for the period
 * at one of its places (the shop, or a delivery place for its fee): rental price per day times the
 * whole days (at least one), plus the place's fee; it starts "unpaid". An order action (PUT) "pay"
 * with one of the user's cards makes it "paid", "delete" drops an unpaid one, "cancel" cancels an
 * unpaid or paid one (not yet handed over), "prepareReturn" makes a rented one "returning"; any
 * other state is refused with 409 and a Message. GET v5/orders lists the user's orders by page,
 * newest first, split into those not yet paid, those under way and the past ones; an order's room
 * (v5/orders/{id}/info on the customer host) is a topic of the "rental orders" stream on
 * {@link ZulipService}. The shop is the party that no code here is: POST
 * /__stub/rental/shop?id=...&action=handover makes a paid order "rented", action=decline declines
 * an unpaid or paid one. GET /__stub/rental/order?id=... (the newest without id) answers a stored
 * order as JSON. The map API (place search, geocode, reverse) answers through {@link PlaceService}.
 */
final class RentalService {
    static final double SEARCH_METRES = 30000;
    /** The chat server's address in the rooms that are opened: the customer host, where ZulipService answers. */
    static final String ZULIP_URL = "https://customer.rental-service.example";
    static final String PHOTO_URL = "https://customer-api.example/api/v5/photos/";

    static final class User {
        final Map<String, Object> profile = new LinkedHashMap<>();
        final Map<String, Object> bridge = new LinkedHashMap<>();
    }

    private final Consumer<String> log;
    private final LoginService login;
    private final PlaceService places;
    private final ZulipService zulip;
    private final Map<String, Object> home = new LinkedHashMap<>();
    private final List<Map<String, Object>> shops = new ArrayList<>();
    private final List<Map<String, Object>> stocks = new ArrayList<>();
    /** Auth tokens by phone, users by phone, and signed-in users by access token. */
    private final Map<String, String> authTokens = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private int lastCard;

    @SuppressWarnings("unchecked")
    RentalService(Consumer<String> log, LoginService login, PlaceService places, ZulipService zulip) throws IOException {
        this.log = log;
        this.login = login;
        this.places = places;
        this.zulip = zulip;
        Map<String, Object> file = StubServer.Json.object(Files.readString(StubServer.dataFile("rental.json"), StandardCharsets.UTF_8));
        List<Object> regions = new ArrayList<>();
        for (Object region : (List<?>) file.get("regions")) {
            List<Object> cities = new ArrayList<>();
            for (Object city : (List<?>) ((Map<String, Object>) region).get("cities")) {
                Map<String, Object> c = (Map<String, Object>) city;
                cities.add(object("Id", c.get("id"), "Name", c.get("name"), "PhotoUrl", "",
                        "Location", place(c.get("name"), c.get("address"), c)));
            }
            regions.add(object("Name", ((Map<String, Object>) region).get("name"), "Cities", cities));
        }
        home.put("BannerPhotoUrl", file.get("banner"));
        home.put("Locations", regions);
        for (Object shop : (List<?>) file.get("shops")) {
            shops.add((Map<String, Object>) shop);
        }
        for (Object stock : (List<?>) file.get("stocks")) {
            stocks.add((Map<String, Object>) stock);
        }
    }

    // --- sign-in ---

    /** user/phone/verify-uuid: JSON with PhoneUuid and Phone; the phone's AuthToken. */
    synchronized StubServer.Reply verifyUuid(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String uuid = StubServer.Json.string(request, "PhoneUuid");
        String phone = StubServer.Json.string(request, "Phone");
        if (uuid.isEmpty() || phone.isEmpty()) {
            return message(400, "PhoneUuid and Phone are required");
        }
        if (!phone.equals(login.phoneOf(uuid))) {
            return message(403, "this device is not verified for " + phone);
        }
        String token = authTokens.computeIfAbsent(phone, p -> "auth-" + UUID.randomUUID());
        return answer(200, object("AuthToken", token));
    }

    /** auth/sign-in: JSON with AuthToken; the access and refresh tokens of the phone's user. */
    synchronized StubServer.Reply signIn(StubServer.Call call) {
        String phone = phoneOf(StubServer.Json.object(call.body));
        if (phone == null) {
            return message(401, "unknown AuthToken");
        }
        User user = users.get(phone);
        if (user == null) {
            return message(404, "no rental user for " + phone);
        }
        String access = UUID.randomUUID().toString();
        sessions.put(access, user);
        return answer(200, object("AccessToken", access, "RefreshToken", UUID.randomUUID().toString()));
    }

    /** user/register: JSON with AuthToken and the user's Name, RealName, Birthday, Email...; UserId. */
    synchronized StubServer.Reply register(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String phone = phoneOf(request);
        if (phone == null) {
            return message(401, "unknown AuthToken");
        }
        User user = users.get(phone);
        if (user == null) {
            user = new User();
            user.profile.putAll(object("UserId", "U" + (users.size() + 1), "Phone", phone, "PhoneConfirmed", true,
                    "EmailConfirmed", false, "Rating", 0, "TripCount", 0, "Verified", false, "IsOwner", false));
            update(user.profile, request);
            user.bridge.putAll(object("UserDefault", object("CreditPayId", null), "CreditPay", new ArrayList<>(),
                    "InvoiceCarriers", new ArrayList<>(), "StockFavorite", new ArrayList<>()));
            users.put(phone, user);
            log.accept("rental user " + user.profile.get("UserId") + " registered for " + phone);
        }
        return answer(200, object("UserId", user.profile.get("UserId")));
    }

    private String phoneOf(Map<String, Object> request) {
        String token = StubServer.Json.string(request, "AuthToken");
        for (Map.Entry<String, String> entry : authTokens.entrySet()) {
            if (entry.getValue().equals(token)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // --- the signed-in user ---

    /** v5/user: GET the user; PUT a JSON of the fields to change (Name, Email, Fcmtoken...). */
    synchronized StubServer.Reply user(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        if ("PUT".equals(call.method)) {
            update(user.profile, StubServer.Json.object(call.body));
        }
        return answer(200, user.profile);
    }

    /** v5/zulip/user-info: the user's chat account (an email made from the user id). */
    synchronized StubServer.Reply zulipUser(StubServer.Call call) {
        User user = session(call);
        return user == null ? message(401, "sign in first") : answer(200, object("ZulipAccount", chatAccount(user)));
    }

    /** v5/zulip/support-room/init: the user's support room, a topic of the support stream on the chat server. */
    synchronized StubServer.Reply supportRoom(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        return answer(200, object("ZulipStreamId", zulip.stream("support"), "ZulipStreamName", "support",
                "ZulipTopicName", "support " + user.profile.get("UserId"), "ZulipApiKey", zulip.account(chatAccount(user)),
                "ZulipServerUrl", ZULIP_URL));
    }

    private String chatAccount(User user) {
        String email = String.valueOf(user.profile.get("UserId")).toLowerCase() + "@rental-service.example";
        zulip.account(email);
        return email;
    }

    private static void update(Map<String, Object> profile, Map<String, Object> fields) {
        for (String name : List.of("Name", "RealName", "Birthday", "Email", "PhotoUrl", "IdNumber", "Address", "Fcmtoken")) {
            if (fields.containsKey(name)) {
                profile.put(name, fields.get(name));
            }
        }
        if (fields.containsKey("FcmToken")) {
            profile.put("Fcmtoken", fields.get("FcmToken"));
        }
    }

    /**
     * v5/bridge: GET the user's bridge record; PATCH a JSON Patch of replace operations on
     * /StockFavorite, /CreditPay (a card without Id gets one) or /UserDefault/CreditPayId (one of
     * the user's cards). The first card is the default until another is chosen.
     */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply bridge(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        if (!"PATCH".equals(call.method)) {
            return answer(200, user.bridge);
        }
        Object patch = StubServer.Json.parse(call.body);
        if (!(patch instanceof List)) {
            return message(400, "a JSON Patch array is required");
        }
        for (Object item : (List<?>) patch) {
            Map<String, Object> operation = (Map<String, Object>) item;
            // The op of an operation is never read, so add, remove or any other op on these paths
            // also replaces the whole value, which JSON Patch does not do.
            String path = StubServer.Json.string(operation, "path");
            Object value = operation.get("value");
            if ("/StockFavorite".equals(path) && value instanceof List) {
                user.bridge.put("StockFavorite", value);
            } else if ("/CreditPay".equals(path) && value instanceof List) {
                for (Object card : (List<?>) value) {
                    ((Map<String, Object>) card).putIfAbsent("Id", ++lastCard);
                }
                user.bridge.put("CreditPay", value);
            } else if ("/UserDefault/CreditPayId".equals(path) && card(user, value) != null) {
                ((Map<String, Object>) user.bridge.get("UserDefault")).put("CreditPayId", value);
            } else {
                // Operations before the refused one stay applied to the bridge record, while JSON
                // Patch applies a document whole or not at all.
                return message(400, "cannot replace " + path + " with " + value);
            }
        }
        Map<String, Object> defaults = (Map<String, Object>) user.bridge.get("UserDefault");
        if (card(user, defaults.get("CreditPayId")) == null) {
            List<?> cards = (List<?>) user.bridge.get("CreditPay");
            defaults.put("CreditPayId", cards.isEmpty() ? null : ((Map<?, ?>) cards.get(0)).get("Id"));
        }
        return answer(200, new LinkedHashMap<>());
    }

    /** The user's card whose Id is id, or null. */
    private static Map<?, ?> card(User user, Object id) {
        for (Object card : (List<?>) user.bridge.get("CreditPay")) {
            Object cardId = ((Map<?, ?>) card).get("Id");
            if (id != null && cardId != null && String.valueOf(cardId).equals(String.valueOf(id))) {
                return (Map<?, ?>) card;
            }
        }
        return null;
    }

    User session(StubServer.Call call) {
        String authorization = call.headers.getFirst("Authorization");
        // Only an exact "Bearer " prefix is stripped, so a scheme written in other case keeps its
        // prefix and gives 401, though HTTP matches scheme names regardless of case.
        return authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", ""));
    }

    /** v5/app/home: the banner and the regions with their cities. */
    synchronized StubServer.Reply home(StubServer.Call call) {
        return session(call) == null ? message(401, "sign in first") : answer(200, home);
    }

    // --- cars ---

    /**
     * v5/cars: JSON filter (StartDate, EndDate, Coordinate, IsFavorite, SortMode); the cars.
     * v5/cars/grouped: the same search, the cars grouped by their shop as Locations.
     */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply cars(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        Map<String, Object> filter = StubServer.Json.object(call.body);
        LocalDateTime[] period = period(filter);
        boolean anyTime = Boolean.TRUE.equals(filter.get("IsFavorite")) && StubServer.Json.string(filter, "StartDate").isEmpty()
                && StubServer.Json.string(filter, "EndDate").isEmpty();
        if (period == null && !anyTime) {
            return message(400, "EndDate must be after StartDate");
        }
        List<Object> cars = new ArrayList<>();
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> stock : found(user, filter, period)) {
            cars.add(car(user, stock, filter));
            Map<String, Object> counter = counter(stock);
            Map<String, Object> group = groups.computeIfAbsent(stock.get("shop"), shop -> object(
                    "LocationId", counter.get("id"), "LocationName", counter.get("name"), "LocationAddress", counter.get("address"),
                    "Position", object("Lat", counter.get("lat"), "Lng", counter.get("lng")), "StockCount", 0, "Stocks", new ArrayList<>()));
            ((List<Object>) group.get("Stocks")).add(car(user, stock, filter));
            group.put("StockCount", ((List<?>) group.get("Stocks")).size());
        }
        return call.path.endsWith("/grouped") ? answer(200, object("Locations", new ArrayList<>(groups.values()))) : answer(200, cars);
    }

    /** The start and end of the filter's period, or null when either is missing or the end isn't after the start. */
    private static LocalDateTime[] period(Map<String, Object> filter) {
        try {
            LocalDateTime start = LocalDateTime.parse(StubServer.Json.string(filter, "StartDate"));
            LocalDateTime end = LocalDateTime.parse(StubServer.Json.string(filter, "EndDate"));
            return end.isAfter(start) ? new LocalDateTime[] {start, end} : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> found(User user, Map<String, Object> filter, LocalDateTime[] period) {
        boolean favourites = Boolean.TRUE.equals(filter.get("IsFavorite"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> stock : stocks) {
            boolean favourite = ((List<Object>) user.bridge.get("StockFavorite")).contains(stock.get("id"));
            if (distance(stock, filter) <= SEARCH_METRES && (!favourites || favourite) && (period == null || holder(stock, period) == null)) {
                found.add(stock);
            }
        }
        Comparator<Map<String, Object>> order = "CheapestFirst".equals(filter.get("SortMode"))
                ? Comparator.comparingLong(stock -> (Long) stock.get("price"))
                : Comparator.comparingDouble(stock -> distance(stock, filter));
        found.sort(order);
        return found;
    }

    /** Metres from the filter's Coordinate to the stock's shop; 0 without a Coordinate. */
    @SuppressWarnings("unchecked")
    private double distance(Map<String, Object> stock, Map<String, Object> filter) {
        Object coordinate = filter.get("Coordinate");
        if (!(coordinate instanceof Map)) {
            return 0;
        }
        Map<String, Object> point = (Map<String, Object>) coordinate;
        Map<String, Object> counter = counter(stock);
        return PlaceService.metres(StubServer.number(point, "Lat"), StubServer.number(point, "Lng"),
                StubServer.number(counter, "lat"), StubServer.number(counter, "lng"));
    }

    /** The order (not cancelled or declined) that holds the stock for a time within the period, or null. */
    private Map<String, Object> holder(Map<String, Object> stock, LocalDateTime[] period) {
        for (Map<String, Object> order : orders.values()) {
            if (stock.get("id").equals(((Map<?, ?>) order.get("CarInfo")).get("CarId"))
                    && !List.of("cancelled", "declined").contains(order.get("OrderState"))
                    && LocalDateTime.parse((String) order.get("StartDate")).isBefore(period[1])
                    && LocalDateTime.parse((String) order.get("EndDate")).isAfter(period[0])) {
                return order;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> shop(Map<String, Object> stock) {
        return shops.get(((Long) stock.get("shop")).intValue());
    }

    /** The stock's shop counter: the first of its shop's places. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> counter(Map<String, Object> stock) {
        return (Map<String, Object>) ((List<?>) shop(stock).get("locations")).get(0);
    }

    /** The stock as a car of the search answers (the app's CarDetail). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> car(User user, Map<String, Object> stock, Map<String, Object> filter) {
        Map<String, Object> shop = shop(stock);
        List<Object> locations = new ArrayList<>();
        for (Object place : (List<?>) shop.get("locations")) {
            Map<String, Object> p = (Map<String, Object>) place;
            locations.add(object("Id", p.get("id"), "Name", p.get("name"), "Address", p.get("address"), "Fee", p.get("fee")));
        }
        return object("ShopName", shop.get("name"), "ShopAddress", counter(stock).get("address"), "RentalCompanyPhone", shop.get("phone"),
                "StockName", stock.get("name"), "StockId", stock.get("id"),
                "StockTags", List.of(object("Title", "座位", "Value", String.valueOf(stock.get("seat"))), object("Title", "排檔", "Value", stock.get("transmission"))),
                "Photos", List.of(PHOTO_URL + stock.get("id") + ".png"), "Price", stock.get("price"), "Seat", stock.get("seat"),
                "Age", stock.get("age"), "EnergyType", stock.get("energy"), "LuggageCount", stock.get("luggage"),
                "Transmission", stock.get("transmission"), "MinDistance", Math.round(distance(stock, filter) / 100) / 10.0,
                "RentalLocations", locations, "Rating", stock.get("rating"), "TripCount", stock.get("trips"),
                "IsFavorite", ((List<Object>) user.bridge.get("StockFavorite")).contains(stock.get("id")));
    }

    /** v5/stocks/{id}: the stock for the posted period; v5/stocks/{id}/place-order: a new order of it. */
    synchronized StubServer.Reply stock(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        String[] parts = call.path.substring("/api/v5/stocks/".length()).split("/");
        Map<String, Object> stock = null;
        for (Map<String, Object> s : stocks) {
            if (String.valueOf(s.get("id")).equals(parts[0])) {
                stock = s;
            }
        }
        if (stock == null) {
            return message(404, "no stock " + parts[0]);
        }
        Map<String, Object> request = StubServer.Json.object(call.body);
        return parts.length > 1 && "place-order".equals(parts[1]) ? placeOrder(user, stock, request) : answer(200, car(user, stock, request));
    }

    /**
     * JSON with StartDate, EndDate and Location (RentalId, ReturnId: places of the stock's shop);
     * the order holds the car's mileage policy (the km a day that the rent includes, the fee of
     * each further km).
     */
    @SuppressWarnings("unchecked")
    private StubServer.Reply placeOrder(User user, Map<String, Object> stock, Map<String, Object> request) {
        LocalDateTime[] period = period(request);
        if (period == null) {
            return message(400, "EndDate must be after StartDate");
        }
        Object location = request.get("Location");
        Map<String, Object> rental = location instanceof Map ? place(stock, ((Map<String, Object>) location).get("RentalId")) : null;
        Map<String, Object> back = location instanceof Map ? place(stock, ((Map<String, Object>) location).get("ReturnId")) : null;
        if (rental == null || back == null) {
            return message(400, "Location must name places of the stock's shop");
        }
        if (holder(stock, period) != null) {
            return message(409, "the car is taken for this period");
        }
        long days = Math.max(1, ChronoUnit.DAYS.between(period[0], period[1]));
        long rent = (Long) stock.get("price") * days;
        long fee = (Long) rental.get("fee") + (rental == back ? 0 : (Long) back.get("fee"));
        String id = "R" + (10001 + orders.size());
        Map<String, Object> order = object("OrderId", id, "UserId", user.profile.get("UserId"),
                "StartDate", period[0].toString(), "EndDate", period[1].toString(), "RentalDays", days,
                "CreateTime", LocalDateTime.now().withNano(0).toString(), "OrderState", "unpaid", "StatusMessage", "待付款",
                "RentalCompanyName", shop(stock).get("name"),
                "CarInfo", object("CarId", stock.get("id"), "Name", stock.get("name"), "LicensePlate", stock.get("plate")),
                "PriceInfo", object("Total", rent + fee, "Amount", rent + fee,
                        "Amounts", object("Rental", rent, "Deposit", 0, "ExtraService", 0, "Location", fee)),
                "CustomerInfo", object("Name", user.profile.get("Name")),
                "RentalLocation", place(rental.get("name"), rental.get("address"), rental),
                "ReturnLocation", place(back.get("name"), back.get("address"), back),
                "CarPhoto", List.of(PHOTO_URL + stock.get("id") + ".png"),
                "ExceededMileagePolicy", object("PolicyName", "每日 " + stock.get("km_a_day") + " 公里內不另計費",
                        "ExceededKmPerDay", stock.get("km_a_day"), "FeePerKm", stock.get("fee_per_km")));
        orders.put(id, order);
        log.accept("rental order " + id + ": " + stock.get("name") + " " + period[0] + " - " + period[1] + " at " + rental.get("name"));
        return answer(200, object("OrderId", id));
    }

    /** The place of the stock's shop whose id is id, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> place(Map<String, Object> stock, Object id) {
        for (Object place : (List<?>) shop(stock).get("locations")) {
            if (String.valueOf(((Map<String, Object>) place).get("id")).equals(String.valueOf(id))) {
                return (Map<String, Object>) place;
            }
        }
        return null;
    }

    // --- orders ---

    /** v5/orders/{id}: GET the user's order; PUT an action on it (JSON with Action and its part). */
    synchronized StubServer.Reply order(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        Map<String, Object> order = orders.get(id);
        if (order == null || !order.get("UserId").equals(user.profile.get("UserId"))) {
            return message(404, "no order " + id);
        }
        if (!"PUT".equals(call.method)) {
            return answer(200, order);
        }
        Map<String, Object> request = StubServer.Json.object(call.body);
        return act(user, order, StubServer.Json.string(request, "Action"), request);
    }

    /** An order action: "pay" an unpaid order with one of the user's cards, "delete" an unpaid one, "cancel", "prepareReturn". */
    @SuppressWarnings("unchecked")
    private StubServer.Reply act(User user, Map<String, Object> order, String action, Map<String, Object> request) {
        boolean unpaid = "unpaid".equals(order.get("OrderState"));
        switch (action) {
            case "pay":
                Object payment = request.get("Payment");
                Object cardId = payment instanceof Map ? ((Map<String, Object>) payment).get("CreditCardId") : null;
                if (!unpaid) {
                    return message(409, "order " + order.get("OrderId") + " is " + order.get("OrderState"));
                }
                if (card(user, cardId) == null) {
                    return message(400, "no card " + cardId);
                }
                order.put("OrderState", "paid");
                order.put("StatusMessage", "已付款");
                order.put("TransactionInfo", object("CreditPayId", cardId, "Amount", ((Map<?, ?>) order.get("PriceInfo")).get("Total")));
                log.accept("rental order " + order.get("OrderId") + " paid with card " + cardId);
                return answer(200, object("Code", 200, "Title", "預訂成功"));
            case "delete":
                if (!unpaid) {
                    return message(409, "order " + order.get("OrderId") + " is " + order.get("OrderState"));
                }
                orders.remove((String) order.get("OrderId"));
                return answer(200, object("Code", 200, "Title", "訂單已刪除"));
            case "cancel":
                return move(order, unpaid || "paid".equals(order.get("OrderState")), "cancelled", "已取消", "訂單已取消");
            case "prepareReturn":
                return move(order, "rented".equals(order.get("OrderState")), "returning", "還車中", "已通知車行準備還車");
            default:
                return message(400, "unknown action " + action);
        }
    }

    /** The order moved to the state when it may be, else refused with 409. */
    private StubServer.Reply move(Map<String, Object> order, boolean allowed, String state, String message, String title) {
        if (!allowed) {
            return message(409, "order " + order.get("OrderId") + " is " + order.get("OrderState"));
        }
        order.put("OrderState", state);
        order.put("StatusMessage", message);
        log.accept("rental order " + order.get("OrderId") + " " + state);
        return answer(200, object("Code", 200, "Title", title));
    }

    /** v5/orders?pageNum=&pageSize=: a page of the user's orders, newest first, in the itinerary's three lists. */
    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply orders(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(field(call, "pageNum"));
            size = Integer.parseInt(field(call, "pageSize"));
        } catch (NumberFormatException e) {
            return message(400, "pageNum and pageSize are needed");
        }
        if (page < 1 || size < 1) {
            return message(400, "pageNum and pageSize start at 1");
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : orders.values()) {
            if (order.get("UserId").equals(user.profile.get("UserId"))) {
                mine.add(0, order);
            }
        }
        Map<String, Object> lists = object("UnEstablishedList", new ArrayList<>(), "OrderList", new ArrayList<>(), "HistoryList", new ArrayList<>());
        for (Map<String, Object> order : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            String state = (String) order.get("OrderState");
            String list = "unpaid".equals(state) ? "UnEstablishedList"
                    : List.of("paid", "rented", "returning").contains(state) ? "OrderList" : "HistoryList";
            Map<String, Object> car = (Map<String, Object>) order.get("CarInfo");
            ((List<Object>) lists.get(list)).add(object("OrderId", order.get("OrderId"), "StartDate", order.get("StartDate"),
                    "EndDate", order.get("EndDate"), "RentalDays", order.get("RentalDays"), "CarName", car.get("Name"),
                    "LicensePlate", car.get("LicensePlate"), "Status", state, "StatusMessage", order.get("StatusMessage"),
                    "Photo", order.get("CarPhoto"), "DealershipName", order.get("RentalCompanyName"),
                    "Location", object("RentalLocation", order.get("RentalLocation"), "ReturnLocation", order.get("ReturnLocation"))));
        }
        return answer(200, lists);
    }

    /** v5/orders/{id}/info: the order's chat room, a topic of the orders' stream on the chat server. */
    synchronized StubServer.Reply orderRoom(StubServer.Call call) {
        User user = session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        String[] parts = call.path.split("/");
        Map<String, Object> order = orders.get(parts[parts.length - 2]);
        if (order == null || !order.get("UserId").equals(user.profile.get("UserId"))) {
            return message(404, "no order " + parts[parts.length - 2]);
        }
        return answer(200, object("OrderId", order.get("OrderId"), "ZulipStreamId", zulip.stream("rental orders"),
                "ZulipStreamName", "rental orders", "ZulipTopicName", "order " + order.get("OrderId"),
                "ZulipApiKey", zulip.account(chatAccount(user)), "ZulipServerUrl", ZULIP_URL));
    }

    /** POST /__stub/rental/shop?id=...&action=handover|decline: the shop hands a paid order's car over, or declines an order. */
    synchronized StubServer.Reply shop(StubServer.Call call) {
        Map<String, Object> order = StubServer.entry(orders, field(call, "id"));
        if (order == null) {
            return message(404, "no rental order");
        }
        String state = (String) order.get("OrderState");
        switch (field(call, "action")) {
            case "handover":
                return move(order, "paid".equals(state), "rented", "租用中", "已交車");
            case "decline":
                return move(order, "unpaid".equals(state) || "paid".equals(state), "declined", "車行已婉拒", "已婉拒");
            default:
                return message(400, "action is handover or decline");
        }
    }

    /** GET /__stub/rental/order?id=...: the stored order, the newest without id. */
    synchronized StubServer.Reply show(StubServer.Call call) {
        Map<String, Object> order = StubServer.entry(orders, field(call, "id"));
        return order == null ? message(404, "no rental order") : answer(200, order);
    }

    // --- the map API ---

    /** place/v4.0/search: Text; the places that PlaceService finds for it. */
    StubServer.Reply search(StubServer.Call call) {
        call.params.put("Input", field(call, "Text"));
        return places.search(call);
    }

    // --- JSON ---

    private static Map<String, Object> place(Object name, Object address, Map<String, Object> point) {
        return object("Name", name, "Address", address, "Position", object("Lat", point.get("lat"), "Lng", point.get("lng")));
    }

    /** An object of the given names and values, in order. */
    static Map<String, Object> object(Object... namesAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    static StubServer.Reply answer(int status, Object json) {
        return new StubServer.Reply(status, StubServer.Json.write(json));
    }

    /** An error answer of the rental API: the status and a Message. */
    static StubServer.Reply message(int status, String message) {
        return answer(status, object("Message", message));
    }
}
