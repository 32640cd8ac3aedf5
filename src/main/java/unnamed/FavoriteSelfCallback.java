package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.favorite.FavoritePlace;

import java.util.ArrayList;

/**
 * Receives the member's own favorites fetched for the favorite list and stores them all. A guest's
 * result leaves the fetched flag unset, so the fetch is tried again next time. Counts the list's
 * latch down on every result.
 */
public final class FavoriteSelfCallback implements ResultCallback5 {
    public final FavoritePlace activity;
    public final FavoriteDao dao;

    public FavoriteSelfCallback(FavoritePlace activity, FavoriteDao dao) {
        this.activity = activity;
        this.dao = dao;
    }

    @Override
    public final void onResult(Object o) {
        @SuppressWarnings("unchecked")
        ArrayList<FavoriteBean> result = (ArrayList<FavoriteBean>) o;
        // Guests skip both the flag and the store. Unlike the home and company groups, every entry
        // is stored, not only the first.
        if (result != null && !activity.app.regionInfo.isGuest()) {
            activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("is_get_self_favorite", true).apply();
            if (result.size() > 0) {
                dao.open();
                for (FavoriteBean bean : result) {
                    dao.insert(bean.getName(), bean.getAddress());
                }
                dao.close();
            }
        }
        // The latch is counted down on every path, including null and guest results, so it can
        // reach zero.
        activity.loadLatch.countDown();
    }
}
