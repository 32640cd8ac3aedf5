package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * Enables both pay buttons only while the amount field holds a whole number above zero; otherwise
 * they are disabled and dimmed to half alpha.
 */
public final class PriceTextWatcher implements TextWatcher {
    public final ActivityPointAdd activity;

    public PriceTextWatcher(ActivityPointAdd activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean usable;
        try {
            // The text is trimmed first; "0", negative numbers, decimals, blanks and values beyond
            // int range all disable the buttons.
            usable = Integer.parseInt(editable.toString().trim()) > 0;
        } catch (NumberFormatException e) {
            usable = false;
        }
        // Both buttons always share one enabled state and alpha.
        activity.defaultThirdPayButton.setEnabled(usable);
        activity.defaultThirdPayButton.setAlpha(usable ? 1.0f : 0.5f);
        activity.otherThirdPayButton.setEnabled(usable);
        activity.otherThirdPayButton.setAlpha(usable ? 1.0f : 0.5f);
    }
}
