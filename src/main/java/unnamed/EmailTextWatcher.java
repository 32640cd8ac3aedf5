package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Keeps the verify button in step with the e-mail field: the address stays verified only while it
 * equals the member's confirmed address.
 */
public final class EmailTextWatcher implements TextWatcher {
    public final MenuMember activity;

    public EmailTextWatcher(MenuMember activity) {
        this.activity = activity;
    }

    /**
     * Unused; only the final text in afterTextChanged matters.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Called from setText in onCreate before memberInfo exists.
        if (activity.memberInfo == null) {
            return;
        }
        String typed = editable.toString();
        String saved = activity.app.regionInfo.email;
        // Editing away from the saved address unverifies it; typing it back restores the server's
        // state without a new request.
        activity.memberInfo.emailConfirmed = activity.app.regionInfo.emailConfirmed && typed.equals(saved);
        activity.updateVerifyButton();
    }
}
