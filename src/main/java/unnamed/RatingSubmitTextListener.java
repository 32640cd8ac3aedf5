package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.callcar.RatingRecordActivity;

/**
 * Enables the submit button of the rating records screen only while some advice is typed.
 */
public final class RatingSubmitTextListener implements TextWatcher {
    public final RatingRecordActivity activity;

    public RatingSubmitTextListener(RatingRecordActivity activity) {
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
        // Whitespace alone does not count: "  " trims to length 0 and disables the button.
        boolean hasText = s.toString().trim().length() > 0;
        activity.completeButton.setEnabled(hasText);
        // An alpha of 0.6 marks the disabled state, as on the rating screen.
        activity.completeButton.setAlpha(hasText ? 1.0f : 0.6f);
    }
}
