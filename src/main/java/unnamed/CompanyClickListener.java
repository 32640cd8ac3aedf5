package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * The company button while no company favorite is set: opens the favorite editor for the company
 * address (target 2). On the address search guests are asked to log in instead; its result comes
 * back as request 2 there and as request 3 on the place screen.
 */
public final class CompanyClickListener implements View.OnClickListener {
    public final AutocompleteAddress autocompleteActivity;
    public final PlaceActivity placeActivity;

    public CompanyClickListener(AutocompleteAddress activity) {
        this.autocompleteActivity = activity;
        this.placeActivity = null;
    }

    public CompanyClickListener(PlaceActivity activity) {
        this.autocompleteActivity = null;
        this.placeActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (autocompleteActivity != null && autocompleteActivity.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(autocompleteActivity);
            return;
        }
        BaseActivity2 activity = autocompleteActivity != null ? autocompleteActivity : placeActivity;
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, autocompleteActivity != null ? 2 : 3);
    }
}
