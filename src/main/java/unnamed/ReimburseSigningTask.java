package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Fetches the reimbursement signing of a mode (8); the callback receives null when there is no
 * answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class ReimburseSigningTask extends AsyncTask<Object, Void, Object> {

    public static final class ReimburseSigningParams {
        public final int mode;

        public ReimburseSigningParams(int mode) {
            this.mode = mode;
        }
    }

    public static final class SigningParams {
        public final int mode;

        public SigningParams(int mode) {
            this.mode = mode;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;
    public final ResultCallback resultCallback;

    public ReimburseSigningTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
        this.resultCallback = null;
    }

    public ReimburseSigningTask(TaxiApp app, ResultCallback callback) {
        this.app = app;
        this.callback = null;
        this.resultCallback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }
}
