package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Looks up the PxPay binding behind the stored PxPay token, so that the binding can be cancelled;
 * the callback receives a {@link PxPayBinding.Info}, or null when there is none.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class PxPayTask extends AsyncTask<PxPayTask.PxPayRequest, Void, PxPayBinding.Info> {

    public static final class PxPayRequest {
        public final String token;

        public PxPayRequest(String token) {
            this.token = token;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public PxPayTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected PxPayBinding.Info doInBackground(PxPayRequest... requests) {
        return null;
    }

    @Override
    protected void onPostExecute(PxPayBinding.Info result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
