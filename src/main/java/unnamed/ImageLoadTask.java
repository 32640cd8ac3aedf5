package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Downloads an image into the app's files directory (params: file name, image URL), where the
 * lists read it from. The callback, when given, receives true once the file is written.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Boolean> {
    /** One shared thread, so the same icon is never written by two downloads at once. */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public ImageLoadTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(String... params) {
        File target = new File(app.getFilesDir(), params[0]);
        if (target.exists() && target.length() > 0) {
            return true;
        }
        File partial = new File(app.getFilesDir(), params[0] + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[1]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            // Renamed only when complete, so a reader never sees half an image.
            return partial.renameTo(target);
        } catch (Exception e) {
            partial.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
