package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Reads the state of the current mobile payment; the callback receives null when there is no
 * answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class MpayStatusTask extends AsyncTask<Void, Void, Object> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public MpayStatusTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
