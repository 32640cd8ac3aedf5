/*
 * Dialog button listener that opens the system app-details settings screen for the package of the
 * owner's activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final ReminderFragment owner;

    public SettingsClickListener(ReminderFragment owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int id) {
        ReminderFragment ref = this.owner;
        // Any exception while building or starting the intent is caught and dropped, so the click
        // then has no effect.
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", ref.activity.getPackageName(), null);
            intent.setData(uri);
            ref.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
