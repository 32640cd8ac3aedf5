/*
 * Handles a list result. A null or empty list is ignored, and otherwise only element 0 is used: it
 * is bound to the autocomplete screen and stored through FavoriteDao unless the region reports a
 * guest.
 */
package unnamed;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;

import java.util.ArrayList;

/**
 * Binds the first company favourite from a lookup and saves it locally.
 */
public final class FavoriteSelectCallback implements ResultCallback5 {
    public final AutocompleteAddress autocomplete;
    public final FavoriteBean favorite;

    public FavoriteSelectCallback(AutocompleteAddress autocompleteAddress, FavoriteBean favoriteBean) {
        this.autocomplete = autocompleteAddress;
        this.favorite = favoriteBean;
    }

    @Override // unnamed.ResultCallback5
    public void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        FavoriteBean company = (FavoriteBean) arrayList.get(0);
        this.autocomplete.bindCompanyFavorite(company);
        // Guests keep the binding on screen, but nothing is written to the local store.
        if (this.autocomplete.app.regionInfo.isGuest()) {
            return;
        }
        FavoriteDao favoriteDao = new FavoriteDao(this.autocomplete);
        // open must come before insert and close after it; each result opens its own DAO.
        favoriteDao.open();
        favoriteDao.insert(company.getName(), company.getAddress());
        favoriteDao.close();
    }
}
