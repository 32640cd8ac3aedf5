package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcase.ActivityCallCaseInfoEdit;

/**
 * Address field of the call case info edit screen: opens the address search; the picked address
 * comes back to the screen under request code 0.
 */
public final class InfoEditAddressClickListener implements View.OnClickListener {
    public final ActivityCallCaseInfoEdit activity;

    public InfoEditAddressClickListener(ActivityCallCaseInfoEdit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityCallCaseInfoEdit activity = this.activity;
        Intent intent = new Intent(activity, AutocompleteAddress.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", null);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 0);
    }
}
