package server;

import static server.StubServer.failure;
import static server.StubServer.reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The favourite places of the stand-in: placeGpsAPI's doact, whose query field json holds the
 * stored procedure's name (sp_name) and its fields as a JSON string (json). It keeps each member's
 * places (memid) by type and name:
 * <ul>
 * <li>placeGps_spUpdFreqAddr (type, name, addr, lat, lng, sequence) stores a place: a home or
 * company place replaces the member's one of that type, a place of the member's own (self)
 * replaces the one of the same name or is added after the others. Sequence -1 deletes the place
 * of that type and name instead; the app renames a place by deleting the old name and storing the
 * new one.
 * <li>placeGps_spGetFreqAddr (type, or none for every type) lists the member's places as data,
 * each with type, name, addr, lat and lng.
 * </ul>
 * A request without memid, a place without name or point, or another procedure is refused in the
 * servers' error form.
 */
final class FavoriteService {
    static final String UPDATE = "placeGps_spUpdFreqAddr";
    static final String LIST = "placeGps_spGetFreqAddr";
    static final String DELETE = "-1";

    private final Consumer<String> log;
    /** Each member's places in the order they were added. */
    private final Map<String, List<Map<String, Object>>> places = new HashMap<>();

    FavoriteService(Consumer<String> log) {
        this.log = log;
    }

    synchronized StubServer.Reply doact(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        String procedure = StubServer.Json.string(request, "sp_name");
        Map<String, Object> fields = StubServer.Json.object(StubServer.Json.string(request, "json"));
        String member = StubServer.Json.string(fields, "memid");
        if (!procedure.equals(UPDATE) && !procedure.equals(LIST)) {
            return reply(404, failure("no stored procedure " + procedure));
        }
        if (member.isEmpty()) {
            return reply(400, failure("memid missing"));
        }
        List<Map<String, Object>> own = places.computeIfAbsent(member, id -> new ArrayList<>());
        String type = StubServer.Json.string(fields, "type");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        if (procedure.equals(LIST)) {
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> place : own) {
                if (type.isEmpty() || type.equals(place.get("type"))) {
                    data.add(place);
                }
            }
            answer.put("data", data);
            return reply(200, answer);
        }
        String name = StubServer.Json.string(fields, "name");
        if (name.isEmpty()) {
            return reply(400, failure("name missing"));
        }
        int at = indexOf(own, type, name);
        if (DELETE.equals(StubServer.Json.string(fields, "sequence"))) {
            if (at < own.size()) {
                own.remove(at);
                log.accept("favourite " + type + " " + name + " of " + member + " deleted");
            }
            return reply(200, answer);
        }
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("type", type);
        place.put("name", name);
        place.put("addr", StubServer.Json.string(fields, "addr"));
        try {
            place.put("lat", Double.parseDouble(StubServer.Json.string(fields, "lat")));
            place.put("lng", Double.parseDouble(StubServer.Json.string(fields, "lng")));
        } catch (NumberFormatException e) {
            return reply(400, failure("lat or lng missing"));
        }
        if (at < own.size()) {
            own.set(at, place);
        } else {
            own.add(place);
        }
        log.accept("favourite " + type + " " + name + " of " + member + " stored");
        return reply(200, answer);
    }

    /** Where the member's place of that type (and, for a self place, name) is, or the list's size. */
    private static int indexOf(List<Map<String, Object>> own, String type, String name) {
        for (int i = 0; i < own.size(); i++) {
            if (type.equals(own.get(i).get("type")) && (!type.equals("self") || name.equals(own.get(i).get("name")))) {
                return i;
            }
        }
        return own.size();
    }
}
