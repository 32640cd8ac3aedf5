/*
 * Click listener that finishes the HistoryRecent activity it was given, closing that screen when
 * the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.HistoryRecent;

public final class HistoryCloseListener implements View.OnClickListener {
    public final HistoryRecent activity;

    public HistoryCloseListener(HistoryRecent activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
