package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;

/**
 * Loads the member's prepaid balance at one signing company. The callback, a ResultCallback5 or
 * ResultCallback, receives the balance, or null on failure.
 */
public final class PrepayBalanceTask extends AsyncTask<PrepayBalanceTask.SigningInfoParams, Void, PrePayBalanceP2> {
    /**
     * Typed as Object so either callback type fits; PpeBalanceRequest.deliver drops any other
     * type.
     */
    public final Object callback;

    public static final class SigningInfoParams {
        public final String companyId;

        public SigningInfoParams(String companyId) {
            this.companyId = companyId;
        }
    }

    public PrepayBalanceTask(Object callback) {
        this.callback = callback;
    }

    @Override
    public final PrePayBalanceP2 doInBackground(SigningInfoParams... params) {
        // A missing company id is sent as an empty "ppe_comid" rather than being left out.
        return PpeBalanceRequest.query((TaxiApp) TaxiApp.appContext, "qryprepaid", "ppe_comid",
                params.length > 0 && params[0].companyId != null ? params[0].companyId : "");
    }

    @Override
    public final void onPostExecute(PrePayBalanceP2 result) {
        PpeBalanceRequest.deliver(callback, result);
    }
}
