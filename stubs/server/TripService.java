package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.number;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.round;
import static server.StubServer.time;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The call-a-car side of the stand-in: a dispatch (dispatchV3) stores a trip, the work state
 * (widStateGet) and detail (widDetailGet) read it back, the cancel check and work action cancel
 * it, the rating (comment2) is stored on it and the step after a five-star rating
 * (ratingFeedback) read from it.
 *
 * <p>The dispatch centre that sends drivers is a plain stand-in: nothing moves on its own. POST
 * /__stub/trip/advance?wid=... (the newest trip without wid) moves a trip to its next state: a
 * driver is assigned (2, the car some way from the pick-up; with meter=01 a car without a meter,
 * with hidden=lat,lng on a trip that holds a point not shown to the rider after the pick-up), the
 * car arrives (3), the rider is on board (5), the trip ends (6). GET /__stub/trip?wid=... answers
 * the stored trip with its state, cancel, rating and coupon.
 */
final class TripService {
    /** The work states that the app reads (DispatchState). */
    static final int SEARCHING = 0;
    static final int CAR_FOUND = 2;
    static final int CAR_ARRIVED = 3;
    static final int ON_CAR = 5;
    static final int OFF_CAR = 6;
    static final int CANCELLED = 100;
    /** How far from the pick-up an assigned car starts, in metres, and how fast it drives. */
    static final double CAR_START_METRES = 900;
    static final double CAR_METRES_PER_MINUTE = 400;
    /** A cancel within this time after a car was found costs nothing. */
    static final long FREE_CANCEL_MILLIS = 3 * 60 * 1000;

    /** The drivers that the stand-in dispatch centre sends: mid, name, plate, car number, car. */
    private static final String[][] DRIVERS = {
        {"D1001", "陳志明", "ABC-1234", "10231", "Toyota", "Wish", "白", "4.9"},
        {"D1002", "林美玲", "RAA-5678", "20462", "Toyota", "Altis", "黃", "4.8"},
        {"D1003", "王建國", "TDA-2468", "30693", "Nissan", "Sentra", "黑", "5.0"},
    };

    static final class Point {
        final String name;
        final double lat;
        final double lng;

        Point(String name, double lat, double lng) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }

        Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("name", name);
            json.put("lat", lat);
            json.put("lng", lng);
            return json;
        }
    }

    static final class Trip {
        final String id;
        final long created = System.currentTimeMillis();
        final Map<String, Object> dispatch;
        /** The pay part of the request (pay method, tip...), answered back in the detail. */
        final Map<String, Object> pay;
        /** The company account (signing) that pays the trip, as the request's voucher gives it. */
        Object voucher;
        final String phone;
        final Point origin;
        /** The last of the points; the dispatch's, until extra points move it. */
        Point destination;
        int state = SEARCHING;
        /** When the state last changed; answered as dispatch_request_dt so the app re-reads the detail. */
        long changed = created;
        long found;
        String[] driver;
        /** The car's meter: "" a metered car, "01" one without a meter. */
        String meter = "";
        double carLat;
        double carLng;
        Map<String, Object> cancel;
        Map<String, Object> rating;
        /** The points of the call in order, origin first, as the app sends them (extra_json.points). */
        List<Object> points = new ArrayList<>();
        /** The fixed fare quoted for the call (extra_json.fixFare.fare), 0 for a metered one. */
        int fixFare;
        /** The coupon part of the request (id, amt, callflag, coupon_title...), empty without one. */
        Object coupon;
        /** What the rider sent about the trip afterwards (HistoryService): complaints and questions. */
        final List<Map<String, Object>> complaints = new ArrayList<>();

        Trip(String id, Map<String, Object> dispatch, Map<String, Object> pay) {
            this.id = id;
            this.dispatch = dispatch;
            this.pay = pay;
            String phone = StubServer.Json.string(dispatch, "phone");
            this.phone = phone.isEmpty() ? StubServer.Json.string(dispatch, "callcar_phone") : phone;
            this.origin = new Point(StubServer.Json.string(dispatch, "addr"),
                    number(dispatch, "lati"), number(dispatch, "long"));
            double destLat = number(dispatch, "dest_gps_y");
            double destLng = number(dispatch, "dest_gps_x");
            this.destination = destLat == 0 || destLng == 0 ? null
                    : new Point(StubServer.Json.string(dispatch, "destination"), destLat, destLng);
        }

        boolean open() {
            return state < OFF_CAR;
        }
    }

    private final Consumer<String> log;
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private long nextId = 7000001;

    TripService(Consumer<String> log) {
        this.log = log;
    }

    /**
     * dispatchV3: form field json with dispatch {phone, short_phone, addr, lati, long, destination,
     * dest_gps_y, dest_gps_x, condition_code, pay_method, uuid, ...} and pay {pay_method}.
     */
    synchronized StubServer.Reply dispatch(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Object dispatch = request.get("dispatch");
        if (!(dispatch instanceof Map)) {
            return reply(200, failure("缺少派車資料"));
        }
        Object pay = request.get("pay");
        @SuppressWarnings("unchecked")
        Trip trip = new Trip(String.valueOf(nextId++), (Map<String, Object>) dispatch,
                pay instanceof Map ? (Map<String, Object>) pay : new LinkedHashMap<>());
        if (trip.origin.lat == 0 || trip.origin.lng == 0) {
            return reply(200, failure("上車地點沒有座標"));
        }
        Object extra = request.get("extra_json");
        if (extra instanceof Map && ((Map<?, ?>) extra).get("points") instanceof List) {
            trip.points = new ArrayList<>((List<?>) ((Map<?, ?>) extra).get("points"));
        }
        if (extra instanceof Map && ((Map<?, ?>) extra).get("fixFare") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> fixFare = (Map<String, Object>) ((Map<?, ?>) extra).get("fixFare");
            trip.fixFare = (int) number(fixFare, "fare");
        }
        trip.pay.put("offsetEnable", CallOptionService.offsets(trip.origin.lat, trip.origin.lng).isEmpty() ? "0" : "1");
        trip.voucher = request.get("voucher");
        trip.coupon = request.get("coupon");
        trips.put(trip.id, trip);
        log.accept("trip " + trip.id + " dispatched from " + trip.origin.name + " for " + trip.phone);
        Map<String, Object> answer = ok();
        answer.put("work_id", trip.id);
        return reply(200, answer);
    }

    /** widStateGet: form field json with work_id, user_x, user_y, readonly, ck_redo. */
    synchronized StubServer.Reply state(StubServer.Call call) {
        Trip trip = requested(call);
        if (trip == null) {
            return reply(200, notFound());
        }
        Map<String, Object> answer = ok();
        answer.put("dispatch_state", dispatchState(trip));
        answer.put("pay_state", payState(trip));
        if (trip.driver != null) {
            answer.put("car", car(trip));
        }
        answer.put("dispatch_request_dt", time(trip.changed));
        return reply(200, answer);
    }

    /**
     * widDetailGet: form field json with work_id, user_x, user_y, readonly. The points also come
     * back in extra_json, as the app sent them, from which the app reads the points passed.
     */
    synchronized StubServer.Reply detail(StubServer.Call call) {
        Trip trip = requested(call);
        if (trip == null) {
            return reply(200, notFound());
        }
        Map<String, Object> answer = ok();
        answer.put("dispatch_state", dispatchState(trip));
        answer.put("dispatch", trip.dispatch);
        answer.put("pay_state", payState(trip));
        answer.put("pay", trip.pay);
        if (trip.driver != null) {
            Map<String, Object> car = car(trip);
            car.put("given_name", trip.driver[1]);
            car.put("applicant", trip.driver[1]);
            car.put("carid", trip.driver[2]);
            car.put("carno5", trip.driver[3]);
            car.put("car_brand", trip.driver[4]);
            car.put("car_subbrand", trip.driver[5]);
            car.put("car_color", trip.driver[6]);
            car.put("score", trip.driver[7]);
            car.put("drvDisplay", "plate");
            car.put("meter", trip.meter);
            answer.put("car", car);
            Map<String, Object> functions = new LinkedHashMap<>();
            functions.put("chat_fun", "1");
            answer.put("car_func", functions);
        }
        List<Object> points = new ArrayList<>();
        for (int i = 0; i < trip.points.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> point = new LinkedHashMap<>((Map<String, Object>) trip.points.get(i));
            point.put("dispatch_dest", i == trip.points.size() - 1 && i > 0 ? "1" : "0");
            points.add(point);
        }
        if (points.isEmpty()) {
            points.add(point(trip.origin, false));
            if (trip.destination != null) {
                points.add(point(trip.destination, true));
            }
        }
        answer.put("points", points);
        answer.put("extra_json", Map.of("points", points));
        return reply(200, answer);
    }

    /**
     * cancelCheck: form field json with work_id; whether and on which terms the trip may be
     * cancelled now: while searching, or within three minutes of a car being found, at no cost;
     * later on the way as a late cancel; once the car is there as a cancel with a fee. The answer's
     * cancel_id goes with the work action that cancels.
     */
    synchronized StubServer.Reply cancelCheck(StubServer.Call call) {
        Trip trip = requested(call);
        if (trip == null) {
            return reply(200, notFound());
        }
        if (trip.state >= ON_CAR) {
            return reply(200, failure("行程已開始，無法取消。"));
        }
        Map<String, Object> answer = ok();
        answer.put("code", cancelCode(trip));
        answer.put("cancel_id", "C" + trip.id + "-" + trip.state);
        return reply(200, answer);
    }

    /**
     * workAction: form field json with work_id, action, option_id (the cancel id of the check,
     * or the option chosen); the rider's cancel, accepted until the rider is on board.
     */
    synchronized StubServer.Reply workAction(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Trip trip = trips.get(StubServer.Json.string(request, "work_id"));
        if (trip == null) {
            return reply(200, notFound());
        }
        if (trip.state >= ON_CAR) {
            return reply(200, failure("行程已開始，無法取消。"));
        }
        Map<String, Object> cancel = new LinkedHashMap<>();
        cancel.put("code", cancelCode(trip));
        cancel.put("fee", cancelFee(trip));
        cancel.put("action", StubServer.Json.string(request, "action"));
        cancel.put("option_id", StubServer.Json.string(request, "option_id"));
        cancel.put("state", trip.state);
        cancel.put("time", time(System.currentTimeMillis()));
        trip.cancel = cancel;
        change(trip, CANCELLED);
        log.accept("trip " + trip.id + " cancelled");
        return reply(200, ok());
    }

    /** cancelCall: form field json with work_id, type (0 the driver, 1 customer service). */
    synchronized StubServer.Reply cancelCall(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Trip trip = trips.get(StubServer.Json.string(request, "work_id"));
        if (trip == null) {
            return reply(200, notFound());
        }
        Map<String, Object> answer = ok();
        boolean driver = "0".equals(StubServer.Json.string(request, "type")) && trip.driver != null;
        answer.put("phone", driver ? driverPhone(trip.driver) : StubServer.Json.string(trip.dispatch, "condition_phone"));
        return reply(200, answer);
    }

    /**
     * CancellationFee/GetFee: JSON body with wid, osType, confirmId, cancelReason. Without a
     * confirmId it quotes the fee of cancelling now; with the quoted confirmId it cancels. Status
     * Ok, or Err with the reason as title, as the app's CancellationFeeCallback reads them.
     */
    synchronized StubServer.Reply cancellationFee(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Trip trip = trips.get(StubServer.Json.string(request, "wid"));
        if (trip == null) {
            return reply(404, failure("查無此行程"));
        }
        if (!trip.open() || trip.state >= ON_CAR) {
            Map<String, Object> refusal = new LinkedHashMap<>();
            refusal.put("status", "Err");
            refusal.put("title", "行程已開始或已結束，無法取消。");
            return reply(200, refusal);
        }
        String confirmId = "F" + trip.id + "-" + trip.state;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "Ok");
        int fee = cancelFee(trip);
        answer.put("fee", fee);
        answer.put("chargeRate", fee > 0 ? 100 : 0);
        if (confirmId.equals(StubServer.Json.string(request, "confirmId"))) {
            Map<String, Object> cancel = new LinkedHashMap<>();
            cancel.put("code", cancelCode(trip));
            cancel.put("fee", fee);
            cancel.put("reason", StubServer.Json.string(request, "cancelReason"));
            cancel.put("state", trip.state);
            cancel.put("time", time(System.currentTimeMillis()));
            trip.cancel = cancel;
            change(trip, CANCELLED);
            answer.put("title", "已取消");
            answer.put("message", fee > 0 ? "已取消叫車，將收取取消費 " + fee + " 元。" : "已取消叫車。");
            return reply(200, answer);
        }
        answer.put("confirmId", confirmId);
        answer.put("title", "取消叫車");
        answer.put("message", fee > 0 ? "司機已抵達，取消將收取 " + fee + " 元取消費。" : "現在取消不收取費用。");
        answer.put("validSecond", 60);
        return reply(200, answer);
    }

    /** CancellationFee/GetCancellationReasons: the reasons a passenger may give. */
    synchronized StubServer.Reply cancellationReasons(StubServer.Call call) {
        List<Object> reasons = new ArrayList<>();
        for (String label : new String[] {"等太久", "行程有變", "叫錯地點", "其他"}) {
            Map<String, Object> reason = new LinkedHashMap<>();
            reason.put("label", label);
            reason.put("isOther", "其他".equals(label));
            reasons.add(reason);
        }
        return new StubServer.Reply(200, StubServer.Json.write(reasons));
    }

    /**
     * comment2: form field json with work_id, mid, rate, rate_car, comment ("{{text}}"),
     * cmplt_type, NewRecall, encode_phone; stored as the trip's rating.
     */
    synchronized StubServer.Reply comment(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Trip trip = trips.get(StubServer.Json.string(request, "work_id"));
        if (trip == null) {
            return reply(200, notFound());
        }
        Map<String, Object> rating = new LinkedHashMap<>();
        for (String field : new String[] {"rate", "rate_car", "mid", "cmplt_type", "NewRecall", "email"}) {
            if (request.containsKey(field)) {
                rating.put(field, request.get(field));
            }
        }
        String comment = StubServer.Json.string(request, "comment");
        rating.put("comment", comment.startsWith("{{") && comment.endsWith("}}") ? comment.substring(2, comment.length() - 2) : comment);
        rating.put("time", time(System.currentTimeMillis()));
        trip.rating = rating;
        log.accept("trip " + trip.id + " rated " + rating.get("rate"));
        return reply(200, ok());
    }

    /**
     * ratingFeedback: form field json with work_id, mid, rate; what follows a five-star rating.
     * A trip whose stored rating has five stars asks for the store's in-app review; another rated
     * trip has nothing to offer; a trip not rated yet is refused.
     */
    synchronized StubServer.Reply ratingFeedback(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Trip trip = trips.get(StubServer.Json.string(request, "work_id"));
        if (trip == null || trip.rating == null) {
            return reply(200, failure("行程尚未評分"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("in_app_review", number(trip.rating, "rate") == 5);
        log.accept("trip " + trip.id + " feedback: in-app review " + data.get("in_app_review"));
        Map<String, Object> answer = ok();
        answer.put("data", data);
        return reply(200, answer);
    }

    /** POST /__stub/trip/advance?wid=...: the dispatch centre moves the trip to its next state. */
    synchronized StubServer.Reply advance(StubServer.Call call) {
        Trip trip = stubTrip(call);
        if (trip == null) {
            return reply(404, failure("no trip " + field(call, "wid")));
        }
        switch (trip.state) {
            case SEARCHING:
                String[] driver = DRIVERS[(int) (Long.parseLong(trip.id) % DRIVERS.length)];
                trip.driver = driver;
                // The car starts north-east of the pick-up, CAR_START_METRES away.
                double offset = CAR_START_METRES / Math.sqrt(2) / PlaceService.METRES_PER_DEGREE;
                trip.carLat = round(trip.origin.lat + offset);
                trip.carLng = round(trip.origin.lng + offset / Math.cos(Math.toRadians(trip.origin.lat)));
                trip.found = System.currentTimeMillis();
                trip.meter = field(call, "meter");
                if (!field(call, "hidden").isEmpty()) {
                    String[] at = field(call, "hidden").split(",");
                    Map<String, Object> hidden = point(new Point("", Double.parseDouble(at[0]), Double.parseDouble(at[1])), false);
                    hidden.put("visible", "0");
                    trip.points.add(1, hidden);
                }
                change(trip, CAR_FOUND);
                break;
            case CAR_FOUND:
                trip.carLat = trip.origin.lat;
                trip.carLng = trip.origin.lng;
                change(trip, CAR_ARRIVED);
                break;
            case CAR_ARRIVED:
                change(trip, ON_CAR);
                break;
            case ON_CAR:
                if (trip.destination != null) {
                    trip.carLat = trip.destination.lat;
                    trip.carLng = trip.destination.lng;
                }
                change(trip, OFF_CAR);
                break;
            default:
                return reply(409, failure("trip " + trip.id + " is in state " + trip.state + " and moves no further"));
        }
        log.accept("trip " + trip.id + " now in state " + trip.state);
        return reply(200, json(trip));
    }

    /** GET /__stub/trip?wid=...: the stored trip (the newest without wid). */
    synchronized StubServer.Reply show(StubServer.Call call) {
        Trip trip = stubTrip(call);
        if (trip == null) {
            return reply(404, failure("no trip " + field(call, "wid")));
        }
        return reply(200, json(trip));
    }

    private Trip stubTrip(StubServer.Call call) {
        return StubServer.entry(trips, field(call, "wid"));
    }

    /** The trip of the work id, or null. */
    synchronized Trip trip(String wid) {
        return trips.get(wid);
    }

    /** The trips, oldest first. */
    synchronized List<Trip> trips() {
        return new ArrayList<>(trips.values());
    }

    private Trip requested(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        return trips.get(StubServer.Json.string(request, "work_id"));
    }

    private static void change(Trip trip, int state) {
        trip.state = state;
        trip.changed = System.currentTimeMillis();
    }

    /** The phone number that reaches a driver of DRIVERS. */
    static String driverPhone(String[] driver) {
        return "09" + driver[3] + "888";
    }

    /** The driver of DRIVERS with that mid, or null. */
    static String[] driver(String mid) {
        for (String[] driver : DRIVERS) {
            if (driver[0].equals(mid)) {
                return driver;
            }
        }
        return null;
    }

    /** The case that the app's cancel dialog names (CancelCarClickListener). */
    private static String cancelCode(Trip trip) {
        if (trip.state < CAR_FOUND) {
            return "NO_PENALTY";
        }
        if (trip.state >= CAR_ARRIVED) {
            return "DRV_TOARRIVE_OR_ARRIVE";
        }
        return System.currentTimeMillis() - trip.found < FREE_CANCEL_MILLIS ? "BELOW_3MIN" : "DRV_NOT_ARRIVE";
    }

    /** A cancel costs the base fare once the car is at the pick-up, nothing before. */
    private static int cancelFee(Trip trip) {
        return trip.state >= CAR_ARRIVED && trip.state < ON_CAR ? PlaceService.BASE_FARE : 0;
    }

    private static Map<String, Object> dispatchState(Trip trip) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("state", trip.state);
        state.put("condition_phone", StubServer.Json.string(trip.dispatch, "condition_phone"));
        if (trip.driver != null) {
            state.put("mid", trip.driver[0]);
            state.put("find_dt", time(trip.found));
            double metres = PlaceService.metres(trip.carLat, trip.carLng, trip.origin.lat, trip.origin.lng);
            state.put("car_delay", (int) Math.ceil(metres / CAR_METRES_PER_MINUTE));
            state.put("distance", Math.round(metres));
            state.put("duration", (int) Math.ceil(metres / CAR_METRES_PER_MINUTE * 60));
        }
        if (trip.state == OFF_CAR) {
            state.put("upd_time", trip.changed / 1000);
        }
        return state;
    }

    private static Map<String, Object> payState(Trip trip) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("state", 0);
        if (trip.cancel != null) {
            pay.put("cancel", trip.cancel);
        }
        return pay;
    }

    private static Map<String, Object> car(Trip trip) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("mid", trip.driver[0]);
        car.put("cary", trip.carLat);
        car.put("carx", trip.carLng);
        return car;
    }

    private static Map<String, Object> point(Point point, boolean destination) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("display", point.name);
        json.put("addr", point.name);
        json.put("gpsy", point.lat);
        json.put("gpsx", point.lng);
        json.put("dispatch_dest", destination ? "1" : "0");
        return json;
    }

    /** The trip as /__stub/trip answers it. */
    private static Map<String, Object> json(Trip trip) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("work_id", trip.id);
        json.put("state", trip.state);
        json.put("phone", trip.phone);
        json.put("origin", trip.origin.json());
        json.put("destination", trip.destination == null ? null : trip.destination.json());
        json.put("condition_code", StubServer.Json.string(trip.dispatch, "condition_code"));
        json.put("pay_method", StubServer.Json.string(trip.dispatch, "pay_method"));
        json.put("created", time(trip.created));
        if (trip.driver != null) {
            Map<String, Object> driver = new LinkedHashMap<>();
            driver.put("mid", trip.driver[0]);
            driver.put("name", trip.driver[1]);
            driver.put("plate", trip.driver[2]);
            driver.put("score", trip.driver[7]);
            driver.put("car_lat", trip.carLat);
            driver.put("car_lng", trip.carLng);
            json.put("driver", driver);
        } else {
            json.put("driver", null);
        }
        json.put("cancel", trip.cancel);
        json.put("rating", trip.rating);
        List<Object> points = new ArrayList<>();
        for (Object item : trip.points) {
            @SuppressWarnings("unchecked")
            Map<String, Object> point = (Map<String, Object>) item;
            points.add(new Point(StubServer.Json.string(point, "display"), number(point, "gpsy"), number(point, "gpsx")).json());
        }
        json.put("points", points);
        json.put("bfleet_id", StubServer.Json.string(trip.dispatch, "bfleet_id"));
        json.put("memo", StubServer.Json.string(trip.dispatch, "memo"));
        json.put("agent", StubServer.Json.string(trip.dispatch, "agent"));
        String tip = StubServer.Json.string(trip.pay, trip.pay.containsKey("tip") ? "tip" : "fixTip");
        json.put("tip", tip.isEmpty() ? 0 : (int) Double.parseDouble(tip));
        json.put("offset", StubServer.Json.string(trip.pay, "offsetName"));
        json.put("fixFare", trip.fixFare);
        json.put("voucher", trip.voucher);
        json.put("coupon", trip.coupon);
        json.put("complaints", trip.complaints);
        return json;
    }

    /** The answer for a work id the server doesn't hold, as WorkStateUpdateTask reads it. */
    private static Map<String, Object> notFound() {
        Map<String, Object> answer = failure("查無此行程");
        answer.put("evtId", "widNotFound");
        answer.put("state", "-1");
        return answer;
    }
}
