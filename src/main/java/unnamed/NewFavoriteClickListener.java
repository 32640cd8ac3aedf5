package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.favorite.FavoriteNew;
import com.obtetec.gettaxi.favorite.FavoritePlace;

/**
 * Opens the new favorite screen; request 0 reloads the list once a favorite was added.
 */
public final class NewFavoriteClickListener implements View.OnClickListener {
    public final FavoritePlace activity;

    public NewFavoriteClickListener(FavoritePlace activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Request 0 marks this screen's result for the list's reload.
        activity.startActivityForResult(new Intent(activity, FavoriteNew.class), 0);
    }
}
