/*
 * Opens the address-history screen for the delivery tab of a call-case fragment. It passes the
 * fragment's account, password, extension and tab index, and starts the screen for a result under
 * request code 1.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseAddressHistory;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

public final class CallCaseHistoryClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public CallCaseHistoryClickListener(CallCaseFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        CallCaseFragment f = fragment;
        Intent intent = new Intent(f.activity, ActivityCallCaseAddressHistory.class);
        Bundle bundle = new Bundle();
        CallCaseAddress address = f.deliveryAddress;
        // With no delivery address chosen, an empty string is sent as the id, so this extra is
        // never null.
        bundle.putSerializable("callCaseAddressId", address != null ? address.getId() : "");
        bundle.putString("userAccount", f.callCaseAccount);
        bundle.putString("userPassword", f.callCasePassword);
        bundle.putString("userExtension", f.callCaseExt);
        bundle.putString("callCaseTab", "Delivery");
        bundle.putInt("tabIndex", f.deliveryTabIndex);
        intent.putExtras(bundle);
        f.startActivityForResult(intent, 1);
    }
}
