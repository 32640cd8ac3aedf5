package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Posts one device-registration request and hands the answer to the manager: a 200 answer goes
 * to applyServerResponse, anything else to onRequestFailed.
 */
public final class DeviceRequestTask extends AsyncTask<JSONObject, Void, Object[]> {
    public int retryDelay;
    public int connectTimeout;
    public int readTimeout;
    public Context context;
    public String url;
    public VelretoDeviceManager manager;
    public int requestCode;
    public LinkedList headers;

    @Override
    protected Object[] doInBackground(JSONObject... payloads) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (headers != null) {
                for (Object header : headers) {
                    // Each header must be a String[] of name then value.
                    String[] pair = (String[]) header;
                    conn.setRequestProperty(pair[0], pair[1]);
                }
            }
            OutputStream out = conn.getOutputStream();
            // A null payload is sent as the text "null".
            out.write(String.valueOf(payloads[0]).getBytes(StandardCharsets.UTF_8));
            // The body is written and closed before the code is read, so the request is complete
            // by then.
            out.close();
            int code = conn.getResponseCode();
            if (code != 200) {
                // On a code other than 200 the body is not read.
                return new Object[]{code, "HTTP " + code};
            }
            StringBuilder body = new StringBuilder();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them.
                body.append(line);
            }
            in.close();
            return new Object[]{200, body.toString()};
        } catch (Exception e) {
            // Any failure to connect, send or read becomes -4.
            return new Object[]{-4, "Unknown Error"};
        } finally {
            if (conn != null) {
                // The connection is closed on every path, including the early returns.
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Object[] result) {
        int code = (Integer) result[0];
        String text = (String) result[1];
        if (code == 200) {
            try {
                // An answer that is not JSON, or an exception from applyServerResponse, falls
                // through to the failure below.
                manager.applyServerResponse(new JSONObject(text));
                return;
            } catch (Exception e) {
                code = 88004;
                text = "Parameter Wrong Format";
            }
        }
        // Failures other than 200 pass their own code and text through.
        manager.onRequestFailed(code, text);
    }
}
