/*
 * Dialog handler that reacts the same way to any button. It closes the dialog and copies the
 * chosen place's display name onto the address, then opens the map edit screen in mode 1 with that
 * address in the extras. The name is set before the address is put in the bundle, so the edit
 * screen receives it. The screen is started for result with request code 15, so its result comes
 * back to the main activity tagged with that code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.data.Address;

public final class MapEditDialogListener implements DialogInterface.OnClickListener{

    public MapEditDialogListener(Address addr, PlaceItem holder, MainActivity activ) {
        address = addr;
        this.holder = holder;
        activity = activ;
    }

    public final Address address;
    public final PlaceItem holder;
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        address.setDisplay(holder.displayName);
        Intent intent = new Intent(activity, MapEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 1);
        bundle.putSerializable("address", address);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 15);

    }
}
