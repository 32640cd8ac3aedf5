package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;

/** The "favorites" tab of the address search: shows the favorite places instead of the history. */
public final class FavoriteListClickListener implements View.OnClickListener {
    public final AutocompleteAddress activity;

    public FavoriteListClickListener(AutocompleteAddress activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // For app type "173" the selected tab uses the text_btn colour; every other type uses
        // Light_Red.
        int selected = activity.getResources().getColor(activity.app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red);
        activity.favoriteListButton.setTextColor(selected);
        activity.recentListButton.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.favoriteList.setVisibility(View.VISIBLE);
        activity.historyList.setVisibility(View.GONE);
        // Favorites load only on the first switch to this tab; later taps reuse the existing
        // adapter.
        if (activity.favoriteAdapter == null) {
            activity.refreshFavoriteList();
        }
    }
}
