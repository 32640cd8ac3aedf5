package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the published APK to update.apk in the app's files directory, publishing the percent
 * done as it goes; the callback receives true once the whole file is written.
 */
public class AsyncDownloadTask extends AsyncTask<Void, Object, Boolean> {
    /** Sits beside the version file that VersionCheckTask reads. */
    public static final String APK_URL = "http://updates.example:40045/download/callCar.apk";

    public final ResultCallback5 callback;

    public AsyncDownloadTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        HttpURLConnection connection = null;
        // FileOutputStream truncates, so each download replaces the previous update.apk.
        File target = new File(TaxiApp.appContext.getFilesDir(), "update.apk");
        try {
            connection = (HttpURLConnection) new URL(APK_URL).openConnection();
            // Allows 15 s to connect and 30 s for any single read to stall.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status but 200 gives false before the file is opened, so an earlier update.apk
            // stays as it was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and then no progress is published.
            long total = connection.getContentLength();
            long done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Percent as a float: 4,096 of 16,384 bytes gives 25.0.
                    if (total > 0) {
                        // Published as a Float[], which is what progress listeners read.
                        publishProgress((Object[]) new Float[]{done * 100f / total});
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // With no declared length, reaching end of stream counts as success. Otherwise the
            // bytes read must equal the declared length.
            return total <= 0 || done == total;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            // A failed download deletes the file so no cut-off APK remains.
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early non-200 return.
                connection.disconnect();
            }
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
