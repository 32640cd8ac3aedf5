package unnamed;

import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.obtetec.gettaxi.login.ActivityPhoneRegister;

/**
 * Once the phoneNoTwEditText field is laid out and has focus, shows the keyboard for it; runs once.
 */
public final class NoTwFieldLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityPhoneRegister activity;

    public NoTwFieldLayoutListener(ActivityPhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so the keyboard request runs at most once, even when the field is not
        // ready on this pass.
        activity.phoneNoTwEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A hidden or unfocused field gets no keyboard, and SHOW_IMPLICIT lets the system decline
        // as well.
        if (activity.phoneNoTwEditText.isShown() && activity.phoneNoTwEditText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(ActivityPhoneRegister.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(activity.phoneNoTwEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
