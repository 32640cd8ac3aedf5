package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Cancels a PxPay account binding; the callback receives true once it is cancelled, else false.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class PxPayBindingTask extends AsyncTask<PxPayBindingTask.Params, Void, Boolean> {

    public static final class Params {
        public String token;
    }

    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    protected Boolean doInBackground(Params... params) {
        return Boolean.FALSE;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
