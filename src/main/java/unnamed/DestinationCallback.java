package unnamed;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;

import zendesk.analyticskit.android.internal.data.AnalyticsRepository;

/**
 * The meaning of the provider field depends on which interface is used. onResult expects a
 * CallCarAddressCallback, and get expects a LazyProvider2; calling the other one throws
 * ClassCastException.
 */
public final class DestinationCallback implements ResultCallback5<Address>, InstanceProvider {
    public final Object provider;

    public DestinationCallback(Object provider) {
        this.provider = provider;
    }

    @Override
    public void onResult(Address value) {
        Address obj = (Address) value;
        // The progress dialog is dismissed even when the address is null or is rejected.
        DialogHelper.dismissProgressDialog();
        // The destination is set only if the current order's address display text contains the new
        // address's country.
        if (obj != null && AppSession.dispatchInfo.getNego().getOfAddress().getDisplay().contains(obj.getCountry())) {
            AppSession.dispatchInfo.setDestination(obj);
        }
        CallCarAddressCallback callCarAddressCallback = (CallCarAddressCallback) provider;
        CallCarActivity callCarActivity = (CallCarActivity) callCarAddressCallback.owner;
        boolean z = CallCarActivity.isShowing;
        // The activity is notified whether or not the destination changed.
        callCarActivity.onDestinationUpdated();
    }

    @Override
    public Object get() {
        AnalyticsRepository obj = (AnalyticsRepository) ((LazyProvider2) provider).get();
        return new AnalyticsRepositoryAdapter(obj);
    }
}
