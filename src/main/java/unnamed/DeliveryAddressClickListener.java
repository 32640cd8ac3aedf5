/*
 * Copies the fragment's user address into its delivery address when that address has text. It then
 * shows the formatted address, geocodes it under the delivery tag, turns the same-as-user state on
 * and the history state off. With no user address, or an address with no text, a click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

public final class DeliveryAddressClickListener implements View.OnClickListener {

    public final CallCaseFragment owner;

    public DeliveryAddressClickListener(CallCaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CallCaseFragment fragment = this.owner;
        CallCaseAddress userAddress = fragment.userAddress;
        if (userAddress != null && userAddress.getAddress() != null) {
            CallCaseAddress address = fragment.deliveryAddress = fragment.userAddress;
            fragment.deliveryInfoText.setText(fragment.formatAddress(address));
            fragment.geocodeAddress(fragment.deliveryAddress, "delivery");
            fragment.setDeliverySameState(true);
            fragment.setDeliveryHistoryState(false);
        }
    }
}
