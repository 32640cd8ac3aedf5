package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Blocking HTTP client of the app's tasks: set {@link #url}, call one of the send methods on a
 * worker thread, then read the reply from {@link #response} (also under the other names the tasks
 * use) and the status from {@link #statusCode}. A failed connection leaves the reply null and the
 * status 0; an error status keeps the error body as the reply.
 */
public class HttpRequest {
    public static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";
    public static final String JSON_TYPE = JSON_MEDIA_TYPE;
    public static final String JSON = JSON_MEDIA_TYPE;
    public static final String JSON_CONTENT_TYPE = JSON_MEDIA_TYPE;
    public static final String CONTENT_TYPE_JSON = JSON_MEDIA_TYPE;
    public static final String CONTENT_TYPE = JSON_MEDIA_TYPE;
    public static final String BODY_TYPE = JSON_MEDIA_TYPE;
    public static final String MEDIA_TYPE = JSON_MEDIA_TYPE;
    public static final String DEFAULT_TYPE = JSON_MEDIA_TYPE;
    public static final String contentType = JSON_MEDIA_TYPE;
    public static final String FORM_TYPE = "application/x-www-form-urlencoded; charset=utf-8";
    public static final String METHOD_POST = "POST";
    public static final String POST = METHOD_POST;
    public static final int DEFAULT_TIMEOUT = 15000;

    public String url;
    public int timeout;
    public int timeoutMillis;
    public String cookies;
    public HashMap<String, String> headers = new HashMap<>();

    public int statusCode;
    public int responseCode;
    public int code;
    public String response;
    public String responseBody;
    public String body;
    public String content;
    public String responseData;
    public String result;

    public HttpRequest() {
    }

    public HttpRequest(String url) {
        this.url = url;
    }

    /** GET of {@link #url}; returns the reply. */
    public String execute() {
        return request(url, null, false);
    }

    /** Form POST of {@code params} to {@link #url}, or a GET when there are none. */
    public String execute(Map<String, String> params) {
        return request(url, params, params != null);
    }

    public String get() {
        return execute();
    }

    public String send() {
        return execute();
    }

    public String send(Map<String, String> params) {
        return postForm(params);
    }

    public String sendWithParams(Map<String, String> params) {
        return postForm(params);
    }

    public String addParams(Map<String, String> params) {
        return postForm(params);
    }

    public String post(Map<String, String> params) {
        return postForm(params);
    }

    public String postForm(Map<String, String> params) {
        return request(url, params, true);
    }

    /** Form POST to {@code url} with a connect and read timeout of {@code timeoutMs}. */
    public String post(int timeoutMs, String url, Map<String, String> params) {
        this.timeout = timeoutMs;
        return request(url, params, true);
    }

    /** POST of {@code data} with content type {@code type} (a method name there means JSON). */
    public String post(String data, String type) {
        return send(url, type, data, headers, METHOD_POST, true);
    }

    public String postBody(String data, String type) {
        return post(data, type);
    }

    public String send(String data, String type) {
        return post(data, type);
    }

    /** Sends to {@code url}: form-encoded {@code params} by POST when {@code post}, else a GET. */
    public String request(String url, Map<String, String> params, boolean post) {
        if (!post) {
            String target = url;
            if (params != null && !params.isEmpty()) {
                target += (url.indexOf('?') < 0 ? "?" : "&") + encodeForm(params);
            }
            return send(target, null, null, headers, "GET", true);
        }
        return send(url, FORM_TYPE, params == null ? "" : encodeForm(params), headers, METHOD_POST, true);
    }

    /**
     * Sends {@code data} (may be null) with {@code method} to {@code url} with the extra request
     * headers, following redirects when {@code followRedirects}; returns the reply.
     */
    public String send(String url, String type, String data, Map<String, String> headers, String method, boolean followRedirects) {
        this.url = url;
        setResult(0, null);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int limit = timeout > 0 ? timeout : (timeoutMillis > 0 ? timeoutMillis : DEFAULT_TIMEOUT);
            connection.setConnectTimeout(limit);
            connection.setReadTimeout(limit);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setRequestMethod(method == null ? "GET" : method);
            if (cookies != null && !cookies.isEmpty()) {
                connection.setRequestProperty("Cookie", cookies);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (data != null) {
                String mediaType = type == null || type.indexOf('/') < 0 ? JSON_MEDIA_TYPE : type;
                byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", mediaType);
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            setResult(status, in == null ? "" : readAll(in));
        } catch (Exception e) {
            setResult(0, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    private void setResult(int status, String reply) {
        statusCode = status;
        responseCode = status;
        code = status;
        response = reply;
        responseBody = reply;
        body = reply;
        content = reply;
        responseData = reply;
        result = reply;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static String encodeForm(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
