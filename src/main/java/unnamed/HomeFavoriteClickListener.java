package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.PlaceActivity;

/** A tap on the home favorite of the place screen puts its address in the stop being edited. */
public final class HomeFavoriteClickListener implements View.OnClickListener {
    public final PlaceActivity activity;
    public final FavoriteBean favorite;

    public HomeFavoriteClickListener(PlaceActivity activity, FavoriteBean favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(View view) {
        if (favorite.getAddress() == null || activity.isLockedPoint(activity.targetIndex)) {
            return;
        }
        activity.setPointAddress(activity.targetIndex, favorite.getAddress());
        activity.applyLocks();
    }
}
