package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The options of a call and of its trip: what the login offers for them (calloptions.json next to
 * this file: the pay offsets of each area, the cancel terms), the busy areas, the stop missions, and the
 * calls on a dispatched trip of TripService: its pay offset (widPayOffsetUpd), new points on the
 * way (updWidExtraPointsFixfare) and the fare (payGetFare); before a call, the conditions of a
 * fleet with the fixed fares of its route (condListBaseFareGetV2). What is posted is stored on the
 * trip, where GET /__stub/trip reads it.
 */
final class CallOptionService {
    private static Map<String, Object> options;
    private static List<?> fleets;

    private final Consumer<String> log;
    private final TripService trips;

    CallOptionService(Consumer<String> log, TripService trips) {
        this.log = log;
        this.trips = trips;
    }

    /** calloptions.json, read once. */
    static synchronized Map<String, Object> options() {
        if (options == null) {
            try {
                options = StubServer.Json.object(Files.readString(StubServer.dataFile("calloptions.json"), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return options;
    }

    /**
     * The fields that packLoginV5 adds to its answer for the call: offsets, cancel_term_msg and
     * busy_switch (what a busy condition's busy_jump offers instead).
     */
    static Map<String, Object> loginFields() {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String name : new String[] {"offsets", "cancel_term_msg", "busy_switch"}) {
            fields.put(name, options().get(name));
        }
        return fields;
    }

    /** The pay offsets whose area holds the point. */
    static List<Map<String, Object>> offsets(double lat, double lng) {
        return inside("offsets", lat, lng);
    }

    /** blkbzy.service.example blkBzyGet: form field json {gpsx, gpsy}; each busy flag, Y where the point lies in its area. */
    StubServer.Reply busy(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        double[] point = point(request);
        if (point == null) {
            return reply(200, failure("gpsx and gpsy are required"));
        }
        List<Object> flags = new ArrayList<>();
        for (Object item : list("busy")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> area = (Map<String, Object>) item;
            Map<String, Object> flag = new LinkedHashMap<>();
            flag.put("flag", area.get("flag"));
            flag.put("val", holds(area, point[0], point[1]) ? "Y" : "N");
            flags.add(flag);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("rt_dphbusy", flags);
        return reply(200, answer);
    }

    /** api.example stopMission: form field json {encode_phone}; the missions that stop a call (none are running). */
    StubServer.Reply stopMissions(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        if (StubServer.Json.string(request, "encode_phone").isEmpty()) {
            return reply(200, failure("encode_phone is required"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("stop_mission", new ArrayList<>());
        return reply(200, answer);
    }

    /** pay.example widPayOffsetUpd: form field json {work_id, upd_data {offset, offsetName}}; the trip's pay offset until it ends. */
    StubServer.Reply offset(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        TripService.Trip trip = trips.trip(StubServer.Json.string(request, "work_id"));
        if (trip == null) {
            return reply(200, failure("查無此行程"));
        }
        Object update = request.get("upd_data");
        @SuppressWarnings("unchecked")
        Map<String, Object> data = update instanceof Map ? (Map<String, Object>) update : new LinkedHashMap<>();
        synchronized (trips) {
            if (!trip.open()) {
                return reply(200, failure("行程已結束，無法變更折抵。"));
            }
            String id = StubServer.Json.string(data, "offset");
            if (!id.isEmpty() && offsets(trip.origin.lat, trip.origin.lng).stream().noneMatch(o -> id.equals(o.get("id")))) {
                return reply(200, failure("此地區不適用 " + StubServer.Json.string(data, "offsetName")));
            }
            trip.pay.put("offset", id);
            trip.pay.put("offsetName", id.isEmpty() ? "" : StubServer.Json.string(data, "offsetName"));
        }
        log.accept("trip " + trip.id + " pay offset " + StubServer.Json.string(data, "offset"));
        return reply(200, ok());
    }

    /** dispatch.example updWidExtraPointsFixfare: form field json {work_id, points, fixFare}; the trip's points from now on, until the rider is off. */
    StubServer.Reply extraPoints(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        TripService.Trip trip = trips.trip(StubServer.Json.string(request, "work_id"));
        if (trip == null) {
            return reply(200, failure("查無此行程"));
        }
        Object points = request.get("points");
        if (!(points instanceof List) || ((List<?>) points).size() < 2) {
            return reply(200, failure("需要上車與下車地點"));
        }
        synchronized (trips) {
            if (!trip.open()) {
                return reply(200, failure("行程已結束，無法變更地點。"));
            }
            trip.points = new ArrayList<>((List<?>) points);
            @SuppressWarnings("unchecked")
            Map<String, Object> last = (Map<String, Object>) trip.points.get(trip.points.size() - 1);
            trip.destination = new TripService.Point(StubServer.Json.string(last, "display"),
                    Double.parseDouble(StubServer.Json.string(last, "gpsy")), Double.parseDouble(StubServer.Json.string(last, "gpsx")));
        }
        log.accept("trip " + trip.id + " now has " + ((List<?>) points).size() + " points");
        return reply(200, ok());
    }

    /** api.taxi-payment.example payGetFare: form field json {akey (the work id), memid}; the trip's fixed fare, else the fare of its route, as fareamt. */
    StubServer.Reply fare(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        TripService.Trip trip = trips.trip(StubServer.Json.string(request, "akey"));
        if (trip == null) {
            return reply(200, failure("查無此行程"));
        }
        List<double[]> route = new ArrayList<>();
        synchronized (trips) {
            for (Object item : trip.points) {
                @SuppressWarnings("unchecked")
                double[] point = point((Map<String, Object>) item);
                if (point != null) {
                    route.add(point);
                }
            }
            if (route.isEmpty()) {
                route.add(new double[] {trip.origin.lat, trip.origin.lng});
                if (trip.destination != null) {
                    route.add(new double[] {trip.destination.lat, trip.destination.lng});
                }
            }
        }
        Map<String, Object> answer = ok();
        answer.put("fareamt", String.valueOf(trip.fixFare > 0 ? trip.fixFare : PlaceService.fare(PlaceService.length(route))));
        return reply(200, answer);
    }

    /**
     * api.example condListBaseFareGetV2: JSON body {bfleet_id, waypoints [{lat, lng}], pay
     * {fix_tip}}; the fleet's conditions (business.json), each fixed-fare one (preFare Y) with the
     * fare of the route by the fare rule, plus the tip, in car_class_fare.
     */
    StubServer.Reply fixedFares(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        List<double[]> route = new ArrayList<>();
        Object waypoints = request.get("waypoints");
        for (Object item : waypoints instanceof List ? (List<?>) waypoints : List.of()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> point = (Map<String, Object>) item;
            route.add(new double[] {number(point, "lat"), number(point, "lng")});
        }
        String bfleetId = StubServer.Json.string(request, "bfleet_id");
        Map<String, Object> fleet = fleet(bfleetId);
        if (fleet == null || route.size() < 2) {
            return reply(200, failure(fleet == null ? "查無此車隊" : "需要上車與下車地點"));
        }
        Object pay = request.get("pay");
        @SuppressWarnings("unchecked")
        String tip = pay instanceof Map ? StubServer.Json.string((Map<String, Object>) pay, "fix_tip") : "";
        int metres = (int) PlaceService.length(route);
        int fare = PlaceService.fare(metres) + (tip.isEmpty() ? 0 : (int) Double.parseDouble(tip));
        List<Object> codes = new ArrayList<>();
        Map<String, Object> fares = new LinkedHashMap<>();
        for (Object item : (List<?>) fleet.get("conditions")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> condition = (Map<String, Object>) item;
            String code = StubServer.Json.string(condition, "code");
            codes.add(code);
            if ("Y".equals(StubServer.Json.string(condition, "preFare"))) {
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("bfleet_id", bfleetId);
                quote.put("fareid", bfleetId + "-" + code + "-" + metres);
                quote.put("fare", fare);
                quote.put("old_fare", fare);
                quote.put("fare_msg", "固定車資" + fare + "元(約" + metres / 1000 + "公里)");
                quote.put("car_class", StubServer.Json.string(condition, "car_class"));
                quote.put("fare_lock", "Y");
                fares.put(code, quote);
            }
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("status", "");
        entry.put("cond", codes);
        entry.put("distance", metres);
        entry.put("car_class_fare", fares);
        Map<String, Object> answer = ok();
        answer.put("list", List.of(entry));
        return reply(200, answer);
    }

    /** The fleet of business.json with the bfleet id, or null. */
    private static synchronized Map<String, Object> fleet(String bfleetId) {
        if (fleets == null) {
            try {
                fleets = (List<?>) StubServer.Json.parse(Files.readString(StubServer.dataFile("business.json"), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (Object item : fleets) {
            @SuppressWarnings("unchecked")
            Map<String, Object> fleet = (Map<String, Object>) item;
            if (bfleetId.equals(fleet.get("bfleet_id"))) {
                return fleet;
            }
        }
        return null;
    }

    private static List<?> list(String name) {
        Object value = options().get(name);
        return value instanceof List ? (List<?>) value : List.of();
    }

    private static List<Map<String, Object>> inside(String name, double lat, double lng) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object item : list(name)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> area = (Map<String, Object>) item;
            if (holds(area, lat, lng)) {
                found.add(area);
            }
        }
        return found;
    }

    private static boolean holds(Map<String, Object> area, double lat, double lng) {
        return lat >= number(area, "lat_min") && lat <= number(area, "lat_max")
                && lng >= number(area, "lng_min") && lng <= number(area, "lng_max");
    }

    /** {gpsy, gpsx} as {lat, lng}, or null. */
    private static double[] point(Map<String, Object> json) {
        try {
            return new double[] {Double.parseDouble(StubServer.Json.string(json, "gpsy")), Double.parseDouble(StubServer.Json.string(json, "gpsx"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double number(Map<String, Object> json, String name) {
        return Double.parseDouble(StubServer.Json.string(json, name));
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return answer;
    }
}
