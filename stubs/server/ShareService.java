package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.ok;
import static server.StubServer.reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The shared trips of the stand-in. A trip is shared by its link, the login's safe_ride_url
 * ({@link #SAFE_RIDE_URL} with the work id for "wid"), which the app shows as a QR code; another
 * member who scans it joins the trip. shareWidJoin (JSON body with os_type, source, phone,
 * work_id) adds the phone to the riders of an open trip (TripService); a missing field and an
 * unknown or ended work are refused (status ERR and why). GET /__stub/share?wid=... answers the phones that joined the work.
 */
final class ShareService {
    static final String SAFE_RIDE_URL = "https://share.ride-service.example/ccapp/safe/wid";

    private final Consumer<String> log;
    private final TripService trips;
    /** The phones that joined each work, by work id. */
    private final Map<String, List<String>> riders = new HashMap<>();

    ShareService(Consumer<String> log, TripService trips) {
        this.log = log;
        this.trips = trips;
    }

    synchronized StubServer.Reply join(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String phone = StubServer.Json.string(request, "phone");
        String wid = StubServer.Json.string(request, "work_id");
        if (phone.isEmpty() || wid.isEmpty()) {
            return reply(200, failure("phone or work_id missing"));
        }
        TripService.Trip trip = trips.trip(wid);
        if (trip == null || !trip.open()) {
            return reply(200, failure(HistoryService.NO_TRIP));
        }
        List<String> joined = riders.computeIfAbsent(wid, w -> new ArrayList<>());
        if (!joined.contains(phone)) {
            joined.add(phone);
        }
        log.accept(phone + " joined the shared trip " + wid);
        return reply(200, ok());
    }

    synchronized StubServer.Reply show(StubServer.Call call) {
        Map<String, Object> answer = ok();
        answer.put("riders", riders.getOrDefault(field(call, "wid"), new ArrayList<>()));
        return reply(200, answer);
    }
}
