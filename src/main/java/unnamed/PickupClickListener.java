/*
 * Uses the user's current address as the pickup when it holds a non-null address string. It shows
 * the address, starts geocoding tagged "Pickup" and sets the pickup state to same rather than
 * history. Otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

public final class PickupClickListener implements View.OnClickListener {
    public final CallCaseFragment owner;

    public PickupClickListener(CallCaseFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View v) {
        if (owner.userAddress != null && owner.userAddress.getAddress() != null) {
            owner.pickupAddress = owner.userAddress;
            owner.pickupInfoText.setText(owner.formatAddress(owner.pickupAddress));
            owner.geocodeAddress(owner.pickupAddress, "Pickup");
            owner.setPickupSameState(true);
            owner.setPickupHistoryState(false);
        }
    }
}
