package unnamed;

import android.widget.Toast;

import com.obtetec.gettaxi.TaxiApp;

/** Ends the automatic coupon redemption: closes the progress dialog and shows the server's message. */
public final class AutoCouponCallback implements ResultCallback5 {
    @Override
    public void onResult(Object result) {
        DialogHelper.dismissProgressDialog();
        // Null (failure) or an empty message shows no toast, and so does a missing app context.
        String message = (String) result;
        if (message != null && message.length() > 0 && TaxiApp.appContext != null) {
            Toast.makeText(TaxiApp.appContext, message, Toast.LENGTH_LONG).show();
        }
    }
}
