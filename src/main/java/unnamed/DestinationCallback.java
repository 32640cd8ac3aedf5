/*
 * Handles an address lookup result. It dismisses the progress dialog and may store the address as
 * the trip destination. It then tells the owning CallCarActivity to refresh, whether or not the
 * address was accepted.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Address;

/**
 * onResult expects the provider to be a CallCarAddressCallback.
 */
public final class DestinationCallback implements ResultCallback5<Address> {
    public final Object provider;

    public DestinationCallback(Object provider) {
        this.provider = provider;
    }

    @Override
    public void onResult(Address value) {
        Address obj = (Address) value;
        DialogHelper.dismissProgressDialog();
        // Accepts only a non-null address whose country text occurs in the current origin's
        // display string. For example, country "Kenya" matches display "Moi Avenue, Nairobi,
        // Kenya".
        if (obj != null && AppSession.dispatchInfo.getNego().getOfAddress().getDisplay().contains(obj.getCountry())) {
            AppSession.dispatchInfo.setDestination(obj);
        }
        CallCarAddressCallback callCarAddressCallback = (CallCarAddressCallback) provider;
        CallCarActivity callCarActivity = (CallCarActivity) callCarAddressCallback.owner;
        boolean z = CallCarActivity.isShowing;
        callCarActivity.onDestinationUpdated();
    }
}
