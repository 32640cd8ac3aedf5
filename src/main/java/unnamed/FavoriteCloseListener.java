/*
 * Click listener that closes the FavoriteNew activity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteNew;

public final class FavoriteCloseListener implements View.OnClickListener {
    public final FavoriteNew activity;

    public FavoriteCloseListener(FavoriteNew favoriteNew) {
        this.activity = favoriteNew;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
