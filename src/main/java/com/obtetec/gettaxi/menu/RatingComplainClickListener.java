/*
 * Complaint entry on the travel help screen. It refreshes the trip from the database, then opens a
 * TravelHelpFragment for rating complaints only if the trip is inside its time window and not yet
 * rated. Every other case shows the same hint dialog.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.History;

import unnamed.DialogHelper;
import unnamed.HistoryDao;
import unnamed.TravelHelpFragment;

public final class RatingComplainClickListener implements View.OnClickListener {
    public final TravelHelpActivity activity;

    public RatingComplainClickListener(final TravelHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // reload the history from the database
        HistoryDao historyDao = new HistoryDao(activity);
        historyDao.open();
        // The reload replaces activity.history, so the checks below see any rating saved since the
        // screen opened.
        final History latest = historyDao.findByWorkId(activity.history.getWorkId());
        historyDao.close();

        activity.history = latest;

        // check expire days
        if (TravelHelpActivity.getDaysSinceCreate(activity) + 1 <= 7) {
            // 1 week not rating yet
            if (activity.history.getRating() == 0) {
                // 未評價 if it is not rated
                activity.ratingFragment = new TravelHelpFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", activity.app.getString(R.string.travel_help_rating_complain));
                bundle.putString("workId", activity.history.getWorkId());
                activity.ratingFragment.setArguments(bundle);

                // The fragment is also kept in activity.ratingFragment; its arguments carry the
                // complaint title and workId.
                activity.replaceFragment(activity.ratingFragment, "travelHelpFragment", true);
            } else {
                DialogHelper.showDialogForResult(activity,
                        activity.app.getString(R.string.note),
                        activity.app.getString(R.string.travel_help_rating_complain_hint),
                        activity.app.getString(R.string.understand),
                        new ComplainDialogDismissListener());
            }
        } else {
            // Reached when getDaysSinceCreate is 7 or more. Days are truncated, so a trip 6 days
            // 23 hours old gives 6, and 6 + 1 = 7 still passes the check.
            DialogHelper.showDialogForResult(activity,
                    activity.app.getString(R.string.note),
                    activity.app.getString(R.string.travel_help_rating_complain_hint),
                    activity.app.getString(R.string.understand),
                    new ComplainDialogDismissListener());
        }
    }
}
