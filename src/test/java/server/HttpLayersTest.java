package server;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.HttpRequest;

/** The app's HTTP layers reach the stand-in server at the hosts that the app's URLs name. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayersTest {

    /**
     * The reply echoes the host that was asked for, which shows the app's own host name reached
     * the local server.
     */
    @Test
    public void httpUrlConnectionReachesItOverHttps() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://osrm.routing.example/__stub/health").openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("osrm.routing.example", reply.getString("host"));
        }
    }

    @Test
    public void okHttpReachesItOverHttps() throws Exception {
        Request request = new Request.Builder().url("https://rental-api.example/__stub/health").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            assertEquals("rental-api.example", new JSONObject(response.body().string()).getString("host"));
        }
    }

    /**
     * An explicit https port still reaches the server, and the echoed host carries no port.
     */
    @Test
    public void httpRequestReachesItOnAnHttpsPort() throws Exception {
        HttpRequest request = new HttpRequest();
        request.url = "https://api.rides.example:40068/__stub/health";
        request.get();
        assertEquals(200, request.statusCode);
        assertEquals("api.rides.example", new JSONObject(request.response).getString("host"));
    }

    @Test
    public void httpRequestPostsAFormOnAPlainHttpPort() throws Exception {
        HttpRequest request = new HttpRequest();
        request.url = "http://deliverpic.taxi.example:8088/__stub/health";
        Map<String, String> form = new HashMap<>();
        form.put("json", "{}");
        request.postForm(form);
        assertEquals(200, request.statusCode);
        assertEquals("deliverpic.taxi.example", new JSONObject(request.response).getString("host"));
    }

    /**
     * On a 404 the error body is still read into response, not left empty.
     */
    @Test
    public void httpRequestReadsTheBodyOfAnErrorReply() throws Exception {
        HttpRequest request = new HttpRequest();
        request.url = "https://api.example/no/such/endpoint";
        request.post("{}", HttpRequest.JSON_MEDIA_TYPE);
        assertEquals(404, request.statusCode);
        assertEquals("ERROR", new JSONObject(request.response).getString("status"));
    }
}
