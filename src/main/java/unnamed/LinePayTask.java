package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Asks for the LINE Pay payment page of an order (arguments: order id, transaction id); the callback
 * receives its address, or null.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class LinePayTask extends AsyncTask<String, Void, String> {
    public TaxiApp app;
    public ResultCallback5 callback;

    @Override
    protected String doInBackground(String... args) {
        return null;
    }

    @Override
    protected void onPostExecute(String paymentUrl) {
        if (callback != null) {
            callback.onResult(paymentUrl);
        }
    }
}
