/*
 * Dialog button handler that marks the car activity as editing an address, opens the address
 * autocomplete screen for a result, and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.callcar.OnCar;

public final class AddressEditDialogListener implements DialogInterface.OnClickListener {
    public final OnCar activity;

    public AddressEditDialogListener(OnCar onCar) {
        this.activity = onCar;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        OnCar onCar = this.activity;
        onCar.editingAddress = true;
        onCar.onBeforeAddressEdit();
        Intent intent = new Intent(onCar, AutocompleteAddress.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("point", onCar.order.getPoint());
        bundle.putSerializable("address", null);
        // Targets the last point of the order: with three points the target is 2, and an empty
        // point list gives -1.
        bundle.putInt("target", onCar.order.getPoint().size() - 1);
        bundle.putString("title", onCar.res.getString(R.string.address_edit_title));
        bundle.putString("mode", "NoneMeter");
        bundle.putSerializable("payState", onCar.payState);
        bundle.putBoolean("isOnCar", true);
        intent.putExtras(bundle);
        // The result returns to the activity's onActivityResult under request code 5, and the
        // dialog is dismissed only after the launch.
        onCar.startActivityForResult(intent, 5);
        dialogInterface.dismiss();
    }
}
