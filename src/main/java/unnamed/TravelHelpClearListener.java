/*
 * Click handler that leaves the travel help screen and resets the host activity's selection.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.TravelHelpActivity;

public final class TravelHelpClearListener implements View.OnClickListener {
    public final TravelHelpFragment fragment;

    public TravelHelpClearListener(TravelHelpFragment travelHelpFragment) {
        this.fragment = travelHelpFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TravelHelpFragment travelHelpFragment = this.fragment;
        // The activity reference is read after popping, and the selection is reset only when the
        // host is a TravelHelpActivity.
        travelHelpFragment.popBackStackOrFinish();
        BaseActivity2 baseActivity2 = travelHelpFragment.activity;
        if (baseActivity2 instanceof TravelHelpActivity) {
            ((TravelHelpActivity) baseActivity2).selectedCategory = "";
            ((TravelHelpActivity) baseActivity2).selectedTopic = "";
        }
        travelHelpFragment.getClass();
    }
}
