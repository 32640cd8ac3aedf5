package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Package count field of the call case form: the minus button is dimmed and disabled at a count
 * of 1 or less.
 */
public final class PackageNumberWatcher implements TextWatcher {
    public final CallCaseFragment fragment;

    public PackageNumberWatcher(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The typed count, or 1 when the field is empty or not a number.
     */
    public static int readCount(CallCaseFragment fragment) {
        try {
            // Surrounding spaces are trimmed; "" or "abc" give 1, while a typed 0 or negative
            // number is returned as typed.
            return Integer.parseInt(fragment.packageNumberEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs on every change, including those made by the plus and minus buttons: 2 enables
        // minus, 1 or 0 disables it.
        boolean canDecrease = readCount(this.fragment) > 1;
        this.fragment.packageMinusButton.setAlpha(canDecrease ? 1.0f : 0.3f);
        this.fragment.packageMinusButton.setEnabled(canDecrease);
    }
}
