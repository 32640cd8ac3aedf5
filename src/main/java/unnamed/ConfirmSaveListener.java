/*
 * Dialog button handler that confirms an address choice. It stops the no-meter alert, marks the
 * app as pending and saves one key/value pair to preferences. It then returns the point list and
 * pre-fare to the caller with RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final AutocompleteAddress activity;
    public final String key;
    public final String value;

    public ConfirmSaveListener(AutocompleteAddress autocompleteAddress, String key, String value) {
        this.activity = autocompleteAddress;
        this.key = key;
        this.value = value;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        NoMeterAlertManager.getInstance().stop();
        int requestNone = AutocompleteAddress.REQUEST_NONE;
        AutocompleteAddress autocompleteAddress = this.activity;
        autocompleteAddress.app.isPending = true;
        // apply() writes asynchronously, so the value may not yet be on disk when the activity
        // finishes.
        autocompleteAddress.prefs.edit().putString(this.key, this.value).apply();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("point", autocompleteAddress.pointList);
        bundle.putSerializable("pre_fare", autocompleteAddress.preFare);
        intent.putExtras(bundle);
        autocompleteAddress.setResult(Activity.RESULT_OK, intent);
        autocompleteAddress.finish();
    }
}
