/*
 * Saves the edits on MenuEditUsedSigning by running a PpeUpdateTask behind a progress dialog,
 * using the signing's ids and the three edit fields. Success returns RESULT_OK and closes the
 * screen; any other outcome shows a no-response note.
 */
package com.obtetec.gettaxi.menu;

import android.app.Activity;
import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.PpeUpdateTask;
import unnamed.ResultCallback5;

public final class EditUsedSigningClickListener implements View.OnClickListener {

    public final MenuEditUsedSigning activity;

    public EditUsedSigningClickListener(MenuEditUsedSigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showProgressDialog(
                activity, activity.getString(R.string.waiting));

        PpeUpdateTask task = new PpeUpdateTask();
        task.app = activity.app;
        // The callback is set before executeOnExecutor, so it is in place when the task reports
        // back.
        task.callback = new ResultCallback5<Boolean>() {
            @Override
            public final void onResult(Boolean success) {
                // A null result counts as failure; the progress dialog is dismissed on both paths.
                if (success != null && success) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    DialogHelper.showDialogForResult(activity, null,
                            activity.app.getString(R.string.no_resp),
                            activity.app.getString(R.string.ok),
                            new NoResponseDismissListener());
                }
                DialogHelper.dismissProgressDialog();
            }
        };
        // Argument order is company id, signing number and cost center, then the comment, reason
        // and fare code text.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                activity.signingBean.getCompanyId(),
                activity.signingBean.getSigningNo(),
                activity.signingBean.getCostCenter(),
                activity.commentEdit.getText().toString(),
                activity.reasonEdit.getText().toString(),
                activity.fareCodeEdit.getText().toString()
        );
    }
}
