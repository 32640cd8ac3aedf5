/*
 * Submit handler for the rating screen. It shows a waiting dialog, then sends a complaint built
 * from the activity's remark, advice text, work id, rating type id and recall id through
 * SubmitComplaintTask.
 */
package com.obtetec.gettaxi.callcar;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;
import unnamed.SubmitComplaintTask;

public final class RatingSubmitClickListener2 implements View.OnClickListener {
    public final RatingRecordActivity activity;

    public RatingSubmitClickListener2(RatingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));
        new SubmitComplaintTask(activity.app, new ResultCallback5() {
            @Override
            public final void onResult(Object o) {
                DialogHelper.dismissProgressDialog();
                DialogHelper.showAlert(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.rating_do_comment),
                        new Object[]{activity.app.getString(R.string.iknow), new ClearCommentClickListener(activity)});
                activity.fetchRatingItems();
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), new SubmitComplaintTask.ComplaintData(activity.remark,
                activity.adviceEdit.getText().toString(),
                activity.history.getWorkId(),
                activity.ratingTypeId,
                activity.ratingRecallId));
    }
}
