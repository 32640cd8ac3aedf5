/*
 * Checks whether a page has usable content by downloading it with GET and looking for a fixed
 * marker phrase. The outcome is posted to the activity's UI thread through UrlCheckResultRunnable.
 */
package unnamed;

import com.obtetec.gettaxi.menu.MenuTravelDetail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlContentChecker implements Runnable {
    public final MenuTravelDetail activity;
    public final String url;

    public UrlContentChecker(MenuTravelDetail menuTravelDetail, String str) {
        this.activity = menuTravelDetail;
        this.url = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.url;
        boolean z = false;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Five-second connect and read timeouts bound the wait; a timeout throws and the
            // result stays false.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line != null) {
                        // readLine drops line breaks, so the lines are joined without separators,
                        // and a phrase split across two lines would not match.
                        sb.append(line);
                    } else {
                        bufferedReader.close();
                        // The result is true only when the body lacks the marker. A non-200 status
                        // leaves it false.
                        z = true ^ sb.toString().contains("\u627e\u4e0d\u5230\u5c0d\u61c9\u7684\u8cc7\u6599");
                        break;
                    }
                }
            }
        } catch (Exception unused) {
            // a failed request reports the content as unavailable
        } finally {
            if (httpURLConnection != null) {
                // The connection is released whether or not the request succeeded.
                httpURLConnection.disconnect();
            }
        }
        MenuTravelDetail menuTravelDetail = this.activity;
        // The result is posted even after failures, so the activity always receives one answer per
        // run.
        menuTravelDetail.runOnUiThread(new UrlCheckResultRunnable(menuTravelDetail, z));
    }
}
