package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

/**
 * Looks up the amount, vehicle code and merchant id ("amt", "mvpn", "mid") of a dispatched work's
 * payment; the callback receives null when there is no answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class CardStateTask extends AsyncTask<String, Void, HashMap<String, String>> {
    public final TaxiApp app;
    public final ResultCallback5<HashMap<String, String>> callback;

    public CardStateTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected HashMap<String, String> doInBackground(String... workIds) {
        return null;
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
