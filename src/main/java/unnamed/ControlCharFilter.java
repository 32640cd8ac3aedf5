/*
 * Input filter that drops a whole inserted span if any character in it is a surrogate half, a
 * non-spacing mark or an other symbol.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class ControlCharFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			int type = Character.getType(source.charAt(i));
			if (type == Character.SURROGATE ||
					type == Character.NON_SPACING_MARK ||
					type == Character.OTHER_SYMBOL) {
				// An empty string discards the insertion; returning null keeps it unchanged.
				return "";
			}
		}
		return null;
	}
}
