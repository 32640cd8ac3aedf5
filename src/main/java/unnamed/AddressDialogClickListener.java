/*
 * Handles the dialog button that picks a stored address. It stops the no-meter alert, marks the
 * app as pending and saves the given key and value into the activity's preferences. It then
 * dismisses the dialog and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;

public final class AddressDialogClickListener implements DialogInterface.OnClickListener {
    public final AutocompleteAddress activity;
    public final String prefKey;
    public final String prefValue;

    public AddressDialogClickListener(AutocompleteAddress activity, String prefKey, String prefValue) {
        this.activity = activity;
        this.prefKey = prefKey;
        this.prefValue = prefValue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NoMeterAlertManager.getInstance().stop();
        int i = AutocompleteAddress.REQUEST_NONE;
        AutocompleteAddress activity = this.activity;
        activity.app.isPending = true;
        // apply() writes in the background, so the value is already in memory before finish()
        // runs.
        activity.prefs.edit().putString(prefKey, prefValue).apply();
        // The dialog is dismissed before the activity finishes so it does not outlive its window.
        dialog.dismiss();
        activity.finish();
    }
}
