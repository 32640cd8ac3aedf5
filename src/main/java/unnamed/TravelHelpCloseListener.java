package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.TravelHelpActivity;

/**
 * Click listener that finishes the captured TravelHelpActivity, whatever view it is attached to.
 */
public final class TravelHelpCloseListener implements View.OnClickListener {

    public final TravelHelpActivity activity;

    public TravelHelpCloseListener(TravelHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
