/*
 * Touches a URL on whatever thread runs it. It opens a connection that asks for only the first two
 * bytes and disconnects at once, and it ignores every error and returns nothing.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPinger implements Runnable {
    public final String url;

    public UrlPinger(String str) {
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.url;
        int i = GmapMainActivity.DEFAULT_INDEX;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setRequestProperty("Range", "bytes=0-1");
            // The 5000 ms limit applies only to establishing the connection.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.connect();
            httpURLConnection.disconnect();
        } catch (Exception unused) {
        }
    }
}
