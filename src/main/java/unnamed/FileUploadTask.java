package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.io.File;

/**
 * Uploads a bill picture and hands the server's answer to the callback. The address of the
 * bill-upload service is not part of this code, so no upload is made and the callback receives an
 * empty answer, which it reports as a failed upload.
 */
public final class FileUploadTask extends AsyncTask<File, Void, String> {

    public final TaxiApp app;
    public final StringCallback2 callback;

    public FileUploadTask(TaxiApp app, StringCallback2 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(File... files) {
        return "";
    }

    @Override
    protected void onPostExecute(String answer) {
        if (callback != null) {
            callback.accept(answer);
        }
    }
}
