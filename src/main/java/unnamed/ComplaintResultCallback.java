package unnamed;

import com.energyworldlmited.save.R;

/**
 * Handles the reply of a travel help complaint (mode 3): true shows the sent note, anything else
 * the no-response note.
 */
public final class ComplaintResultCallback implements ResultCallback5 {
    public final TravelHelpFragment fragment;
    public final int mode;

    public ComplaintResultCallback(TravelHelpFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onResult(Object result) {
        // The progress dialog is dismissed first, so it closes even when the screen is already
        // finishing.
        DialogHelper.dismissProgressDialog();
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        // Only Boolean.TRUE counts as sent; false or null shows the no-response note.
        if (Boolean.TRUE.equals(result)) {
            TravelHelpFragment.showSendConfirm(fragment);
        } else {
            DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note),
                    fragment.app.getString(R.string.no_resp), fragment.app.getString(R.string.ok), new DismissOnClickListener());
        }
    }
}
