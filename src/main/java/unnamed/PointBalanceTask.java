/*
 * Background task that posts the user's phone to a wallet balance endpoint and hands the parsed
 * point balance to a callback on the main thread. A reply with Status "Ok" becomes the balance and
 * is also stored in app.pointBalance. Any other 200 reply yields a balance built from err_msg.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.MPointBalance;

import org.json.JSONObject;

public final class PointBalanceTask extends AsyncTask<String, Void, MPointBalance>
{
    public final TaxiApp app;

    public final ResultCallback5<MPointBalance> callback;

    public PointBalanceTask(TaxiApp app, ResultCallback5<MPointBalance> callback)
    {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final MPointBalance doInBackground(String[] args)
    {
        TaxiApp app = this.app;

        HttpRequest request = new HttpRequest();

        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("User", app.regionInfo.phone);
            jsonObject.put("UserType", "customer-phone");

            request.url = "https://wallet.example/api/v1.1/p-amount/balance";

            request.post(jsonObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A status other than 200 falls through and returns null.
            if (request.statusCode == 200)
            {
                JSONObject jsonObject2 = new JSONObject(request.response);
                if (jsonObject2.optString("Status").equals("Ok")) return app.pointBalance = new MPointBalance(jsonObject2);
                return new MPointBalance(jsonObject2.optString("err_msg"));
            }
        }
        catch (Exception e)
        {
            // On any failure the URL and raw response are logged and null is returned, so the
            // callback must handle null.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
        }

        return null;
    }

    @Override
    public final void onPostExecute(MPointBalance mPointBalance)
    {
        super.onPostExecute(mPointBalance);

        // The callback, when set, receives null results as well as balances.
        if (this.callback != null) this.callback.onResult(mPointBalance);
    }
}
