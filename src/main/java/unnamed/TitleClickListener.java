package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.ActivityDebug;
import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Counts taps on the title; the first tap starts the one-second timer that clears the count, and
 * the third tap within it opens the debug screen.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final MenuMember activity;

    public TitleClickListener(MenuMember activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the first tap of a series starts the timer; later taps don't restart it.
        if (activity.cTime == 0) {
            activity.countDownTimer.start();
        }
        activity.cTime++;
        if (activity.cTime >= 3) {
            // The count is reset and the timer cancelled before opening, so the next series starts
            // from zero.
            activity.cTime = 0;
            activity.countDownTimer.cancel();
            activity.startActivity(new Intent(activity, ActivityDebug.class));
        }
    }
}
