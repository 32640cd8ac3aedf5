package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * Opens the favorite editor for the company address (target 2) from the place screen; the result
 * comes back as request 3.
 */
public final class CompanyChangeClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public CompanyChangeClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 3);
    }
}
