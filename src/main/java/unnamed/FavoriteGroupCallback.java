package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.favorite.FavoritePlace;

import java.util.ArrayList;

/**
 * Receives one favorite group (home or company) fetched for the favorite list: marks the group as fetched and, for a
 * member, stores its first entry; counts the list's latch down on every result, even a failed one.
 */
public class FavoriteGroupCallback implements ResultCallback5 {
    public final FavoritePlace activity;
    public final FavoriteDao dao;
    /** The "PickTeam" flag that marks the group as fetched. */
    private final String fetchedKey;

    public FavoriteGroupCallback(FavoritePlace activity, FavoriteDao dao, String fetchedKey) {
        this.activity = activity;
        this.dao = dao;
        this.fetchedKey = fetchedKey;
    }

    @Override
    public final void onResult(Object o) {
        @SuppressWarnings("unchecked")
        ArrayList<FavoriteBean> result = (ArrayList<FavoriteBean>) o;
        if (result != null) {
            // The flag is set for any non-null result, an empty one included, so an empty group
            // still counts as fetched.
            activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean(fetchedKey, true).apply();
            // Only the first entry is stored, so each group keeps one place.
            if (result.size() > 0 && !activity.app.regionInfo.isGuest()) {
                dao.open();
                dao.insert(result.get(0).getName(), result.get(0).getAddress());
                dao.close();
            }
        }
        // This sits outside the null check, so a failed fetch still counts the latch down for
        // whoever waits on it.
        activity.loadLatch.countDown();
    }
}
