/*
 * Opens MapEditActivity from AutocompleteAddress when clicked, passing as extras the address
 * selected at click time and the target.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.MapEditActivity;

public final class OpenMapEditListener implements View.OnClickListener {
    public final AutocompleteAddress addressActivity;

    public OpenMapEditListener(AutocompleteAddress autocompleteAddress) {
        this.addressActivity = autocompleteAddress;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AutocompleteAddress autocompleteAddress = this.addressActivity;
        Intent intent = new Intent(autocompleteAddress, MapEditActivity.class);
        Bundle m = new Bundle();
        m.putSerializable("address", autocompleteAddress.selectedAddress);
        m.putInt("target", autocompleteAddress.target);
        intent.putExtras(m);
        // Request code 15 comes back with the result in AutocompleteAddress's onActivityResult,
        // which is how that result is told apart from others.
        autocompleteAddress.startActivityForResult(intent, 15);
    }
}
