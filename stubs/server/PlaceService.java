package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The map side of the stand-in: the company's geocoder (reverse, reversegeocode, geocode,
 * placesearch, placedetail, newaddress), routing in OSRM's format, the fare estimate of a route and
 * the nearby cars of the map.
 *
 * <p>The geocoder answers from the places in places.json next to this file (name, address and its
 * parts, lat/lng), to which newaddress adds the addresses that members report: a reverse lookup
 * answers the place nearest to the point, a search the places whose name or address holds the
 * text. A route runs straight from point to point; its distance is the great-circle distance and
 * its duration follows from {@link #METRES_PER_SECOND}. A fare is {@link #BASE_FARE} for the first
 * {@link #BASE_METRES} and {@link #FARE_STEP} for every further {@link #STEP_METRES} or part of it.
 */
final class PlaceService {
    static final double METRES_PER_DEGREE = 111195;
    static final double EARTH_METRES = 6371000;
    /** City driving speed of the routes: 25 km/h. */
    static final double METRES_PER_SECOND = 25000 / 3600.0;
    static final int BASE_FARE = 85;
    static final int BASE_METRES = 1250;
    static final int FARE_STEP = 5;
    static final int STEP_METRES = 200;
    /** How far around a point the reverse lookup lists nearby places, and how many. */
    static final double NEARBY_METRES = 2000;
    static final int NEARBY_MAX = 5;
    static final String DETAIL_URL = "https://maps.taxi-service.example/api/geocoder/v4.0/placedetail?PlaceId=";

    static final class Place {
        final String id;
        final String name;
        final String address;
        final String city;
        final String district;
        final String street;
        final String number;
        final String postal;
        final double lat;
        final double lng;

        Place(Map<String, Object> json) {
            this.id = StubServer.Json.string(json, "id");
            this.name = StubServer.Json.string(json, "name");
            this.address = StubServer.Json.string(json, "address");
            this.city = StubServer.Json.string(json, "city");
            this.district = StubServer.Json.string(json, "district");
            this.street = StubServer.Json.string(json, "street");
            this.number = StubServer.Json.string(json, "number");
            this.postal = StubServer.Json.string(json, "postal");
            this.lat = Double.parseDouble(StubServer.Json.string(json, "lat"));
            this.lng = Double.parseDouble(StubServer.Json.string(json, "lng"));
        }
    }

    /** A fare estimate: the route it was made for, kept under its fare id. */
    static final class Estimate {
        final String id = UUID.randomUUID().toString();
        final List<double[]> points;
        final int metres;
        final int seconds;
        final int fare;

        Estimate(List<double[]> points) {
            this.points = points;
            this.metres = (int) Math.round(length(points));
            this.seconds = (int) Math.round(metres / METRES_PER_SECOND);
            this.fare = fare(metres);
        }
    }

    private final Consumer<String> log;
    private final List<Place> places = new ArrayList<>();
    private final Map<String, Estimate> estimates = new LinkedHashMap<>();

    PlaceService(Consumer<String> log) throws IOException {
        this.log = log;
        for (Object place : (List<?>) StubServer.Json.parse(Files.readString(StubServer.dataFile("places.json"), StandardCharsets.UTF_8))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> json = (Map<String, Object>) place;
            places.add(new Place(json));
        }
    }

    /**
     * geo.example reverse: Location=lat,lng; the nearest place as an address (Address, Full, Name,
     * Location, AddressComponent) with the places around it as Nearby.
     */
    synchronized StubServer.Reply reverse(StubServer.Call call) {
        double[] point = latLng(field(call, "Location"));
        if (point == null) {
            return reply(400, failure("Location must be lat,lng"));
        }
        List<Place> near = nearest(point);
        Map<String, Object> answer = address(near.get(0));
        List<Object> nearby = new ArrayList<>();
        for (Place place : near) {
            if (metres(point[0], point[1], place.lat, place.lng) <= NEARBY_METRES && nearby.size() < NEARBY_MAX) {
                nearby.add(address(place));
            }
        }
        answer.put("Nearby", nearby);
        return reply(200, answer);
    }

    /** geo.example reversegeocode: Location=lat,lng; the places around it, nearest first, as Results. */
    synchronized StubServer.Reply reverseList(StubServer.Call call) {
        double[] point = latLng(field(call, "Location"));
        if (point == null) {
            return reply(400, failure("Location must be lat,lng"));
        }
        List<Object> results = new ArrayList<>();
        for (Place place : nearest(point)) {
            if (results.isEmpty() || metres(point[0], point[1], place.lat, place.lng) <= NEARBY_METRES && results.size() < NEARBY_MAX) {
                results.add(suggestion(place));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Results", results);
        return reply(200, answer);
    }

    /**
     * maps.taxi-service.example geocode: Address=text; the first place whose name or address holds
     * the text, which the text names, or whose id it is (a suggestion's PlaceId), as an address; 404 with no body when none does.
     */
    synchronized StubServer.Reply geocode(StubServer.Call call) {
        Place place = place(field(call, "Address"));
        return place != null ? reply(200, address(place)) : new StubServer.Reply(404, "");
    }

    /** The first place whose name or address holds the text, which the text names, or whose id it is; null when none. */
    synchronized Place place(String text) {
        for (Place place : places) {
            if (place.id.equals(text) || matches(place, text) || !place.name.isEmpty() && text.contains(place.name) || text.contains(place.address)) {
                return place;
            }
        }
        return null;
    }

    /**
     * maps.taxi-service.example placesearch: Input=text, Location=lat,lng (optional); the places
     * whose name or address holds the text as Results, nearest to Location first.
     */
    synchronized StubServer.Reply search(StubServer.Call call) {
        String text = field(call, "Input");
        double[] point = latLng(field(call, "Location"));
        List<Place> found = new ArrayList<>();
        for (Place place : point == null ? places : nearest(point)) {
            if (!text.isEmpty() && matches(place, text)) {
                found.add(place);
            }
        }
        List<Object> results = new ArrayList<>();
        for (Place place : found) {
            results.add(suggestion(place));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Results", results);
        return reply(200, answer);
    }

    /** maps.taxi-service.example placedetail: PlaceId (the DetailNext of a suggestion); the address. */
    synchronized StubServer.Reply detail(StubServer.Call call) {
        String id = field(call, "PlaceId");
        for (Place place : places) {
            if (place.id.equals(id)) {
                return reply(200, address(place));
            }
        }
        return new StubServer.Reply(404, "");
    }

    /**
     * maps.taxi-service.example newaddress: JSON body with Address, Location ("lat,lng"), memid;
     * the address becomes a place of the geocoder.
     */
    synchronized StubServer.Reply newAddress(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String address = StubServer.Json.string(request, "Address").trim();
        double[] point = latLng(StubServer.Json.string(request, "Location"));
        if (address.isEmpty() || point == null) {
            return reply(400, failure("Address and Location (lat,lng) are required"));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", "N" + (places.size() + 1));
        json.put("name", "");
        json.put("address", address);
        json.put("lat", point[0]);
        json.put("lng", point[1]);
        places.add(new Place(json));
        log.accept("place " + address + " added by member " + StubServer.Json.string(request, "memid"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return reply(200, answer);
    }

    /**
     * osrm(-foot).routing.example route/v1/driving/lng,lat;lng,lat...: one route through the points
     * in OSRM's format (distance in metres, duration in seconds, geometry as a polyline).
     */
    synchronized StubServer.Reply route(StubServer.Call call) {
        String coordinates = call.path.substring(call.path.lastIndexOf('/') + 1);
        List<double[]> points = new ArrayList<>();
        for (String pair : coordinates.split(";")) {
            String[] lngLat = pair.split(",");
            try {
                points.add(new double[] {Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])});
            } catch (RuntimeException e) {
                return reply(400, osrmError("InvalidQuery", "Query string malformed close to " + pair));
            }
        }
        if (points.size() < 2) {
            return reply(400, osrmError("InvalidQuery", "at least two coordinates are needed"));
        }
        // OSRM follows the road network and snaps each coordinate to a road. This stub joins the
        // points with straight great-circle lines at a fixed 25 km/h, so the distance and duration
        // are those of the straight line.
        Estimate estimate = new Estimate(points);
        List<Object> legs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            double legMetres = metres(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
            Map<String, Object> leg = new LinkedHashMap<>();
            leg.put("distance", Math.round(legMetres * 10) / 10.0);
            leg.put("duration", Math.round(legMetres / METRES_PER_SECOND * 10) / 10.0);
            leg.put("summary", "");
            leg.put("steps", new ArrayList<>());
            legs.add(leg);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        // The geometry is always an encoded polyline at five decimals through every given point,
        // and there is always exactly one route. OSRM honours its geometries, overview and
        // alternatives options, but this stub reads nothing of the request except the coordinates
        // in the last path segment.
        route.put("geometry", polyline(points));
        route.put("legs", legs);
        route.put("distance", estimate.metres);
        route.put("duration", estimate.seconds);
        route.put("weight_name", "routability");
        route.put("weight", estimate.seconds);
        List<Object> waypoints = new ArrayList<>();
        for (double[] point : points) {
            // Each waypoint is the given point unchanged, with an empty name. OSRM instead gives
            // the snapped location, the street name, the snapping distance and a hint.
            Map<String, Object> waypoint = new LinkedHashMap<>();
            waypoint.put("name", "");
            waypoint.put("location", List.of(point[1], point[0]));
            waypoints.add(waypoint);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "Ok");
        answer.put("routes", List.of(route));
        answer.put("waypoints", waypoints);
        return reply(200, answer);
    }

    /**
     * api.example preFare and fareEstimate: form field json with bfleet_id, work_id, route_api and
     * points [{gpsy, gpsx, ...}]; a fare estimate of the route through the points, kept under its
     * fare id, answered as {@link #fareInfo} answers it (the "here" route form).
     */
    synchronized StubServer.Reply estimate(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        List<double[]> points = new ArrayList<>();
        Object list = request.get("points");
        for (Object item : list instanceof List ? (List<?>) list : List.of()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> point = item instanceof Map ? (Map<String, Object>) item : Map.of();
            try {
                points.add(new double[] {Double.parseDouble(StubServer.Json.string(point, "gpsy")),
                        Double.parseDouble(StubServer.Json.string(point, "gpsx"))});
            } catch (NumberFormatException e) {
                return reply(200, failure("每個地點都需要座標"));
            }
        }
        if (points.size() < 2) {
            return reply(200, failure("需要上車與下車地點"));
        }
        Estimate estimate = new Estimate(points);
        estimates.put(estimate.id, estimate);
        Map<String, Object> answer = estimateAnswer(estimate);
        answer.put("bfleet_id", StubServer.Json.string(request, "bfleet_id"));
        return reply(200, answer);
    }

    /**
     * api.example preFareQuery: form field json with uuid (a fare id), bfleet_id, car_class, phone;
     * that estimate.
     */
    synchronized StubServer.Reply estimateQuery(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Estimate estimate = estimates.get(StubServer.Json.string(request, "uuid"));
        if (estimate == null) {
            return reply(200, failure("查無此估價"));
        }
        Map<String, Object> answer = estimateAnswer(estimate);
        answer.put("bfleet_id", StubServer.Json.string(request, "bfleet_id"));
        answer.put("car_class", StubServer.Json.string(request, "car_class"));
        return reply(200, answer);
    }

    /**
     * estfare.fleet.example getFareInfo: query json {fareid}; the route of that estimate as
     * route_api "here" (distance, duration, fare, the shape as "lat,lng" strings).
     */
    synchronized StubServer.Reply fareInfo(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.params.get("json"));
        Estimate estimate = estimates.get(StubServer.Json.string(request, "fareid"));
        if (estimate == null) {
            return reply(404, failure("no fare estimate " + StubServer.Json.string(request, "fareid")));
        }
        return reply(200, estimateAnswer(estimate));
    }

    private static Map<String, Object> estimateAnswer(Estimate estimate) {
        List<Object> shape = new ArrayList<>();
        for (double[] point : estimate.points) {
            shape.add(String.format(Locale.ROOT, "%.6f,%.6f", point[0], point[1]));
        }
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("shape", shape);
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("sections", List.of(section));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("routes", List.of(route));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("fareid", estimate.id);
        answer.put("route_api", "here");
        answer.put("distance", estimate.metres);
        answer.put("duration", estimate.seconds);
        answer.put("fare", estimate.fare);
        answer.put("fare_msg", "預估車資 " + estimate.fare + " 元");
        answer.put("route_api_response", response);
        return answer;
    }

    /**
     * The nearby cars (redir token sp_dist_get_carlist_s): JSON with gpsy, gpsx; a few cars around
     * the point as pkt_json[0].rt_carlist rows [car number, class, lng, lat].
     */
    StubServer.Reply cars(Map<String, Object> request) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(StubServer.Json.string(request, "gpsy"));
            lng = Double.parseDouble(StubServer.Json.string(request, "gpsx"));
        } catch (NumberFormatException e) {
            return reply(400, failure("gpsy and gpsx are required"));
        }
        List<Object> cars = new ArrayList<>();
        // Four cars at 300, 500, 700 and 900 m, each a quarter turn further round the point.
        for (int i = 0; i < 4; i++) {
            double distance = (300 + 200 * i) / METRES_PER_DEGREE;
            double angle = Math.toRadians(45 + 90 * i);
            double carLat = lat + distance * Math.cos(angle);
            double carLng = lng + distance * Math.sin(angle) / Math.cos(Math.toRadians(lat));
            cars.add(List.of(String.valueOf(10231 + 231 * i), "0",
                    Math.round(carLng * 1e6) / 1e6, Math.round(carLat * 1e6) / 1e6));
        }
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("rt_carlist", cars);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        answer.put("pkt_json", List.of(packet));
        return reply(200, answer);
    }

    /** The fare of a trip of that length. */
    static int fare(double metres) {
        if (metres <= BASE_METRES) {
            return BASE_FARE;
        }
        return BASE_FARE + FARE_STEP * (int) Math.ceil((metres - BASE_METRES) / STEP_METRES);
    }

    /** The great-circle distance in metres between two points. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_METRES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double length(List<double[]> points) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += metres(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return total;
    }

    /** The points (lat, lng) in Google's encoded polyline form, five decimals. */
    static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long rest = value < 0 ? ~(value << 1) : value << 1;
        while (rest >= 0x20) {
            out.append((char) ((0x20 | (rest & 0x1f)) + 63));
            rest >>= 5;
        }
        out.append((char) (rest + 63));
    }

    private List<Place> nearest(double[] point) {
        List<Place> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(place -> metres(point[0], point[1], place.lat, place.lng)));
        return sorted;
    }

    private static boolean matches(Place place, String text) {
        String lower = text.trim().toLowerCase(Locale.ROOT);
        return !lower.isEmpty() && (place.name.toLowerCase(Locale.ROOT).contains(lower)
                || place.address.toLowerCase(Locale.ROOT).contains(lower));
    }

    /** The place as the geocoder's address (Address(JSONObject) in the app). */
    private static Map<String, Object> address(Place place) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Address", place.address);
        answer.put("Full", place.name.isEmpty() ? place.address : place.name + " " + place.address);
        answer.put("Name", place.name);
        answer.put("Desc", "");
        answer.put("Navi", "");
        answer.put("Precise", true);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("Lat", place.lat);
        location.put("Lng", place.lng);
        answer.put("Location", location);
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("PostalCode", place.postal);
        component.put("City", place.city);
        component.put("CityArea", place.district);
        component.put("Street", place.street);
        component.put("StreetNumber", place.number);
        answer.put("AddressComponent", component);
        return answer;
    }

    /** The place as a suggestion (NearbyResult and PlaceItem in the app). */
    private static Map<String, Object> suggestion(Place place) {
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("Minor", place.name);
        display.put("Major", place.address);
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("Lat", place.lat);
        location.put("Lng", place.lng);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("PlaceId", place.id);
        info.put("Property", place.name.isEmpty() ? "address" : "poi");
        info.put("DetailNext", DETAIL_URL + URLEncoder.encode(place.id, StandardCharsets.UTF_8));
        info.put("Location", location);
        info.put("Precise", true);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Display", display);
        answer.put("PlaceInfo", info);
        return answer;
    }

    /** "lat,lng" as {lat, lng}, or null. */
    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> osrmError(String code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }
}
