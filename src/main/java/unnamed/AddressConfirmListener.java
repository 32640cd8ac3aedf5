/*
 * When a dialog button is clicked, closes the dialog, copies the chosen place item's display text
 * into the address, and opens MapEditActivity with that address and a mode value of 1 in the
 * extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.data.Address;

public final class AddressConfirmListener implements DialogInterface.OnClickListener {
    public final Address address;
    public final PlaceItem sourceView;
    public final MainActivity activity;

    public AddressConfirmListener(Address address, PlaceItem instanceItem, MainActivity activity) {
        this.address = address;
        this.sourceView = instanceItem;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String instance = sourceView.displayText;
        address.setDisplay(instance);
        Intent intent = new Intent(activity, MapEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        bundle.putSerializable("address", address);
        intent.putExtras(bundle);
        // Started for a result with request code 15, so whatever MapEditActivity returns reaches
        // this activity's onActivityResult under that code.
        activity.startActivityForResult(intent, 15);
    }

}
