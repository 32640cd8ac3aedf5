/*
 * Reads the published version by downloading a small JSON text file. It passes the file's
 * "version" value to callback, or null when that value is empty or the download or parse fails.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

public final class VersionCheckTask extends AsyncTask<Void, Void, String> {
    public final ResultCallback5<String> callback;

    public VersionCheckTask(ResultCallback5<String> resultCallback5) {
        this.callback = resultCallback5;
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(Void[] voidArr) {
        try {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.request("http://updates.example:40045/download/callCarVersion.txt", null, false);
            String version = new JSONObject(httpRequest.response).optString("version", "");
            // An empty version is mapped to null, so the callback sees the same value for "no
            // version" and for failure.
            return version.length() > 0 ? version : null;
        } catch (Exception e) {
            // Errors are ignored.
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String version) {
        ResultCallback5<String> callback = this.callback;
        if (callback != null) {
            try {
                callback.onResult(version);
            } catch (Exception unused) {
                // A throwing callback is called a second time with null.
                this.callback.onResult(null);
            }
        }
    }
}
