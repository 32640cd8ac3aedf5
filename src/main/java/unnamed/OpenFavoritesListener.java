/*
 * On click, starts FavoriteNew from PlaceActivity for a result, with request code 2 and the extra
 * target set to 1. PlaceActivity must look for request code 2 to handle the reply.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;

public final class OpenFavoritesListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public OpenFavoritesListener(PlaceActivity placeActivity) {
        this.activity = placeActivity;
    }

    @Override
    public final void onClick(View view) {
        PlaceActivity placeActivity = this.activity;
        Intent intent = new Intent(placeActivity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 1);
        intent.putExtras(bundle);
        placeActivity.startActivityForResult(intent, 2);
    }
}
