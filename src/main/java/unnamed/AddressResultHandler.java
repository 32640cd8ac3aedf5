/*
 * Handles the result of an address lookup. It dismisses the progress dialog and stores a found
 * address with non-empty display text as the fragment's current address and only point. It then
 * always starts the car call.
 */
package unnamed;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.ArrayList;

public final class AddressResultHandler implements ResultCallback5 {
    public final AddressPresenter presenter;

    public AddressResultHandler(AddressPresenter mAddressPresent) {
        this.presenter = mAddressPresent;
    }

    @Override
    public final void onResult(Object obj) {
        AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) obj;
        AddressPresenter addressPresenter = this.presenter;
        CouponCallCarFragment couponCallCarFragment = addressPresenter.fragment;
        DialogHelper.dismissProgressDialog();
        if (searchResult != null) {
            Address address = searchResult.address;
            // A null result, null address or empty display text leaves currentAddress and points
            // unchanged, so the call uses whatever address the fragment already held.
            if (address != null && address.getDisplay().length() > 0) {
                couponCallCarFragment.currentAddress = address;
                couponCallCarFragment.points = new ArrayList<>();
                couponCallCarFragment.points.add(couponCallCarFragment.currentAddress);
            }
        }
        couponCallCarFragment.startCallCar(couponCallCarFragment.activity, couponCallCarFragment.currentAddress, addressPresenter.callOptions);
    }
}
