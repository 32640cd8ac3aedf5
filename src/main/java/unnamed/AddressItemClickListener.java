package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tapped pickup address in the call case address history goes back to the form as the pickup
 * address, with the pickup tab (0) remembered.
 */
public final class AddressItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final PickupAddressListFragment owner;

    public AddressItemClickListener(PickupAddressListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        PickupAddressListFragment owner = this.owner;
        // The adapter's items must be CallCaseAddress, or the cast throws.
        owner.selectedAddress = (CallCaseAddress) owner.adapter.items.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // tabIndex 0 and "Pickup" both mark the pick-up tab for the form.
        bundle.putInt("tabIndex", 0);
        bundle.putSerializable("selectCallCaseAddress", owner.selectedAddress);
        bundle.putString("callCaseTab", "Pickup");
        intent.putExtras(bundle);
        // The result is set before finish so that it reaches the caller.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
