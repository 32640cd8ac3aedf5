package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Focuses the empty name field and opens the keyboard for it.
 */
public final class FocusNameRunnable implements Runnable {
    public final MenuMember activity;

    public FocusNameRunnable(MenuMember activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Focus first, because the keyboard is shown for the focused field.
        activity.editName.requestFocus();
        // "input_method" is the name of the input method service.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline, for example when a hardware
            // keyboard is attached.
            imm.showSoftInput(activity.editName, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
