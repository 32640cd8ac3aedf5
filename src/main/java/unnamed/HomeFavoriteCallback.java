package unnamed;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;

import java.util.ArrayList;

/**
 * Binds the home favorite fetched from the server on the address search and, outside read-only
 * regions, keeps it in the local favorites.
 */
public final class HomeFavoriteCallback implements ResultCallback5 {
    public final AutocompleteAddress autocomplete;
    public final FavoriteBean favorite;

    public HomeFavoriteCallback(AutocompleteAddress autocomplete, FavoriteBean favorite) {
        this.autocomplete = autocomplete;
        this.favorite = favorite;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a list of FavoriteBean or null.
        ArrayList<FavoriteBean> favorites = (ArrayList<FavoriteBean>) result;
        if (favorites == null || favorites.isEmpty()) {
            return;
        }
        // Only the first favorite is taken as home.
        FavoriteBean home = favorites.get(0);
        autocomplete.bindHomeFavorite(home);
        // Guests see the home favorite, but it is not stored locally.
        if (autocomplete.app.regionInfo.isGuest()) {
            return;
        }
        FavoriteDao favoriteDao = new FavoriteDao(autocomplete);
        favoriteDao.open();
        favoriteDao.insert(home.getName(), home.getAddress());
        favoriteDao.close();
    }
}
