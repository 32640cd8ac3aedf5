package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseAddressHistory;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

/**
 * Opens the call case address history for the pickup address; the choice returns under request
 * code 0.
 */
public final class PickupHistoryClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public PickupHistoryClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CallCaseFragment f = this.fragment;
        Intent intent = new Intent(f.activity, ActivityCallCaseAddressHistory.class);
        Bundle bundle = new Bundle();
        CallCaseAddress address = f.pickupAddress;
        // Without a pickup address, an empty id is sent.
        bundle.putSerializable("callCaseAddressId", address != null ? address.getId() : "");
        bundle.putString("userAccount", f.callCaseAccount);
        bundle.putString("userPassword", f.callCasePassword);
        bundle.putString("userExtension", f.callCaseExt);
        bundle.putString("callCaseTab", "Pickup");
        // The history opens on the pickup tab index.
        bundle.putInt("tabIndex", f.pickupTabIndex);
        intent.putExtras(bundle);
        // Started from the fragment, so request code 0 comes back to the fragment.
        f.startActivityForResult(intent, 0);
    }
}
