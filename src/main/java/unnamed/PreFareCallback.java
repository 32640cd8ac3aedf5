package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.PreFare;

import java.util.concurrent.Executors;

/**
 * Fare estimate for the stop list after a destination was entered for a car without a meter. The
 * rider agrees to the fare, which then goes to the live work with the new stops, or disagrees,
 * which returns "isDisagree" so the trip screen starts the cancel flow.
 */
public final class PreFareCallback implements ResultCallback5<PreFare> {
    public final AutocompleteAddress page;
    public final DispatchState dispatchState;

    public PreFareCallback(AutocompleteAddress page, DispatchState dispatchState) {
        this.page = page;
        this.dispatchState = dispatchState;
    }

    @Override
    public final void onResult(final PreFare preFare) {
        // The progress dialog is closed first, even when the page is already finishing.
        DialogHelper.dismissProgressDialog();
        // A dialog on a finishing page can fail to show, so the answer is dropped.
        if (page.isFinishing()) {
            return;
        }
        // A zero or negative fare is treated like no answer, and the rider sees the no-response
        // note.
        if (preFare == null || preFare.getFare() <= 0) {
            DialogHelper.showDialogForResult(page, page.app.getString(R.string.note), page.app.getString(R.string.no_resp),
                    page.app.getString(R.string.ok), new DismissDialogListener());
            return;
        }
        // Every "@fare" in the text becomes the fare, as String.valueOf prints it.
        String message = page.app.getString(R.string.call_car_pre_fare_alert_title).replace("@fare", String.valueOf(preFare.getFare()));
        DialogHelper.showDialogForResult(page, page.app.getString(R.string.note), message,
                page.app.getString(R.string.agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        applyFare(preFare);
                    }
                },
                page.app.getString(R.string.car_coming_addr_enter_n_disagree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent data = new Intent();
                        // Only "isDisagree" comes back with RESULT_OK; the stops and the fare are
                        // left unchanged.
                        data.putExtra("isDisagree", true);
                        page.setResult(Activity.RESULT_OK, data);
                        page.finish();
                    }
                });
    }

    /** Sends the new stops with the agreed fare; the work is updated locally only on success. */
    public final void applyFare(final PreFare preFare) {
        DialogHelper.showProgressDialog(page, page.getString(R.string.waiting));
        // A new single-thread executor is made for each call, so this request never waits behind
        // other tasks.
        new ExtraPointsTask(page.app, new ResultCallback5<Boolean>() {
            @Override
            public void onResult(Boolean ok) {
                DialogHelper.dismissProgressDialog();
                // Null means no answer and false means a refusal; only true updates the local
                // work.
                if (ok != null && ok) {
                    // Local state changes only after the server accepted the stops, so the two
                    // stay in step.
                    dispatchState.setPoint(page.pointList);
                    dispatchState.setPreFare(preFare);
                    Intent data = new Intent();
                    data.putExtra("point", page.pointList);
                    data.putExtra("pre_fare", preFare);
                    page.setResult(Activity.RESULT_OK, data);
                    page.finish();
                } else {
                    // No answer and a refusal get different notes, and the page stays open so the
                    // rider can try again.
                    DialogHelper.showDialogForResult(page, page.app.getString(R.string.note),
                            page.app.getString(ok == null ? R.string.no_resp : R.string.car_coming_update_point_fail),
                            page.app.getString(R.string.ok), new DismissDialogListener());
                }
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(),
                new ExtraPointsTask.FixFareParams(page.app.currentWork.getWorkId(), page.pointList, preFare));
    }
}
