package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/** The "recent" tab of the address search: shows the address history instead of the favorites. */
public final class RecentListClickListener implements View.OnClickListener {
    public final AutocompleteAddress activity;

    public RecentListClickListener(AutocompleteAddress activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // App type "173" highlights the tab with text_btn; every other type uses Light_Red.
        int selected = activity.getResources().getColor(activity.app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red);
        activity.recentListButton.setTextColor(selected);
        activity.favoriteListButton.setTextColor(activity.getResources().getColor(R.color.gray));
        // History stays hidden when it has no adapter or no entries; favorites are always hidden
        // here.
        activity.historyList.setVisibility(activity.historyList.getAdapter() != null && activity.historyList.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        activity.favoriteList.setVisibility(View.GONE);
    }
}
