/*
 * Click handler for a FavoriteDetail screen that opens AutocompleteAddress with the screen's
 * current address, stored as a serializable extra, and asks for a result.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.favorite.FavoriteDetail;

public final class AddressSearchClickListener implements View.OnClickListener {
    public final FavoriteDetail activity;

    public AddressSearchClickListener(FavoriteDetail favoriteDetail) {
        this.activity = favoriteDetail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavoriteDetail favoriteDetail = this.activity;
        Intent intent = new Intent(favoriteDetail, AutocompleteAddress.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", favoriteDetail.address);
        intent.putExtras(bundle);
        // FavoriteDetail's onActivityResult sees request code 0 when the address screen returns.
        favoriteDetail.startActivityForResult(intent, 0);
    }
}
