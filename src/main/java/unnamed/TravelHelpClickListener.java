/*
 * Click handler that opens a help fragment in the travel help activity, passing a title string and
 * the history's work id, and then sets the activity's work id to "65".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.TravelHelpActivity;

// 開啟聯絡客服找失物的頁面
public final class TravelHelpClickListener implements View.OnClickListener
{
    public final TravelHelpActivity activity;

    public TravelHelpClickListener(TravelHelpActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v)
    {
        TravelHelpActivity activity = this.activity;

        activity.ratingFragment = new TravelHelpFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", activity.app.getString(R.string.travel_help_find_lost_contact_cs));
        bundle.putString("workId", activity.history.getWorkId());

        activity.ratingFragment.setArguments(bundle);
        activity.replaceFragment(activity.ratingFragment, "travelHelpFragment", true);
        // Set after the fragment is replaced, so the bundle above carries the history's work id,
        // not "65".
        activity.workId = "65";
    }
}
