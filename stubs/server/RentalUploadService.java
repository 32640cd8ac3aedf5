package server;

import static server.RentalService.answer;
import static server.RentalService.message;
import static server.RentalService.object;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The rental's image server and the documents of its users (driving licence, ID card) kept in
 * their bridge records. An upload (POST image.rental-service.example/api/v1/d, multipart: Image as
 * a file or as base64 text, Type, Source; the rental's bearer token) is stored and answered with
 * its ImageUrl. A bridge PATCH whose replace operations all name a document's field
 * (/DrivingLicense/... or /IdCard/...) sets the fields, and a photo field only to an image that
 * the user uploaded (400 otherwise); the document then waits for review: its IsConfirmed and the
 * user's DrivingLicenseConfirmed or IdCardConfirmed become "Pending". Every other bridge call goes
 * to {@link RentalService#bridge}. GET /__stub/rental/images lists the stored images (Url, Type,
 * Source, UserId, Size).
 */
final class RentalUploadService {
    static final String IMAGE_URL = "https://image.rental-service.example/api/v1/d/";

    private final Consumer<String> log;
    private final RentalService rental;
    private final List<Map<String, Object>> images = new ArrayList<>();

    RentalUploadService(Consumer<String> log, RentalService rental) {
        this.log = log;
        this.rental = rental;
    }

    synchronized StubServer.Reply upload(StubServer.Call call) {
        RentalService.User user = rental.session(call);
        if (user == null) {
            return message(401, "sign in first");
        }
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String fileName = ChatService.multipart(call.bytes, parts);
        byte[] image = parts.get("Image");
        if (image != null && fileName == null) {
            image = Base64.getMimeDecoder().decode(image);
        }
        if (image == null || image.length == 0) {
            return message(400, "Image is required");
        }
        String url = IMAGE_URL + (images.size() + 1) + (fileName == null ? ".jpg" : "-" + fileName);
        images.add(object("Url", url, "Type", text(parts.get("Type")), "Source", text(parts.get("Source")),
                "UserId", user.profile.get("UserId"), "Size", image.length));
        log.accept("rental image " + url + " (" + image.length + " bytes)");
        return answer(200, object("ImageUrl", url, "FileName", url.substring(IMAGE_URL.length())));
    }

    @SuppressWarnings("unchecked")
    synchronized StubServer.Reply bridge(StubServer.Call call) {
        RentalService.User user = rental.session(call);
        Object patch = "PATCH".equals(call.method) ? StubServer.Json.parse(call.body) : null;
        if (user == null || !(patch instanceof List) || ((List<?>) patch).isEmpty()) {
            return rental.bridge(call);
        }
        for (Object item : (List<?>) patch) {
            String path = StubServer.Json.string((Map<String, Object>) item, "path");
            if (!path.matches("/(DrivingLicense|IdCard)/\\w+")) {
                return rental.bridge(call);
            }
        }
        for (Object item : (List<?>) patch) {
            String[] path = StubServer.Json.string((Map<String, Object>) item, "path").split("/");
            Object value = ((Map<String, Object>) item).get("value");
            if (path[2].endsWith("PhotoUrl") && !uploadedBy(user, value)) {
                return message(400, "no image " + value + " of this user");
            }
            Map<String, Object> document = (Map<String, Object>) user.bridge.computeIfAbsent(path[1],
                    name -> object("Id", user.bridge.size()));
            document.put(path[2], value);
            document.put("IsConfirmed", "Pending");
            user.profile.put(path[1] + "Confirmed", "Pending");
        }
        return answer(200, new LinkedHashMap<>());
    }

    private boolean uploadedBy(RentalService.User user, Object url) {
        for (Map<String, Object> image : images) {
            if (image.get("Url").equals(url) && image.get("UserId").equals(user.profile.get("UserId"))) {
                return true;
            }
        }
        return false;
    }

    synchronized StubServer.Reply show(StubServer.Call call) {
        return answer(200, object("Images", images));
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }
}
