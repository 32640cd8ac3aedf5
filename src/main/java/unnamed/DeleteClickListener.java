package unnamed;

import android.view.View;

import java.util.concurrent.Executors;

/**
 * The reminder editor's delete button: deletes the saved reminder; the editor's
 * calendarPermissionCallback then reloads the list and leaves the editor.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final ReminderFragment fragment;

    public DeleteClickListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The progress dialog is shown before the task starts.
        DialogHelper.showProgressDialog(fragment.activity);
        new BookingRemindChangeTask(fragment.app, fragment.calendarPermissionCallback, true)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), fragment.reminder);
    }
}
