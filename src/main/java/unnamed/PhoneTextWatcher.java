package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;

/**
 * Shows the hint over the phone field only while the field is empty.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final ActivityPhoneRegister activity;

    public PhoneTextWatcher(ActivityPhoneRegister activity) {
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
        if (activity.editPhoneHintView != null) {
            // INVISIBLE, not GONE, keeps the hint's space, so the layout does not shift.
            activity.editPhoneHintView.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
