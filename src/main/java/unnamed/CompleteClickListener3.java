package unnamed;

import android.view.View;

import java.util.concurrent.Executors;

/**
 * The reminder editor's complete button: keeps the topic and remind time on the reminder, then
 * posts a new one (no serial yet) or changes the saved one; the editor's callbacks answer.
 */
public final class CompleteClickListener3 implements View.OnClickListener {
    public final ReminderFragment fragment;

    public CompleteClickListener3(ReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ReminderFragment fragment = this.fragment;
        // The typed topic and time are copied onto the reminder before either task is built, so
        // both tasks send the edited values.
        fragment.reminder.setName(fragment.editTopic.getText().toString());
        fragment.reminder.setNotifyTime(fragment.editRemind.getText().toString());
        DialogHelper.showProgressDialog(fragment.activity);
        // Serial 0 takes the create task with remindTimeCallback; any other serial takes the
        // change task with permissionResultCallback.
        if (fragment.reminder.getSn() == 0) {
            new BookingNotifyTask(fragment.app, fragment.remindTimeCallback).executeOnExecutor(
                    Executors.newSingleThreadExecutor(), new BookingNotifyTask.BookingParams(fragment.reminder));
        } else {
            new BookingRemindChangeTask(fragment.app, fragment.permissionResultCallback, false)
                    .executeOnExecutor(Executors.newSingleThreadExecutor(), fragment.reminder);
        }
    }
}
