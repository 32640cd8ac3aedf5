package unnamed;

import android.widget.TextView;

/**
 * Reads the number shown in a counter text of the booking form.
 */
public final class MapHashHelper {

    private MapHashHelper() {
    }

    /**
     * The shown count, or 0 when the text is empty or not a whole number.
     */
    public static int parseCount(TextView textView) {
        try {
            // Trimmed first so padding doesn't fail the parse. For example, " 3 " gives 3, and ""
            // or "3.5" gives 0.
            return Integer.parseInt(textView.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
