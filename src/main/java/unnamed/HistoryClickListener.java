package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.RatingRecordActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.menu.HistoryRecent;
import com.obtetec.gettaxi.menu.TravelHelpActivity;

/**
 * On the travel help screen, opens the rating record of its trip; on the new favorite screen,
 * opens the recent addresses, whose pick comes back as request 2.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final TravelHelpActivity activity;
    public final FavoriteNew favoriteNew;

    public HistoryClickListener(TravelHelpActivity travelHelpActivity) {
        this.activity = travelHelpActivity;
        this.favoriteNew = null;
    }

    public HistoryClickListener(FavoriteNew favoriteNew) {
        this.activity = null;
        this.favoriteNew = favoriteNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.favoriteNew != null) {
            this.favoriteNew.startActivityForResult(new Intent(this.favoriteNew, HistoryRecent.class), 2);
            return;
        }
        if (this.activity.history != null) {
            TravelHelpActivity travelHelpActivity = this.activity;
            Intent intent = new Intent(travelHelpActivity, (Class<?>) RatingRecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("history", travelHelpActivity.history);
            intent.putExtras(bundle);
            travelHelpActivity.startActivity(intent);
        }
    }
}
