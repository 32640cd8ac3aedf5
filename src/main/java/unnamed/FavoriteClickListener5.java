/*
 * On click, writes a saved favorite's address into the place screen at the stop it is currently
 * editing, through setPointAddress with targetIndex. The activity and favorite are fixed at
 * construction, so each favorite entry needs its own listener.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;

public final class FavoriteClickListener5 implements View.OnClickListener {
    public final PlaceActivity activity;
    public final FavoriteBean favorite;

    public FavoriteClickListener5(PlaceActivity activity, FavoriteBean favoriteBean) {
        this.activity = activity;
        this.favorite = favoriteBean;
    }

    @Override
    public final void onClick(View view) {
        // midPointLimit is read but not used here; the address goes to the stop being edited.
        Address address = this.favorite.getAddress();
        int midPointLimit = PlaceActivity.midPointLimit;
        this.activity.setPointAddress(this.activity.targetIndex, address);
    }
}
