/*
 * Dialog click handler that records the calendar permission request as no longer wanted and closes
 * the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CalendarPermissionDialogListener implements DialogInterface.OnClickListener {
    public final ReminderFragment owner;

    public CalendarPermissionDialogListener(ReminderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.prefs.edit().putBoolean("isRequestCalendarPermission", false).commit();
        dialog.dismiss();
    }
}
