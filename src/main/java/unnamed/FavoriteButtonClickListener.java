package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * The add-favorite button of the address search: opens the favorite editor for a new place
 * (target 0); guests are asked to log in instead. The result comes back as request 5.
 */
public final class FavoriteButtonClickListener implements View.OnClickListener {
    public final AutocompleteAddress activity;

    public FavoriteButtonClickListener(AutocompleteAddress activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Guests stop here, so the editor never opens for them.
        if (activity.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(activity);
            return;
        }
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        // Target 0 opens the editor for a new place; the map picker is given the same target.
        bundle.putInt("target", 0);
        intent.putExtras(bundle);
        // Request code 5 must match the address search's handling of a new favorite.
        activity.startActivityForResult(intent, 5);
    }
}
