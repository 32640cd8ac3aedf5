package unnamed;

import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;

/**
 * Once the phoneEditText field is laid out and has focus, shows the keyboard for it; runs once.
 */
public final class PhoneFieldLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityPhoneRegister activity;

    public PhoneFieldLayoutListener(ActivityPhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before the checks, so it runs once even when no keyboard is shown.
        activity.phoneEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A hidden or unfocused field gets no keyboard.
        if (activity.phoneEditText.isShown() && activity.phoneEditText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(ActivityPhoneRegister.INPUT_METHOD_SERVICE);
            // getSystemService may answer null; then no keyboard is shown.
            if (imm != null) {
                imm.showSoftInput(activity.phoneEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
