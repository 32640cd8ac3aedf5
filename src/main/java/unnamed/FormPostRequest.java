package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One form-encoded POST. execute() returns the response body; it throws on a network error.
 */
public final class FormPostRequest {
    public final String url;
    public final Map<String, String> params;
    /** Connect and read timeout in milliseconds. */
    public int timeout = 15000;
    /**
     * Set once the server answers. It stays 0 when the request fails before a response.
     */
    public int statusCode;

    public FormPostRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public String execute() throws Exception {
        StringBuilder body = new StringBuilder();
        // Null params send an empty body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Pairs are joined with &, keys and values are percent-encoded as UTF-8, and a
                // null value is sent as empty.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        // openConnection does not connect yet, so the timeouts and method below still apply.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            // The body must be written and closed before getResponseCode, which completes the
            // request.
            out.close();
            statusCode = conn.getResponseCode();
            return GetRequest.read(conn);
        } finally {
            // Runs even when writing or reading throws, so the connection is always released.
            conn.disconnect();
        }
    }
}
