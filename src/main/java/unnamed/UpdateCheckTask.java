package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Reads the newest published version name; the callback, when set, receives it, or null when the
 * request fails.
 */
public final class UpdateCheckTask extends AsyncTask<Void, Void, String> {
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    public final String doInBackground(Void... params) {
        // VersionCheckTask makes the request, but only its doInBackground is called. It runs on
        // this task's worker thread and is never started as a task of its own.
        return new VersionCheckTask(null).doInBackground(params);
    }

    @Override
    public final void onPostExecute(String version) {
        if (callback != null) {
            callback.onResult(version);
        }
    }
}
