package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Pays the current payment with the stored PxPay binding token; the callback receives the server's
 * answer, or null.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class PxPayTokenTask extends AsyncTask<PxPayTokenTask.Params, Void, Object> {

    public static final class Params {
        public final String token;

        public Params(String token) {
            this.token = token;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public PxPayTokenTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
