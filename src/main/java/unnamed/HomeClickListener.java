package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * The home button of the place screen while no home favorite is set: opens the favorite editor
 * for the home address (target 1); the result comes back as request 2.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public HomeClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 1);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2);
    }
}
