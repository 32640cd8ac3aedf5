package unnamed;

import android.view.View;

/**
 * "Change" next to the logged-in company on the call case form: leaves the call case screens
 * without RESULT_OK, so the login screen shows again with empty inputs for another account.
 */
public final class UserInfoChangeClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public UserInfoChangeClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the caller gets RESULT_CANCELED, the default for a finished
        // activity.
        this.fragment.activity.finish();
    }
}
