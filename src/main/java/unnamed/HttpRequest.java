package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's blocking HTTP call, made from background tasks: set {@link #url}, call one of the
 * request methods, then read the reply: the body as response, the status as statusCode. A status
 * of 400 or more fills the body from the error stream; a request that gets no reply throws
 * IOException and leaves status 0 and a null body.
 */
public final class HttpRequest {
    /** The body type that callers pass with a JSON body. */
    public static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";

    private static final String FORM_TYPE = "application/x-www-form-urlencoded";

    public String url;
    /** The form fields of the last form request. */
    public Map<String, String> params;
    /** Headers sent with every request. */
    public Map<String, String> headers = new HashMap<>();
    /** Sent as the Cookie header when set. */
    public String cookies;
    /** Connect and read timeout in ms; 0 uses {@link #timeoutMillis}. */
    public int timeout;
    /**
     * The 15 s default applies to both connect and read.
     */
    public int timeoutMillis = 15000;

    public int statusCode;
    public String response;

    public HttpRequest() {
    }

    public HttpRequest(String url) {
        this.url = url;
    }

    public void get() throws IOException {
        // A GET sends no body, even when a form was given earlier.
        send(url, null, null, headers, "GET", false);
    }

    /** A form POST of the fields, or a GET when they are null. */
    public void execute(Map<String, String> form) throws IOException {
        if (form == null) {
            get();
        } else {
            postForm(form);
        }
    }

    public void post(Map<String, String> form) throws IOException {
        postForm(form);
    }

    public void post(String data, String type) throws IOException {
        send(url, type, data, headers, "POST", true);
    }

    /**
     * The timeout stays set for later calls on this object.
     */
    public void post(int timeout, String url, Map<String, String> form) throws IOException {
        this.timeout = timeout;
        this.url = url;
        postForm(form);
    }

    public void postForm(Map<String, String> form) throws IOException {
        // After the call, the fields can still be read back from params.
        params = form;
        send(url, FORM_TYPE, encode(form), headers, "POST", true);
    }

    /**
     * A form POST of params to url; a GET when there is no form, or with post false a GET with
     * params added to the query.
     */
    public void request(String url, Map<String, String> params, boolean post) throws IOException {
        this.url = url;
        if (post && params != null) {
            postForm(params);
        } else {
            if (params != null) {
                // When the URL already has a query, the fields are joined with '&'. For example,
                // "a?x=1" with {y=2} gives "a?x=1&y=2".
                this.url = url + (url.indexOf('?') < 0 ? '?' : '&') + encode(params);
            }
            get();
        }
    }

    /** Sends data (when output is set) with the method to url and stores the reply. */
    public void send(String url, String type, String data, Map<String, String> headers, String method, boolean output)
            throws IOException {
        this.url = url;
        // These are cleared first, so a request that gets no reply leaves status 0 and a null
        // body, not the previous reply.
        statusCode = 0;
        response = null;
        // Only unsafe characters are escaped and '%' is kept, so escapes already in the URL, such
        // as %20, stay as they are.
        HttpURLConnection connection = (HttpURLConnection) new URL(escape(url)).openConnection();
        try {
            // A positive timeout overrides the default; 0 or less uses timeoutMillis.
            int millis = timeout > 0 ? timeout : timeoutMillis;
            connection.setConnectTimeout(millis);
            connection.setReadTimeout(millis);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // This is set after the headers, so it replaces any Cookie given in headers.
            if (cookies != null) {
                connection.setRequestProperty("Cookie", cookies);
            }
            // Nothing is written when output is false or data is null.
            if (output && data != null) {
                byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                if (type != null) {
                    connection.setRequestProperty("Content-Type", type);
                }
                connection.setDoOutput(true);
                // The length is counted in UTF-8 bytes, not chars. For example, "é" is 1 char but
                // 2 bytes.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            // getInputStream throws for a status of 400 or more, so the error stream is read to
            // keep the body of an error reply.
            String text = read(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            // The status is stored only after the body has been read, so a read error leaves
            // status 0.
            statusCode = status;
            response = text;
        } finally {
            // The connection is disconnected on every path, including exceptions.
            connection.disconnect();
        }
    }

    /**
     * Percent-encodes what a URL may not hold as it is (spaces, quotes, braces...), as the phone's
     * HTTP stack does with a URL such as "...?json={"a":1}"; the rest stays as the caller wrote it.
     */
    private static String escape(String url) {
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Java bytes are signed, so each byte is masked to 0..255.
            int c = b & 0xff;
            // Control chars, space, DEL and every non-ASCII byte are escaped one byte at a time.
            // For example, a space becomes %20 and "é" becomes %C3%A9.
            if (c <= ' ' || c >= 0x7f || "\"<>{}|\\^`".indexOf(c) >= 0) {
                out.append('%').append(String.format("%02X", c));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }

    private static String encode(Map<String, String> form) throws IOException {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            // '&' goes between fields, with none before the first.
            if (out.length() > 0) {
                out.append('&');
            }
            // A null value is sent as an empty field.
            String value = field.getValue() == null ? "" : field.getValue();
            // URLEncoder writes a space as "+", as form encoding expects.
            out.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return out.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // A reply with no stream, such as an error without a body, reads as empty text, not
            // null.
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The reply is decoded as UTF-8, whatever charset the server names.
            return out.toString("UTF-8");
        }
    }
}
