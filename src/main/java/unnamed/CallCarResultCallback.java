/*
 * Handles the result of a call-car request. It always dismisses the progress dialog first, then
 * shows a note dialog only when a result exists and its message is non-empty. A status of exactly
 * "Ok" adds a second button wired to ExtendRecordClickListener; any other status shows only the
 * acknowledge button.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class CallCarResultCallback implements ResultCallback5 {
    public final CallCarActivity activity;

    public CallCarResultCallback(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        CallCarApiClient.ResultData resultData = (CallCarApiClient.ResultData) result;
        DialogHelper.dismissProgressDialog();
        if (resultData != null && resultData.message.length() > 0) {
            CallCarActivity activity = this.activity;
            // The comparison is case-sensitive, so "OK" or "ok" take the single-button branch.
            if (resultData.status.equals("Ok")) {
                DialogHelper.showDialogForResult(activity, activity.resources.getString(R.string.note), resultData.message, activity.resources.getString(R.string.understand), new DismissDialogListener6(), activity.resources.getString(R.string.call_car_discount_extend_record), new ExtendRecordClickListener(activity));
            } else {
                DialogHelper.showDialogForResult(activity, activity.resources.getString(R.string.note), resultData.message, activity.resources.getString(R.string.understand), new DismissClickListener12());
            }
        }
    }
}
