package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * The company button or its change button: opens the favorite editor for the company address
 * (target 2). Its result comes back as request 2 on the address search, 3 on the place screen
 * and 1 on the settings; outside the place screen guests are asked to log in instead.
 */
public final class CompanyClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public CompanyClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The place screen lets guests through. Elsewhere a guest gets the login dialog and the
        // editor does not open.
        if (!(activity instanceof PlaceActivity) && activity.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(activity);
            return;
        }
        Intent intent = new Intent(activity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        bundle.putInt("target", 2);
        intent.putExtras(bundle);
        // The request code follows the host, so its result handler can recognise this result.
        // AutocompleteAddress is checked first, then PlaceActivity; any other host gets 1.
        activity.startActivityForResult(intent, activity instanceof AutocompleteAddress ? 2 : activity instanceof PlaceActivity ? 3 : 1);
    }
}
