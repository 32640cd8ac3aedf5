package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Run when the member comes back from sending the sign-in SMS: one login by device (no phone,
 * no password) tells whether the server has bound the SMS yet. A success is kept as
 * "isSmsLoginSuccess"; the SMS screen keeps polling either way.
 */
public final class SmsVerifyTask extends BaseAsyncTask<Void, Void, Boolean> {

    public final TaxiApp app;
    public final ResultCallback5<Boolean> callback;

    public SmsVerifyTask(TaxiApp app, ResultCallback5<Boolean> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        try {
            // The login runs synchronously on this background thread. Empty phone and password
            // make it a login by device.
            JSONObject result = (JSONObject) new LoginHelper(app, null).doInBackground(new String[]{"", ""});
            if (result != null && "OK".equals(result.optString("status"))) {
                // Only success is stored; a failure never clears an earlier true.
                app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("isSmsLoginSuccess", true).apply();
                return true;
            }
        } catch (Exception e) {
            // Any exception counts as not yet bound, so the callback always gets true or false,
            // never null.
            CrashlyticsLogger.logDefault();
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
