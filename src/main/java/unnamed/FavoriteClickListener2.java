/*
 * Click handler on the address autocomplete screen that opens FavoriteNew for a result, or shows
 * the login dialog when the user is a guest.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.favorite.FavoriteNew;

public final class FavoriteClickListener2 implements View.OnClickListener {
    public final AutocompleteAddress mActivity;

    public FavoriteClickListener2(AutocompleteAddress activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = AutocompleteAddress.REQUEST_NONE;
        // Guests only get the login dialog and never reach FavoriteNew.
        if (this.mActivity.app.regionInfo.isGuest()) {
            unnamed.TaxiHelper.showLoginDialog(this.mActivity);
            return;
        }
        Intent intent = new Intent(this.mActivity, FavoriteNew.class);
        Bundle bundle = new Bundle();
        // Sends target 1, and the result comes back to the activity under request code 1.
        bundle.putInt("target", 1);
        intent.putExtras(bundle);
        this.mActivity.startActivityForResult(intent, 1);
    }
}
