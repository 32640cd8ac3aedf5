/*
 * Click listener that closes the given FavoriteDetail activity whenever its view is clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteDetail;

public final class FinishOnClickListener implements View.OnClickListener {
    public final FavoriteDetail activity;

    public FinishOnClickListener(FavoriteDetail favoriteDetail) {
        this.activity = favoriteDetail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
