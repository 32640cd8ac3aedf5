package unnamed;

import android.os.AsyncTask;

/**
 * Queries the state of a card transaction for a day; the callback receives null when there is no
 * answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class PayStateQueryTask extends AsyncTask<PayStateQueryTask.Params, Void, Object> {

    public final class Params {
        public final String date;
        public final String orderId;
        public final String transId;

        public Params(String date, String orderId, String transId) {
            this.date = date;
            this.orderId = orderId;
            this.transId = transId;
        }
    }

    public final ResultCallback5 callback;

    public PayStateQueryTask(ResultCallback5 callback) {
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
