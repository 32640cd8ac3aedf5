package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseAddressHistory;

/**
 * Back button of the call case address history screen: closes it without a result.
 */
public final class AddressHistoryBackListener implements View.OnClickListener {
    public final ActivityCallCaseAddressHistory activity;

    public AddressHistoryBackListener(ActivityCallCaseAddressHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishing without setResult gives the caller RESULT_CANCELED and no data.
        this.activity.finish();
    }
}
