package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * The new favorite's map button: opens the map picker at the address chosen so far; the pick
 * comes back as request 3.
 */
public final class FavoriteMapClickListener implements View.OnClickListener {
    public final FavoriteNew activity;

    public FavoriteMapClickListener(FavoriteNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MapEditActivity.class);
        Bundle bundle = new Bundle();
        // With no address chosen yet, the picker opens without one.
        if (activity.address != null) {
            bundle.putSerializable("address", activity.address);
        }
        // Target 0 is the same value the add-favorite button passes to the editor.
        bundle.putInt("target", 0);
        intent.putExtras(bundle);
        // Request code 3 must match FavoriteNew's handling of the map pick.
        activity.startActivityForResult(intent, 3);
    }
}
