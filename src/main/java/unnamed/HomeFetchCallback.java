package unnamed;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.PlaceActivity;

import java.util.ArrayList;

/** Shows the member's home favorite, fetched from the server, on the place screen. */
public final class HomeFetchCallback implements ResultCallback5 {
    public final PlaceActivity activity;

    public HomeFetchCallback(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        ArrayList<FavoriteBean> favorites = (ArrayList<FavoriteBean>) result;
        // A null or empty list, or a finishing screen, shows nothing; only the first favorite is
        // used.
        if (favorites != null && !favorites.isEmpty() && !activity.isFinishing()) {
            activity.showFavoriteHome(favorites.get(0));
        }
    }
}
