package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Starts the server side of the current payment; the result's message is non-empty when the
 * server refused it, and the callback receives null when there is no answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class PayStatusTask extends AsyncTask<Void, Void, PayStatusTask.Result> {

    public static final class Result {
        public final String message;

        public Result(String message) {
            this.message = message;
        }
    }

    public final TaxiApp app;
    public final ResultCallback5 callback;

    public PayStatusTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
