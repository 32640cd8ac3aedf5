package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One GET with optional extra headers. execute() returns the response body; it throws on a network
 * error.
 */
public final class GetRequest {
    public final String url;
    public final Map<String, String> headers;
    /** Connect and read timeout in milliseconds. */
    public int timeout = 15000;
    /**
     * 0 until the first response. Set before the body is read, so it is also filled when the body
     * is an error body.
     */
    public int statusCode;

    public GetRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String execute() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            // With null headers, only the connection's default request properties are sent.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Reading the code sends the request, and a network failure throws here. The finally
            // still disconnects.
            statusCode = conn.getResponseCode();
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The body of the answer, or of the error answer when the status is not 2xx.
     */
    static String read(HttpURLConnection conn) throws Exception {
        // Codes below 400, 3xx included, read the normal stream; 4xx and 5xx read the error
        // stream. A null stream gives "".
        InputStream stream = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        if (stream == null) {
            return "";
        }
        StringBuilder body = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        // readLine drops line ends, so a multi-line body comes back with its lines joined and
        // nothing between them.
        while ((line = in.readLine()) != null) {
            body.append(line);
        }
        in.close();
        return body.toString();
    }
}
