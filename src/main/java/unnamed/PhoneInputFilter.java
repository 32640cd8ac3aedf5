package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only a phone number into the field: digits, and a leading "+".
 */
public final class PhoneInputFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // "+" is kept only as the first inserted character at position 0, so pasting "+12a3"
            // there gives "+123".
            if (Character.isDigit(c) || (c == '+' && dstart == 0 && i == start)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null tells the framework to take the input as typed.
        return changed ? kept.toString() : null;
    }
}
