/*
 * Click handler that opens the call-case info editor from its host fragment. It puts the
 * fragment's pickupAddress into a bundle as a serializable extra and starts the editor for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseInfoEdit;

public final class CallCaseEditClickListener implements View.OnClickListener {
    public final CallCaseFragment hostActivity;

    public CallCaseEditClickListener(CallCaseFragment activity) {
        this.hostActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        CallCaseFragment activity = this.hostActivity;
        Intent intent = new Intent(activity.activity, ActivityCallCaseInfoEdit.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("callCaseAddress", activity.pickupAddress);
        intent.putExtras(bundle);
        // The editor is started with request code 2, so its reply comes back to the fragment
        // tagged with 2.
        activity.startActivityForResult(intent, 2);
    }
}
