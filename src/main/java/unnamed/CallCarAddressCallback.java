package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.util.MapApiType;

import java.util.concurrent.Executors;

/**
 * One object serves two roles: the owner is cast to ContextSupplier when used as a config source
 * and to CallCarActivity when used as a result callback.
 */
public final class CallCarAddressCallback implements ResultCallback5, SdkConfigSource {
    public final Object owner;

    public CallCarAddressCallback(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object provide() {
        ContextSupplier rtdbBackendFactoryImpl = (ContextSupplier) this.owner;
        AssetPackContextWrapper abtRealtimeBackendFactory = new AssetPackContextWrapper(rtdbBackendFactoryImpl);
        SingleInstanceProvider preferences = new SingleInstanceProvider(abtRealtimeBackendFactory);
        return new com.google.android.play.core.assetpacks.d(preferences);
    }

    @Override
    public void onResult(Object obj) {
        Address lastLoc = (Address) obj;
        CallCarActivity activity = (CallCarActivity) this.owner;
        // The progress dialog is dismissed first so it closes even when no address came back.
        DialogHelper.dismissProgressDialog();
        if (lastLoc != null) {
            // The located address becomes the origin only when its country appears in the pickup
            // display text; a null result leaves the origin unchanged.
            if (AppSession.dispatchInfo.getNego().getOnAddress().getDisplay().contains(lastLoc.getCountry())) {
                AppSession.dispatchInfo.setOrigin(lastLoc);
            }
        }
        // With a non-empty destination text, that text is geocoded first and the flow continues in
        // DestinationCallback; otherwise the activity proceeds at once.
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
