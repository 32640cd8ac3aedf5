package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.number;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.round;
import static server.StubServer.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The designated-driver side of the stand-in, kept apart from the taxi trips of TripService. The
 * partner's gateway (api.vendor.example/vendor/v2/gateway) answers in its envelope {status "0",
 * msg, data}: the cancel reasons, the markup (tip) settings at a point, the fare estimate of a trail
 * between two addresses (found among the places of PlaceService) and the habits a member can ask
 * for. The legacy work calls (legacy-api.example/cgi/get.do) keep the works: dispatch stores one,
 * widStateGet and widDetailGet read it back with the app's state numbers, widListGet lists the
 * member's, widCancel cancels one with the reason given.
 *
 * <p>The partner that sends drivers is a plain stand-in: nothing moves on its own. POST
 * /__stub/twdd/advance?wid=... (the newest work without wid) moves a work to its next state: a
 * driver is assigned (2, some way from the pick-up), the driver arrives (3), drives the member's car
 * (5), the trip ends (6). GET /__stub/twdd?wid=... answers the stored work with its habits, cancel,
 * state and the time its driver was found.
 *
 * <p>A trail costs {@link #START_FEE} for the first {@link #START_KM} km and {@link #KM_FEE} for
 * every further km or part of it; one that starts from 22:00 to 06:00 adds {@link #NIGHT_FEE} as an
 * extra price.
 */
final class TwddService {
    static final int SEARCHING = 0;
    static final int DRIVER_FOUND = 2;
    static final int DRIVER_ARRIVED = 3;
    static final int DRIVING = 5;
    static final int ENDED = 6;
    static final int CANCELLED = 100;
    static final int START_FEE = 500;
    static final int START_KM = 5;
    static final int KM_FEE = 100;
    static final int NIGHT_FEE = 200;
    /** The tip a member may add (the markup's coupon_mode) inside the served area. */
    static final int TIP = 100;
    /** How long a dispatch searches, and how often the app should ask. */
    static final int SEARCH_MINUTES = 5;
    static final int INTERVAL_SECS = 3;
    /** How far from the pick-up an assigned driver starts, in metres, and how fast he comes. */
    static final double DRIVER_START_METRES = 600;
    static final double DRIVER_METRES_PER_MINUTE = 200;
    /** The served area: a box around Taiwan's main island. */
    static final double[] AREA = {21.8, 25.4, 119.9, 122.1};

    static final String[] CANCEL_REASONS = {"司機太久未到", "行程有變", "叫錯地點", "其他"};
    static final String[][] HABITS = {{"1", "安靜不聊天"}, {"2", "不開冷氣"}, {"3", "慢速駕駛"}, {"4", "協助停車"}};
    /** The drivers: mid, name, phone, rating. */
    private static final String[][] DRIVERS = {
        {"W2001", "張家豪", "0921000201", "4.9"},
        {"W2002", "李淑芬", "0921000202", "4.8"},
    };

    static final class Work {
        final String id;
        final long created = System.currentTimeMillis();
        final Map<String, Object> request;
        final String phone;
        final double lat;
        final double lng;
        int state = SEARCHING;
        String[] driver;
        double driverLat;
        double driverLng;
        long found;
        Map<String, Object> cancel;

        Work(String id, Map<String, Object> request) {
            this.id = id;
            this.request = request;
            this.phone = StubServer.Json.string(request, "phone");
            this.lat = number(request, "lat");
            this.lng = number(request, "lng");
        }
    }

    private final Consumer<String> log;
    private final PlaceService places;
    private final Map<String, Work> works = new LinkedHashMap<>();
    private long nextId = 8000001;

    TwddService(Consumer<String> log, PlaceService places) {
        this.log = log;
        this.places = places;
    }

    /** GET task/cancel-reasons: the reasons a member may give; a cancel names one by its index. */
    StubServer.Reply cancelReasons(StubServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reasons", List.of(CANCEL_REASONS));
        return gateway(data);
    }

    /** GET task/markup?lat&lng: inside the served area a tip (tip_mode 1) of coupon_mode may be added. */
    StubServer.Reply markup(StubServer.Call call) {
        Map<String, Object> query = new LinkedHashMap<>(call.params);
        double lat = number(query, "lat");
        double lng = number(query, "lng");
        if (!served(lat, lng)) {
            return gatewayError("2", "此地點不在代駕服務範圍");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tip_mode", 1);
        data.put("coupon_mode", TIP);
        return gateway(data);
    }

    /** POST task/general/trail, JSON body {datetime, start_address, end_address}: the fare estimate. */
    StubServer.Reply trail(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        PlaceService.Place from = places.place(StubServer.Json.string(request, "start_address"));
        PlaceService.Place to = places.place(StubServer.Json.string(request, "end_address"));
        if (from == null || to == null) {
            return gatewayError("3", "無法辨識" + (from == null ? "上車" : "目的") + "地址");
        }
        Date start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).parse(StubServer.Json.string(request, "datetime"));
        } catch (ParseException e) {
            return gatewayError("1", "datetime 格式錯誤");
        }
        double metres = PlaceService.metres(from.lat, from.lng, to.lat, to.lng);
        double km = Math.round(metres / 100) / 10.0;
        int overFee = KM_FEE * (int) Math.max(0, Math.ceil(metres / 1000 - START_KM));
        Calendar at = Calendar.getInstance();
        at.setTime(start);
        int hour = at.get(Calendar.HOUR_OF_DAY);
        List<Object> extras = new ArrayList<>();
        if (hour >= 22 || hour < 6) {
            Map<String, Object> night = new LinkedHashMap<>();
            night.put("title", "夜間加價");
            night.put("price", NIGHT_FEE);
            extras.add(night);
        }
        int extraFee = extras.isEmpty() ? 0 : NIGHT_FEE;
        Map<String, Object> trail = new LinkedHashMap<>();
        trail.put("distance", km);
        trail.put("duration", (int) Math.round(metres / PlaceService.METRES_PER_SECOND));
        trail.put("service_fee", START_FEE + overFee);
        trail.put("total_fee", START_FEE + overFee + extraFee);
        trail.put("extra_fee", extraFee);
        trail.put("start_fee", START_FEE);
        trail.put("over_fee", overFee);
        trail.put("platform_fee", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("trail", trail);
        data.put("extra_prices", extras);
        return gateway(data);
    }

    /** GET member/habits: the habits a member can ask the driver for (id, title). */
    StubServer.Reply habits(StubServer.Call call) {
        List<Object> habits = new ArrayList<>();
        for (String[] habit : HABITS) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(habit[0]));
            item.put("title", habit[1]);
            habits.add(item);
        }
        return gateway(habits);
    }

    /**
     * dispatch, JSON body {phone, name, address, add2, lat, lng, uuid, habits, remark, is_markup,
     * markup_price, pay_detail, ccard, need_time, app_type, ...}: a new work searching for a driver.
     */
    synchronized StubServer.Reply dispatch(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Work work = new Work(String.valueOf(nextId), request);
        if (work.phone.isEmpty()) {
            return reply(200, failure("缺少會員電話"));
        }
        if (StubServer.Json.string(request, "address").isEmpty() || !served(work.lat, work.lng)) {
            return reply(200, failure("上車地點不在代駕服務範圍"));
        }
        nextId++;
        works.put(work.id, work);
        log.accept("twdd work " + work.id + " dispatched from " + StubServer.Json.string(request, "address") + " for " + work.phone);
        Map<String, Object> answer = ok();
        answer.put("wid", work.id);
        answer.put("interval_secs", INTERVAL_SECS);
        answer.put("end_dt", time(work.created + SEARCH_MINUTES * 60000L));
        answer.put("msg", "");
        return reply(200, answer);
    }

    /** widStateGet, JSON body {wid, os_type, app_type, x, y}. */
    synchronized StubServer.Reply state(StubServer.Call call) {
        Work work = requested(call);
        return reply(200, work == null ? notFound() : stateAnswer(work));
    }

    /** widDetailGet, JSON body {wid, os_type, app_type, x, y}: the state with the dispatch and pay. */
    synchronized StubServer.Reply detail(StubServer.Call call) {
        Work work = requested(call);
        if (work == null) {
            return reply(200, notFound());
        }
        Map<String, Object> answer = stateAnswer(work);
        if (work.driver != null) {
            @SuppressWarnings("unchecked")
            Map<String, Object> car = (Map<String, Object>) answer.get("car");
            car.put("photo_url", "");
            car.put("task_rating_score", work.driver[3]);
        }
        Object pay = work.request.get("pay_detail");
        answer.put("pay", pay instanceof Map ? pay : new LinkedHashMap<>());
        Map<String, Object> dispatch = new LinkedHashMap<>();
        dispatch.put("member_phone", work.phone);
        dispatch.put("member_name", StubServer.Json.string(work.request, "name"));
        dispatch.put("start_address", StubServer.Json.string(work.request, "address"));
        dispatch.put("end_address", StubServer.Json.string(work.request, "add2"));
        dispatch.put("call_lat", work.lat);
        dispatch.put("call_lng", work.lng);
        dispatch.put("app_type", StubServer.Json.string(work.request, "app_type"));
        dispatch.put("coupon_value", StubServer.Json.string(work.request, "coupon_value"));
        answer.put("dispatch", dispatch);
        return reply(200, answer);
    }

    /**
     * widListGet, JSON body {phone, app_type, x, y}: the member's works that are not over; status
     * -1, widNotFound when there are none.
     */
    synchronized StubServer.Reply workList(StubServer.Call call) {
        String phone = StubServer.Json.string(StubServer.Json.object(call.body), "phone");
        if (phone.isEmpty()) {
            return reply(200, failure("缺少會員電話"));
        }
        List<Object> list = new ArrayList<>();
        for (Work work : works.values()) {
            if (work.phone.equals(phone) && work.state < ENDED) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("wid", work.id);
                item.put("state", work.state);
                item.put("read_only", "0");
                list.add(item);
            }
        }
        Map<String, Object> answer = list.isEmpty() ? failure("widNotFound") : ok();
        answer.put("status", list.isEmpty() ? "-1" : "OK");
        answer.put("list", list);
        return reply(200, answer);
    }

    /**
     * widCancel, JSON body {phone_type (the index of the reason given), wid, app_type, gps_x, gps_y}:
     * the member cancels, until the driver drives off.
     */
    synchronized StubServer.Reply cancel(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        Work work = works.get(StubServer.Json.string(request, "wid"));
        if (work == null) {
            return reply(200, cancelFailure("widNotFound", "查無此代駕任務"));
        }
        if (work.state >= DRIVING) {
            return reply(200, cancelFailure("IN_SERVICE", "代駕服務已開始或已結束，無法取消。"));
        }
        int reason = (int) number(request, "phone_type");
        if (!request.containsKey("phone_type") || reason < 0 || reason >= CANCEL_REASONS.length) {
            return reply(200, cancelFailure("REASON", "請選擇取消原因"));
        }
        Map<String, Object> cancel = new LinkedHashMap<>();
        cancel.put("reason_id", reason);
        cancel.put("reason", CANCEL_REASONS[reason]);
        cancel.put("state", work.state);
        cancel.put("time", time(System.currentTimeMillis()));
        work.cancel = cancel;
        work.state = CANCELLED;
        log.accept("twdd work " + work.id + " cancelled: " + CANCEL_REASONS[reason]);
        Map<String, Object> answer = ok();
        answer.put("code", "");
        return reply(200, answer);
    }

    /** POST /__stub/twdd/advance?wid=...: the partner moves the work to its next state. */
    synchronized StubServer.Reply advance(StubServer.Call call) {
        Work work = stubWork(call);
        if (work == null) {
            return reply(404, failure("no designated-driver work " + field(call, "wid")));
        }
        switch (work.state) {
            case SEARCHING:
                work.driver = DRIVERS[(int) (Long.parseLong(work.id) % DRIVERS.length)];
                double offset = DRIVER_START_METRES / Math.sqrt(2) / PlaceService.METRES_PER_DEGREE;
                work.driverLat = round(work.lat + offset);
                work.driverLng = round(work.lng + offset / Math.cos(Math.toRadians(work.lat)));
                work.found = System.currentTimeMillis();
                work.state = DRIVER_FOUND;
                break;
            case DRIVER_FOUND:
                work.driverLat = work.lat;
                work.driverLng = work.lng;
                work.state = DRIVER_ARRIVED;
                break;
            case DRIVER_ARRIVED:
                work.state = DRIVING;
                break;
            case DRIVING:
                work.state = ENDED;
                break;
            default:
                return reply(409, failure("work " + work.id + " is in state " + work.state + " and moves no further"));
        }
        log.accept("twdd work " + work.id + " now in state " + work.state);
        return reply(200, json(work));
    }

    /** GET /__stub/twdd?wid=...: the stored work (the newest without wid). */
    synchronized StubServer.Reply show(StubServer.Call call) {
        Work work = stubWork(call);
        if (work == null) {
            return reply(404, failure("no designated-driver work " + field(call, "wid")));
        }
        return reply(200, json(work));
    }

    private Work stubWork(StubServer.Call call) {
        return StubServer.entry(works, field(call, "wid"));
    }

    private Work requested(StubServer.Call call) {
        return works.get(StubServer.Json.string(StubServer.Json.object(call.body), "wid"));
    }

    private static Map<String, Object> stateAnswer(Work work) {
        Map<String, Object> answer = ok();
        answer.put("dispatch_state", dispatchState(work));
        if (work.driver != null) {
            answer.put("car", driver(work));
            answer.put("twdd_info", twddInfo(work));
        }
        answer.put("pay_state", payState(work));
        return answer;
    }

    private static Map<String, Object> dispatchState(Work work) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("state", work.state);
        state.put("evtId", "");
        state.put("readonly", "0");
        if (work.driver != null) {
            state.put("find_dt", time(work.found));
        }
        if (work.driver != null && work.state < DRIVING) {
            double metres = PlaceService.metres(work.driverLat, work.driverLng, work.lat, work.lng);
            state.put("distance", Math.round(metres));
            state.put("duration", (int) Math.ceil(metres / DRIVER_METRES_PER_MINUTE * 60));
        }
        return state;
    }

    private static Map<String, Object> driver(Work work) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("mid", work.driver[0]);
        car.put("lat", work.driverLat);
        car.put("lng", work.driverLng);
        car.put("name", work.driver[1]);
        return car;
    }

    private static Map<String, Object> twddInfo(Work work) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("calldriver_id", work.driver[0]);
        info.put("task_id", "T" + work.id);
        return info;
    }

    private static Map<String, Object> payState(Work work) {
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("wid", work.id);
        pay.put("state", 0);
        return pay;
    }

    /** The work as /__stub/twdd answers it. */
    private static Map<String, Object> json(Work work) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("wid", work.id);
        json.put("state", work.state);
        json.put("phone", work.phone);
        json.put("address", StubServer.Json.string(work.request, "address"));
        json.put("destination", StubServer.Json.string(work.request, "add2"));
        json.put("lat", work.lat);
        json.put("lng", work.lng);
        json.put("habits", work.request.get("habits"));
        json.put("remark", StubServer.Json.string(work.request, "remark"));
        json.put("markup_price", work.request.get("markup_price"));
        json.put("driver", work.driver == null ? null : work.driver[1]);
        json.put("found", work.driver == null ? null : time(work.found));
        json.put("cancel", work.cancel);
        json.put("created", time(work.created));
        return json;
    }

    private static boolean served(double lat, double lng) {
        return lat >= AREA[0] && lat <= AREA[1] && lng >= AREA[2] && lng <= AREA[3];
    }

    /** The gateway's envelope around data. */
    private static StubServer.Reply gateway(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "0");
        answer.put("msg", "");
        answer.put("data", data);
        return reply(200, answer);
    }

    private static StubServer.Reply gatewayError(String status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("msg", message);
        answer.put("data", null);
        return reply(200, answer);
    }

    private static Map<String, Object> cancelFailure(String code, String message) {
        Map<String, Object> answer = failure(message);
        answer.put("code", code);
        answer.put("alert_msg", message);
        return answer;
    }

    private static Map<String, Object> notFound() {
        Map<String, Object> answer = failure("widNotFound");
        answer.put("status", "-1");
        return answer;
    }





}
