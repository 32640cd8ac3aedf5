package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;

/**
 * Keeps the typed password on the call case login screen; the login button is enabled only while
 * both account and password are filled in.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final ActivityCallCaseLogin activity;

    public PasswordTextWatcher(ActivityCallCaseLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ActivityCallCaseLogin activity = this.activity;
        // Stored trimmed, so a password of only spaces counts as empty and keeps the button off.
        activity.loginPassword = s.toString().trim();
        // The account is read again from its field each time, because this watcher only sees
        // changes to the password.
        activity.setLoginButtonEnabled(activity.loginPassword.length() > 0
                && activity.accountInput.getText().toString().trim().length() > 0);
    }
}
