/*
 * Opens a debug dialog for fare estimation with three options: toggle an 8-second delay before
 * each estimate is sent, toggle forcing the estimate to fail, and close. Both toggles flip static
 * fields on FareConditionTask, so they apply to every later task in the process until flipped
 * back.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.DialogOption;
import unnamed.FareConditionTask;

public final class TestModeClickListener implements View.OnClickListener {

    public final CallCarActivity activity;

    public TestModeClickListener(CallCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String debugTestDelayMsg = "每次估價延遲8000毫秒才送出";
        // The "(開)" or "(關)" suffix (on or off) reflects each flag's state at the moment the
        // dialog opens.
        if (FareConditionTask.waitMillis > 0L) {
            debugTestDelayMsg += "(開)";
        } else {
            debugTestDelayMsg += "(關)";
        }

        DialogOption testDelayOption = new DialogOption(debugTestDelayMsg, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Any positive waitMillis counts as on, so toggling sets it to 0; otherwise it
                // becomes 8000 ms. The toast then reports the new state.
                FareConditionTask.waitMillis = FareConditionTask.waitMillis > 0L ? 0L : 8000L;
                Toast.makeText(TestModeClickListener.this.activity, "估價延遲8秒:" + (FareConditionTask.waitMillis > 0L ? "開" : "關"),
                        Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        String debugTestFailureMsg = "這次估價直接當失敗";
        if (FareConditionTask.cancelled) {
            debugTestFailureMsg += "(開)";
        } else {
            debugTestFailureMsg += "(關)";
        }
        DialogOption testFailureOption = new DialogOption(debugTestFailureMsg, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Inverts the failure flag, and the toast reads the flag after the change.
                FareConditionTask.cancelled = !FareConditionTask.cancelled;
                Toast.makeText(TestModeClickListener.this.activity, "估價失敗:" + (FareConditionTask.cancelled ? "開" : "關"),
                        Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        // The close option only dismisses the dialog.
        DialogOption closeOption = new DialogOption("關閉", new TestModeCloseClickListener());
        boolean testMode = CallCarActivity.testMode;
        DialogHelper.showDialogNoReturn(activity, activity.app.getString(R.string.mpay_new_credit_card_test_mode),
                activity.app.getString(R.string.mpay_new_credit_card_test_mode_msg), new Object[]{testDelayOption, testFailureOption, closeOption});
    }
}
