package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Reads the discount ticket balance of a push target or of one ticket; the callback receives the
 * balance, or null when there is no answer.
 */
public final class DiscountTicketTask extends AsyncTask<Object, Void, Object> {

    /**
     * Query key for a push target.
     */
    public static final class DiscountTicketParams {
        public final String pushTarget;

        public DiscountTicketParams(String pushTarget) {
            this.pushTarget = pushTarget;
        }
    }

    /**
     * Query key for a single ticket.
     */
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
        // Null or empty params take the same path as an unknown param type.
        Object param = params != null && params.length > 0 ? params[0] : null;
        if (param instanceof DiscountTicketParams) {
            return PpeBalanceRequest.query(app, "qrydiscountticket", "push_target",
                    ((DiscountTicketParams) param).pushTarget);
        } else if (param instanceof TicketParams) {
            return PpeBalanceRequest.query(app, "qrydiscountticket", "ticket_id",
                    ((TicketParams) param).ticketId);
        }
        // Any other param, or none, sends the query with no key and no value.
        return PpeBalanceRequest.query(app, "qrydiscountticket", null, null);
    }

    @Override
    protected void onPostExecute(Object result) {
        // onPostExecute runs on the main thread, so the callback may touch views.
        PpeBalanceRequest.deliver(callback, result);
    }
}
