package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Charges the current payment with its Google Pay prime (arguments: amount, order id, transaction
 * id twice, message); the callback receives whether the charge was accepted.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class AndroidPayTask extends AsyncTask<String, Void, Boolean> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public AndroidPayTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean accepted) {
        if (callback != null) {
            callback.onResult(accepted);
        }
    }
}
