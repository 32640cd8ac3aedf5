/*
 * Decides whether a trip can still be rated. It reloads the trip record by work id from
 * HistoryDao, replacing activity.history. It opens a rating TravelHelpFragment when the day count
 * plus one is at most 7 and the rating is still 0. Otherwise it shows the complain-hint note.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.HistoryDao;
import unnamed.TravelHelpFragment;

public final class TravelHelpRatingClickListener implements View.OnClickListener {
    public final TravelHelpActivity activity;

    public TravelHelpRatingClickListener(TravelHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HistoryDao historyDao = new HistoryDao(this.activity);
        historyDao.open();
        // Re-reading picks up a rating saved since the screen opened.
        this.activity.history = historyDao.findByWorkId(this.activity.history.getWorkId());
        historyDao.close();

        // Example: a trip 6 days old gives 7 and passes, while one 7 days old gives 8 and fails;
        // any rating other than 0 also fails.
        if ((TravelHelpActivity.getDaysSinceCreate(this.activity) + 1L) <= 7L && this.activity.history.getRating() == 0) {
            this.activity.ratingFragment = new TravelHelpFragment();
            Bundle args = new Bundle();
            args.putString("title", this.activity.app.getString(R.string.travel_help_rating_commend));
            args.putString("workId", this.activity.history.getWorkId());
            this.activity.ratingFragment.setArguments(args);
            this.activity.replaceFragment(this.activity.ratingFragment, "travelHelpFragment", true);
            // Overwrites the activity's workId with a fixed value after the fragment has received
            // the real work id in its arguments.
            this.activity.workId = "59";
        } else {
            DialogHelper.showDialogForResult(this.activity, this.activity.app.getString(R.string.note), this.activity.app.getString(R.string.travel_help_rating_complain_hint), this.activity.app.getString(R.string.understand), new TravelHelpComplainDismissListener());
        }
    }
}
