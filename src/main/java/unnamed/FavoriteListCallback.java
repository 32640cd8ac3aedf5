package unnamed;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.favorite.FavoritePlace;

import java.util.ArrayList;

/**
 * Fills the favorite list, already handed to the adapter, with the member's own favorites when
 * none were stored on the phone.
 */
public final class FavoriteListCallback implements ResultCallback5 {
    public final FavoritePlace activity;
    public final ArrayList<FavoriteBean> favorites;

    public FavoriteListCallback(FavoritePlace activity, ArrayList<FavoriteBean> favorites) {
        this.activity = activity;
        this.favorites = favorites;
    }

    @Override
    public final void onResult(Object o) {
        @SuppressWarnings("unchecked")
        ArrayList<FavoriteBean> result = (ArrayList<FavoriteBean>) o;
        // A failed or empty fetch leaves the list as it was, and a finishing screen is not
        // touched.
        if (result == null || result.isEmpty() || activity.isFinishing()) {
            return;
        }
        // The results are appended to the same list the adapter holds, then that list is handed to
        // the adapter again.
        favorites.addAll(result);
        activity.adapter.setItems(favorites);
    }
}
