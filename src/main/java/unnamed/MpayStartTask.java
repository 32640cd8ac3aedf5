package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Tells the payment server that the current payment starts.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class MpayStartTask extends AsyncTask<Void, Void, Void> {
    public final TaxiApp app;

    public MpayStartTask(TaxiApp app) {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
