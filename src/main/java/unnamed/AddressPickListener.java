package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.favorite.FavoriteNew;

/**
 * Opens the address search seeded with the chosen address; its "address" result comes back as
 * request 1.
 */
public final class AddressPickListener implements View.OnClickListener {
    public final FavoriteNew activity;

    public AddressPickListener(FavoriteNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, AutocompleteAddress.class);
        Bundle bundle = new Bundle();
        // The current address, possibly null, seeds the search.
        bundle.putSerializable("address", activity.address);
        intent.putExtras(bundle);
        // FavoriteNew must read the "address" result under request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
