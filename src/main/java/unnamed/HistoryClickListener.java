package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.RatingRecordActivity;
import com.obtetec.gettaxi.menu.TravelHelpActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final TravelHelpActivity activity;

    public HistoryClickListener(TravelHelpActivity travelHelpActivity) {
        this.activity = travelHelpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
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
