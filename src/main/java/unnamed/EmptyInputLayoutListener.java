/*
 * Implements TextInputLayout.f with no members of its own.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class EmptyInputLayoutListener implements TextInputLayout.f {
}
