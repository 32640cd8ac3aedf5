/*
 * Each constructor sets exactly one of the three screens and leaves the other two null, and the
 * one that is set decides what a click does. onClick tests favoriteNew first and otherwise reads
 * activity, so the listener must be built from one of those two screens. onHistoryClick uses only
 * historyRecent and needs a listener built from it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.RatingRecordActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.menu.HistoryRecent;
import com.obtetec.gettaxi.menu.TravelHelpActivity;
import com.obtetec.gettaxi.view.HistorySimplify;

/**
 * On the travel help screen, opens the rating record of its trip; on the new favorite screen,
 * opens the recent addresses, whose pick comes back as request 2; on the recent addresses, returns
 * the picked address to the screen that opened them.
 */
public final class HistoryClickListener implements View.OnClickListener, HistorySimplify.OnHistoryClickListener {
    public final TravelHelpActivity activity;
    public final FavoriteNew favoriteNew;
    public final HistoryRecent historyRecent;

    public HistoryClickListener(TravelHelpActivity travelHelpActivity) {
        this.activity = travelHelpActivity;
        this.favoriteNew = null;
        this.historyRecent = null;
    }

    public HistoryClickListener(FavoriteNew favoriteNew) {
        this.activity = null;
        this.favoriteNew = favoriteNew;
        this.historyRecent = null;
    }

    public HistoryClickListener(HistoryRecent historyRecent) {
        this.activity = null;
        this.favoriteNew = null;
        this.historyRecent = historyRecent;
    }

    @Override
    public final void onHistoryClick(Address address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        // The result is set before finish so that the opener receives the picked address with
        // RESULT_OK under the key address.
        historyRecent.setResult(Activity.RESULT_OK, intent);
        historyRecent.finish();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.favoriteNew != null) {
            // The new favorite screen must match request code 2 in its result handling to receive
            // the picked address.
            this.favoriteNew.startActivityForResult(new Intent(this.favoriteNew, HistoryRecent.class), 2);
            return;
        }
        // With no trip loaded, the click does nothing.
        if (this.activity.history != null) {
            TravelHelpActivity travelHelpActivity = this.activity;
            Intent intent = new Intent(travelHelpActivity, (Class<?>) RatingRecordActivity.class);
            Bundle bundle = new Bundle();
            // The trip goes as a serializable extra under the key history, which the rating screen
            // must read.
            bundle.putSerializable("history", travelHelpActivity.history);
            intent.putExtras(bundle);
            travelHelpActivity.startActivity(intent);
        }
    }
}
