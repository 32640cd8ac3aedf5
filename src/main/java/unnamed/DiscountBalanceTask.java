package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

/**
 * Loads the member's discount point balance, with the part still pending, for the company or
 * account given as the first parameter (the region's company when none is given). The callback, a
 * ResultCallback5 or ResultCallback, receives the balance, or null on failure.
 */
public final class DiscountBalanceTask extends AsyncTask<String, Void, PrePayBalanceP2> {
    public final TaxiApp app;
    /**
     * The type is Object because two callback types are accepted.
     */
    public final Object callback;

    public DiscountBalanceTask(TaxiApp app, Object callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final PrePayBalanceP2 doInBackground(String... params) {
        // The order is the given id, then the region's company, then "" when neither is there.
        String companyId = params != null && params.length > 0 && params[0] != null ? params[0]
                : app.regionInfo != null ? app.regionInfo.enterpriseId : null;
        return PpeBalanceRequest.query(app, "qrydpoint", "ppe_comid", companyId != null ? companyId : "");
    }

    @Override
    public final void onPostExecute(PrePayBalanceP2 result) {
        // A null result, meaning failure, is passed on as well.
        PpeBalanceRequest.deliver(callback, result);
    }
}
