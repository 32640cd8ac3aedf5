package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;
import static server.StubServer.round;
import static server.StubServer.time;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The past-trip side of the stand-in, answered from the trips that TripService stores: a trip's
 * GPS path (the gateway token sp_trk_get_mid_gpsxy_bywid_s), its receipt and cancel receipt
 * (ec-receipt pages computed from the trip), the complaints and questions sent about it
 * (complaint2, NewComplaintContent) and their record (ratingRecord), the driver's phone for a
 * lost item (widBookCall), a driver's average score (sp_sco_get_score_s), and each member's
 * blacklisted drivers (BlackDriverSync adds or removes one, GetBlackListFromCust lists them).
 *
 * <p>The car drives straight from the pick-up to where the trip ended (the destination, or the
 * pick-up when it had none); its path is that line with a point every PATH_STEP_METRES, and the
 * fare is the estimate's fare of the path's length.
 */
final class HistoryService {
    static final double PATH_STEP_METRES = 100;
    /** The page text that the app reads as "no receipt here". */
    static final String NO_DATA = "\u627e\u4e0d\u5230\u5c0d\u61c9\u7684\u8cc7\u6599";
    static final String HTML = "text/html; charset=utf-8";
    static final String NO_TRIP = "查無此行程";

    private final Consumer<String> log;
    private final TripService trips;
    /** Each member's blacklisted drivers: the entry (wid, date, location, destination, card) by driver. */
    private final Map<String, Map<String, Map<String, Object>>> blackLists = new HashMap<>();

    HistoryService(Consumer<String> log, TripService trips) {
        this.log = log;
        this.trips = trips;
    }

    /** Gateway token sp_trk_get_mid_gpsxy_bywid_s: the path of the work dphwid as [lng, lat] pairs. */
    StubServer.Reply path(Map<String, Object> request) {
        synchronized (trips) {
            TripService.Trip trip = trips.trip(StubServer.Json.string(request, "dphwid"));
            if (trip == null) {
                return reply(200, failure(NO_TRIP));
            }
            List<Object> points = new ArrayList<>();
            for (double[] point : path(trip)) {
                List<Object> pair = new ArrayList<>();
                pair.add(point[1]);
                pair.add(point[0]);
                points.add(pair);
            }
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("rt_gpslist", points);
            return packet(packet);
        }
    }

    /** Gateway token sp_sco_get_score_s: the average score of the driver that the payload ends with. */
    StubServer.Reply score(Map<String, Object> request) {
        String payload = StubServer.Json.string(request, "payload");
        String mid = payload.substring(payload.lastIndexOf('|') + 1);
        String[] driver = TripService.driver(mid);
        if (driver == null) {
            return reply(200, failure("查無此司機"));
        }
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("rt_avgscore", driver[7]);
        return packet(packet);
    }

    /**
     * ec-receipt /wids/{wid}/receipt and /wids/{wid}/cancel-receipt: the receipt of an ended trip
     * or the cancel receipt of a cancel that cost a fee, as a page; else a page saying there is none.
     */
    StubServer.Reply receipt(StubServer.Call call) {
        String[] parts = call.path.split("/");
        if (parts.length != 4) {
            return new StubServer.Reply(404, page("", NO_DATA), HTML);
        }
        boolean cancelReceipt = "cancel-receipt".equals(parts[3]);
        synchronized (trips) {
            TripService.Trip trip = trips.trip(parts[2]);
            if (trip != null && !cancelReceipt && trip.state == TripService.OFF_CAR) {
                List<double[]> path = path(trip);
                double metres = PlaceService.length(path);
                double[] end = path.get(path.size() - 1);
                return new StubServer.Reply(200, page("乘車收據",
                        row("行程編號", trip.id) + row("上車時間", time(trip.created))
                        + row("上車地點", trip.origin.name)
                        + row("下車地點", trip.destination != null ? trip.destination.name : end[0] + ", " + end[1])
                        + row("司機", trip.driver[1]) + row("車號", trip.driver[2])
                        + row("里程", String.format(Locale.ROOT, "%.1f 公里", metres / 1000))
                        + row("車資", PlaceService.fare(metres) + " 元")), HTML);
            }
            Object fee = trip == null || trip.cancel == null ? null : trip.cancel.get("fee");
            if (cancelReceipt && fee instanceof Number && ((Number) fee).intValue() > 0) {
                return new StubServer.Reply(200, page("取消費收據",
                        row("行程編號", trip.id) + row("取消時間", String.valueOf(trip.cancel.get("time")))
                        + row("上車地點", trip.origin.name) + row("取消費", fee + " 元")), HTML);
            }
        }
        return new StubServer.Reply(200, page("", NO_DATA), HTML);
    }

    /**
     * complaint2: form field json with work_id, comment, contact, cmplt_type, NewRecall; a
     * complaint about the trip (a lost item, other advice), stored on it. Errors answer status ERR.
     */
    StubServer.Reply complaint(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String refused = store(StubServer.Json.string(request, "work_id"), StubServer.Json.string(request, "comment"),
                StubServer.Json.string(request, "cmplt_type"), StubServer.Json.string(request, "NewRecall"),
                StubServer.Json.string(request, "contact"));
        return reply(200, refused == null ? ok() : failure(refused));
    }

    /**
     * NewComplaintContent: JSON body with WorkorderId, Content ("{{text}}"), Type, Recall, CustTel,
     * CustName, CmpMail; a question about the trip, stored on it. Answers 200 when stored, 404 for
     * an unknown trip, 400 without content.
     */
    StubServer.Reply question(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String refused = store(StubServer.Json.string(request, "WorkorderId"), unwrap(StubServer.Json.string(request, "Content")),
                StubServer.Json.string(request, "Type"), StubServer.Json.string(request, "Recall"),
                StubServer.Json.string(request, "CmpMail"));
        return refused == null ? reply(200, ok()) : reply(NO_TRIP.equals(refused) ? 404 : 400, failure(refused));
    }

    /**
     * ratingRecord: form field json with work_id; what the rider sent about the trip, oldest first:
     * the rating's comment, then each complaint and question, as {time, question, type, recall}.
     */
    StubServer.Reply ratingRecord(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        List<Object> list = new ArrayList<>();
        synchronized (trips) {
            TripService.Trip trip = trips.trip(StubServer.Json.string(request, "work_id"));
            if (trip == null) {
                return reply(200, failure(NO_TRIP));
            }
            if (trip.rating != null && !StubServer.Json.string(trip.rating, "comment").isEmpty()) {
                list.add(record(String.valueOf(trip.rating.get("time")), StubServer.Json.string(trip.rating, "comment"),
                        StubServer.Json.string(trip.rating, "cmplt_type"), StubServer.Json.string(trip.rating, "NewRecall")));
            }
            for (Map<String, Object> complaint : trip.complaints) {
                list.add(record(String.valueOf(complaint.get("time")), String.valueOf(complaint.get("question")),
                        String.valueOf(complaint.get("type")), String.valueOf(complaint.get("recall"))));
            }
        }
        Map<String, Object> answer = ok();
        answer.put("list", list);
        return reply(200, answer);
    }

    /** widBookCall: form field json with phone, work_id; the number that reaches the trip's driver. */
    StubServer.Reply bookCall(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        synchronized (trips) {
            TripService.Trip trip = trips.trip(StubServer.Json.string(request, "work_id"));
            if (trip == null) {
                return reply(200, failure(NO_TRIP));
            }
            if (trip.driver == null) {
                return reply(200, failure("此行程沒有司機"));
            }
            Map<String, Object> answer = ok();
            answer.put("Calledno", TripService.driverPhone(trip.driver));
            return reply(200, answer);
        }
    }

    /**
     * BlackDriverSync.ashx?memid&wid&drvid&black&location&destination: black "1" puts the driver
     * on the member's blacklist (with the trip it was sent for), "0" takes them off.
     */
    synchronized StubServer.Reply blackDriverSync(StubServer.Call call) {
        String member = field(call, "memid");
        String driver = field(call, "drvid");
        String black = field(call, "black");
        if (member.isEmpty() || driver.isEmpty() || !(black.equals("0") || black.equals("1"))) {
            return reply(400, failure("memid, drvid and black (0 or 1) are needed"));
        }
        Map<String, Map<String, Object>> list = blackLists.computeIfAbsent(member, m -> new LinkedHashMap<>());
        if (black.equals("1")) {
            TripService.Trip trip = trips.trip(field(call, "wid"));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("wid", field(call, "wid"));
            entry.put("date", new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
                    .format(new Date(trip != null ? trip.created : System.currentTimeMillis())));
            entry.put("location", field(call, "location"));
            entry.put("destination", field(call, "destination"));
            entry.put("card", driver);
            list.put(driver, entry);
        } else {
            list.remove(driver);
        }
        log.accept("blacklist of " + member + ": " + list.keySet());
        return reply(200, ok());
    }

    /** GetBlackListFromCust.ashx?memid: the member's blacklisted drivers. */
    synchronized StubServer.Reply blackList(StubServer.Call call) {
        String member = field(call, "memid");
        if (member.isEmpty()) {
            return reply(400, failure("memid missing"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("BlackList", new ArrayList<>(blackLists.getOrDefault(member, new LinkedHashMap<>()).values()));
        return reply(200, answer);
    }

    /** The car's path as [lat, lng] points: none before the rider is on board. */
    private static List<double[]> path(TripService.Trip trip) {
        List<double[]> points = new ArrayList<>();
        if (trip.driver == null || trip.state < TripService.ON_CAR || trip.state == TripService.CANCELLED) {
            return points;
        }
        double endLat = trip.destination != null ? trip.destination.lat : trip.origin.lat;
        double endLng = trip.destination != null ? trip.destination.lng : trip.origin.lng;
        int steps = Math.max(1, (int) Math.ceil(PlaceService.metres(trip.origin.lat, trip.origin.lng, endLat, endLng) / PATH_STEP_METRES));
        for (int i = 0; i <= steps; i++) {
            points.add(new double[] {round(trip.origin.lat + (endLat - trip.origin.lat) * i / steps),
                    round(trip.origin.lng + (endLng - trip.origin.lng) * i / steps)});
        }
        return points;
    }

    /** Stores text as a complaint on the trip of the work id; why it was refused, or null when stored. */
    private String store(String wid, String text, String type, String recall, String contact) {
        synchronized (trips) {
            TripService.Trip trip = trips.trip(wid);
            if (trip == null) {
                return NO_TRIP;
            }
            if (text.trim().isEmpty()) {
                return "請輸入內容";
            }
            Map<String, Object> complaint = new LinkedHashMap<>();
            complaint.put("time", time(System.currentTimeMillis()));
            complaint.put("question", text.trim());
            complaint.put("type", type);
            complaint.put("recall", recall);
            complaint.put("contact", contact);
            trip.complaints.add(complaint);
            log.accept("trip " + trip.id + " complaint of type " + type);
            return null;
        }
    }

    private static Map<String, Object> record(String time, String question, String type, String recall) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("time", time);
        record.put("question", question);
        record.put("type", type);
        record.put("recall", recall);
        return record;
    }

    /** The gateway's answer: status OK and the one packet. */
    private static StubServer.Reply packet(Map<String, Object> packet) {
        List<Object> packets = new ArrayList<>();
        packets.add(packet);
        Map<String, Object> answer = ok();
        answer.put("pkt_json", packets);
        return reply(200, answer);
    }

    private static String unwrap(String text) {
        return text.startsWith("{{") && text.endsWith("}}") ? text.substring(2, text.length() - 2) : text;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + (title.isEmpty() ? "<p>" + body + "</p>" : "<h1>" + escape(title) + "</h1><table>" + body + "</table>")
                + "</body></html>";
    }

    private static String row(String name, String value) {
        return "<tr><th>" + escape(name) + "</th><td>" + escape(value) + "</td></tr>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
