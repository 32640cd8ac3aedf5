package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Reads the discount ticket balance of a push target or of one ticket; the callback receives null
 * when there is no answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class DiscountTicketTask extends AsyncTask<Object, Void, Object> {

    public static final class DiscountTicketParams {
        public final String pushTarget;

        public DiscountTicketParams(String pushTarget) {
            this.pushTarget = pushTarget;
        }
    }

    public static final class TicketParams {
        public final String ticketId;

        public TicketParams(String ticketId) {
            this.ticketId = ticketId;
        }
    }

    public final TaxiApp app;
    public final Object callback;

    /**
     * The callback is a ResultCallback5 or a ResultCallback.
     */
    public DiscountTicketTask(TaxiApp app, Object callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback instanceof ResultCallback5) {
            ((ResultCallback5) callback).onResult(result);
        } else if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(result);
        }
    }
}
