package unnamed;

import android.os.AsyncTask;
import android.util.Base64;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

/**
 * Uploads a bill picture (sent as Base64 in the JSON body) and hands the server's answer to
 * the callback; the callback receives "" when there is no answer, which it reports as a failed
 * upload.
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
        HttpRequest request = new HttpRequest();
        try {
            // Only the first file is sent.
            File file = files[0];
            // The whole file is read into memory. The length is cast to int, so it must stay below
            // 2 GiB.
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                // read may return fewer bytes than asked for. The loop keeps filling the buffer
                // and stops early if the file ends before its reported length, leaving the rest
                // zero.
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            }
            JSONObject json = new JSONObject();
            json.put("tel", app.regionInfo.phone);
            // Without coupon state, wid is sent as empty.
            json.put("wid", app.couponState != null ? app.couponState.qrId : "");
            json.put("file_name", file.getName());
            // NO_WRAP keeps the Base64 text on one line inside the JSON string.
            json.put("file", Base64.encodeToString(bytes, Base64.NO_WRAP));
            json.put("app_type", app.getString(R.string.appType));
            request.url = "https://payapi.taxi.example/ebill/fileUpload.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any other status, or a missing body, falls through to the empty answer.
            if (request.statusCode == 200 && request.response != null) {
                return request.response;
            }
        } catch (Exception e) {
            // Any failure, in reading the file or building or sending the request, ends in the
            // empty answer.
            CrashlyticsLogger.logDefault();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String answer) {
        // A null callback drops the answer. onPostExecute runs on the main thread.
        if (callback != null) {
            callback.accept(answer);
        }
    }
}
