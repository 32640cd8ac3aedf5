/*
 * On any focus change, gained or lost, reads the input fragment's current input state and applies
 * it back to the same fragment.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.fragment.updateInputState(this.fragment.getInputState());
    }

    public final InputFragment fragment;

    public FocusChangeListener(InputFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
