/*
 * Runs on the geocode result for the pick-up text. It always dismisses the progress dialog first,
 * may update the static AppSession.dispatchInfo origin, and then chains exactly one next step.
 */
package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.util.MapApiType;

import java.util.concurrent.Executors;

/**
 * The geocoded pick-up address for CallCarActivity (the owner): it becomes the origin, then the
 * destination text is geocoded or the activity proceeds.
 */
public final class CallCarAddressCallback implements ResultCallback5 {
    public final Object owner;

    public CallCarAddressCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onResult(Object obj) {
        Address lastLoc = (Address) obj;
        CallCarActivity activity = (CallCarActivity) this.owner;
        DialogHelper.dismissProgressDialog();
        if (lastLoc != null) {
            // The origin is replaced only when the pick-up display text contains the geocoded
            // country, so a null result or one from another country leaves the old origin.
            if (AppSession.dispatchInfo.getNego().getOnAddress().getDisplay().contains(lastLoc.getCountry())) {
                AppSession.dispatchInfo.setOrigin(lastLoc);
            }
        }
        // With a non-empty destination text, this method returns after starting that geocode and
        // does not call proceedWithAddresses itself. Only an absent or empty destination reaches
        // that call.
        if (AppSession.dispatchInfo.getNego().getOfAddress() != null && AppSession.dispatchInfo.getNego().getOfAddress().getDisplay().length() > 0) {
            boolean isRunning = CallCarActivity.isRunning;
            TaxiApp taxiApp = activity.app;
            DestinationCallback destinationCallback = new DestinationCallback(this);
            MapApiType mapApiType = taxiApp.networkState.mapApi;
            new GeocodeTask(taxiApp, destinationCallback, mapApiType, false).executeOnExecutor(Executors.newSingleThreadExecutor(), AppSession.dispatchInfo.getNego().getOfAddress().getDisplay());
            return;
        }
        boolean wasRunning = CallCarActivity.isRunning;
        activity.proceedWithAddresses();
    }
}
