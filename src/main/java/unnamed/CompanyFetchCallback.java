package unnamed;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.PlaceActivity;

import java.util.ArrayList;

/** Shows the member's company favorite, fetched from the server, on the place screen. */
public final class CompanyFetchCallback implements ResultCallback5 {
    public PlaceActivity activity;

    @Override
    public void onResult(Object result) {
        // result must be an ArrayList of FavoriteBean or null; any other type fails this cast.
        ArrayList<FavoriteBean> favorites = (ArrayList<FavoriteBean>) result;
        // Only the first favorite is shown; a null or empty list, or a closing screen, shows
        // nothing.
        if (activity != null && favorites != null && !favorites.isEmpty() && !activity.isFinishing()) {
            activity.showFavoriteCompany(favorites.get(0));
        }
    }
}
