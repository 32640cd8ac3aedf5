package unnamed;

import android.os.AsyncTask;

/**
 * Records the signing payment of a booking order.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class SigningRecordTask extends AsyncTask<SigningRecordTask.Params, Void, Void> {

    public static final class Params {
        public String orderId;
        public int amount;
        public String signingNo;
    }

    @Override
    protected Void doInBackground(Params... params) {
        return null;
    }
}
