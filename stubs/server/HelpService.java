package server;

import static server.StubServer.failure;
import static server.StubServer.field;
import static server.StubServer.reply;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The help side of the stand-in: the help centre's list of pages (gethelppage) from helppages.json
 * next to this file, the web page of each (/help/{id}), and the help desk's tickets: the search
 * (search.json, a search by a ticket field in the help desk's form) and the link of a work to a
 * ticket (workRating). The login hands each member a Zendesk token ({@link #zendeskToken}).
 *
 * <p>The help desk makes a ticket of each chat that a member starts; its chat is a plain stand-in
 * here, so a ticket is made only by a run's own POST /__stub/helpdesk/ticket?custid=...&subject=...;
 * GET /__stub/helpdesk/ticket?id=... answers a stored ticket with the work linked to it.
 */
final class HelpService {
    static final String HELP_URL = "https://help-api.taxi-operator.example/help/";
    /** The ticket field that holds the member's id, which the app searches by. */
    static final String MEMBER_FIELD = "10339888711439";
    static final long FIRST_TICKET = 1001;

    static final class Ticket {
        final long id;
        final String custid;
        final String subject;
        final String created;
        String workId = "";

        Ticket(long id, String custid, String subject) {
            this.id = id;
            this.custid = custid;
            this.subject = subject;
            this.created = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).format(new Date());
        }

        Map<String, Object> json() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("result_type", "ticket");
            json.put("subject", subject);
            // Every ticket reads as open in this stub; a Zendesk ticket's status changes as it is
            // handled, for example to pending or solved.
            json.put("status", "open");
            json.put("created_at", created);
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("id", Long.parseLong(MEMBER_FIELD));
            member.put("value", custid);
            json.put("custom_fields", List.of(member));
            json.put("work_id", workId);
            return json;
        }
    }

    private final Consumer<String> log;
    private final String customerServiceUrl;
    private final List<Map<String, Object>> pages = new ArrayList<>();
    private final Map<Long, Ticket> tickets = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    HelpService(Consumer<String> log) throws IOException {
        this.log = log;
        Map<String, Object> file = StubServer.Json.object(Files.readString(StubServer.dataFile("helppages.json"), StandardCharsets.UTF_8));
        this.customerServiceUrl = StubServer.Json.string(file, "customer_service_url");
        for (Object page : (List<?>) file.get("pages")) {
            pages.add((Map<String, Object>) page);
        }
    }

    /** An unsigned JWT that names the member (external_id), as the app's server gives it at login. */
    static String zendeskToken(String custid) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String header = base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = base64.encodeToString(("{\"external_id\":" + StubServer.quote(custid) + ",\"scope\":\"user\"}").getBytes(StandardCharsets.UTF_8));
        return header + "." + claims + ".";
    }

    /**
     * gethelppage: AppType, OsType and Phone. Each page as the help grid reads it: a web page
     * (Action 1) has its own URL as Target, an app page (Action 2) the page's key.
     */
    StubServer.Reply helpPages(StubServer.Call call) {
        if (field(call, "AppType").isEmpty() || field(call, "Phone").isEmpty()) {
            return reply(400, failure("AppType and Phone are needed"));
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> page : pages) {
            String id = StubServer.Json.string(page, "id");
            String action = StubServer.Json.string(page, "action");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Name", StubServer.Json.string(page, "name"));
            item.put("Icon", HELP_URL + id + "/icon.png");
            item.put("Action", action);
            item.put("Target", "1".equals(action) ? HELP_URL + id : StubServer.Json.string(page, "target"));
            item.put("AlertTitle", StubServer.Json.string(page, "alert_title"));
            item.put("AlertBody", StubServer.Json.string(page, "alert_body"));
            data.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("CustomerServiceUrl", customerServiceUrl);
        answer.put("HelpPageData", data);
        return reply(200, answer);
    }

    /**
     * /help/{id}: the page's text as HTML; 404 for a page that the file doesn't hold. /help/ (the
     * help address that the login gives) is the help centre's index: a link to each page of text.
     */
    StubServer.Reply page(StubServer.Call call) {
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (id.isEmpty()) {
            StringBuilder links = new StringBuilder();
            for (Map<String, Object> page : pages) {
                if (!StubServer.Json.string(page, "body").isEmpty()) {
                    links.append("<li><a href=\"").append(HELP_URL).append(StubServer.Json.string(page, "id")).append("\">")
                            .append(StubServer.Json.string(page, "name")).append("</a></li>");
                }
            }
            return new StubServer.Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>幫助中心</title></head><body>"
                    + "<h1>幫助中心</h1><ul>" + links + "</ul></body></html>", "text/html; charset=utf-8");
        }
        for (Map<String, Object> page : pages) {
            if (id.equals(StubServer.Json.string(page, "id")) && !StubServer.Json.string(page, "body").isEmpty()) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StubServer.Json.string(page, "name")
                        + "</title></head><body><h1>" + StubServer.Json.string(page, "name") + "</h1><p>"
                        + StubServer.Json.string(page, "body") + "</p></body></html>";
                return new StubServer.Reply(200, html, "text/html; charset=utf-8");
            }
        }
        return reply(404, failure("no help page " + id));
    }

    /**
     * search.json: query custom_field_{field}:{value}; the tickets whose field holds the value,
     * oldest first, with their count. A query in another form is refused as the help desk does.
     */
    synchronized StubServer.Reply search(StubServer.Call call) {
        String query = field(call, "query");
        // A query not in the custom_field_<id>:<value> form gives 400 in this stub, unlike
        // Zendesk's search, which also takes free text and other kinds of query.
        if (!query.matches("custom_field_\\d+:.*")) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("error", "InvalidQuery");
            error.put("description", "query must be custom_field_<id>:<value>");
            return reply(400, error);
        }
        String fieldId = query.substring("custom_field_".length(), query.indexOf(':'));
        String value = query.substring(query.indexOf(':') + 1);
        List<Object> results = new ArrayList<>();
        for (Ticket ticket : tickets.values()) {
            // Only the member field is searched in this stub; a query on any other custom field
            // finds no ticket, where Zendesk would match that field's value.
            if (MEMBER_FIELD.equals(fieldId) && !value.isEmpty() && value.equals(ticket.custid)) {
                results.add(ticket.json());
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("results", results);
        answer.put("count", results.size());
        return reply(200, answer);
    }

    /** workRating: a JSON body with work_id and ticket_id; the work is kept on the ticket. */
    synchronized StubServer.Reply linkWork(StubServer.Call call) {
        Map<String, Object> request = StubServer.Json.object(call.body);
        String workId = StubServer.Json.string(request, "work_id");
        String ticketId = StubServer.Json.string(request, "ticket_id");
        if (workId.isEmpty() || !ticketId.matches("\\d+")) {
            return reply(400, failure("work_id and ticket_id are needed"));
        }
        Ticket ticket = tickets.get(Long.parseLong(ticketId));
        if (ticket == null) {
            return reply(404, failure("no ticket " + ticketId));
        }
        ticket.workId = workId;
        log.accept("Help desk: work " + workId + " linked to ticket " + ticketId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "OK");
        return reply(200, answer);
    }

    /** /__stub/helpdesk/ticket: POST custid (and subject) makes a ticket; GET id reads one. */
    synchronized StubServer.Reply ticket(StubServer.Call call) {
        if ("POST".equals(call.method)) {
            String custid = field(call, "custid");
            if (custid.isEmpty()) {
                return reply(400, failure("custid is needed"));
            }
            Ticket ticket = new Ticket(FIRST_TICKET + tickets.size(), custid, field(call, "subject"));
            tickets.put(ticket.id, ticket);
            log.accept("Help desk: ticket " + ticket.id + " for member " + custid);
            return reply(200, ticket.json());
        }
        String id = field(call, "id");
        Ticket ticket = id.matches("\\d+") ? tickets.get(Long.parseLong(id)) : null;
        return ticket == null ? reply(404, failure("no ticket " + id)) : reply(200, ticket.json());
    }
}
