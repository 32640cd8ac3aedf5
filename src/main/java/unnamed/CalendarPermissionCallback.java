/*
 * Handles a boolean result for a ReminderFragment. It first dismisses the progress dialog; true
 * reloads the list page and leaves the fragment, while false shows a note dialog with the
 * no-response text.
 */
package unnamed;

import com.energyworldlmited.save.R;

public final class CalendarPermissionCallback implements ResultCallback5<Boolean> {
    public final ReminderFragment fragment;

    public CalendarPermissionCallback(ReminderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Boolean bool) {
        DialogHelper.dismissProgressDialog();
        if (bool) {
            // host may be null; the list page is then not reloaded, but the fragment still leaves.
            if (this.fragment.host != null) {
                this.fragment.host.owner.parent.listPage.loadAppType();
            }

            this.fragment.popBackStackOrFinish();
        } else {
            DialogHelper.showDialogForResult(this.fragment.activity,
                    this.fragment.app.getString(R.string.note),
                    this.fragment.app.getString(R.string.no_resp),
                    this.fragment.app.getString(R.string.understand),
                    new DismissOnClickListener());
        }
    }
}
