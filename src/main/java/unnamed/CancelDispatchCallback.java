/*
 * Handles the server reply to a cancel request from DispatchDialog, dismissing that dialog first.
 * If the status is not CONFIRM or the message is empty, dispatch ends at once: polling for the
 * current work stops, the current work is replaced with a blank one and the calling screen is
 * reset. Otherwise the user is asked to confirm the cancel, and ConfirmCancelListener is given
 * this callback.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Work;

public final class CancelDispatchCallback implements ResultCallback5 {
    public final DispatchDialog dialog;

    public CancelDispatchCallback(DispatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(Object result) {
        CancelResponse.Payload enquiryResult = (CancelResponse.Payload) result;
        dialog.dismiss();

        try {
            // Any exception thrown in either branch is caught at the end of the method and stops
            // the handling with no further action.
            if (!"CONFIRM".equals(enquiryResult.status) || enquiryResult.message.length() <= 0) {
                BaseWorkActivity.cancelPolling(dialog.app.currentWork.getWorkId());
                dialog.app.currentWork = new Work();

                // B330 airport orders also close the calling activity
                if (dialog.context instanceof CallCarActivity
                        && dialog.dispatchInfo.getOrigin() != null
                        && dialog.dispatchInfo.getOrigin().getDph() != null
                        && dialog.dispatchInfo.getOrigin().getDph().getFleetId().equals("B330")
                        && dialog.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                    ((BaseActivity2) dialog.context).finish();
                }

                if (dialog.context instanceof CallCarActivity) {
                    ((CallCarActivity) dialog.context).isDispatching = false;
                }
                return;
            }

            // For agent dispatches a fixed agent text is shown instead of the server message.
            DialogHelper.showDialogForResult(
                    dialog.getContext(),
                    dialog.app.getString(R.string.note),
                    dialog.app.currentWork.getDispatchState().isAgent()
                            ? dialog.app.getString(R.string.call_car_agent_cancel_car)
                            : enquiryResult.message,
                    dialog.app.getString(R.string.call_car_cancel_confirm),
                    new ConfirmCancelListener(this),
                    dialog.app.getString(R.string.call_car_no_cancel),
                    new DismissDialogListener()
            );
        } catch (Exception ignored) {
        }
    }
}
