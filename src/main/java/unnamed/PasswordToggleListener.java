/*
 * Show/hide toggle for a password field. It swaps the field's transformation method, keeps the
 * cursor position and asks the holder to refresh its toggle state.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

public final class PasswordToggleListener implements View.OnClickListener {
    public final PasswordFieldHolder owner;

    public PasswordToggleListener(PasswordFieldHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PasswordFieldHolder holder = this.owner;
        TextView field = holder.passwordField;
        // Without a field there is nothing to toggle, and updateToggleState is skipped as well.
        if (field == null) return;
        // The cursor offset is saved here and reapplied after the swap, so that changing the
        // transformation does not move it. A value of -1 means there is no selection, and nothing
        // is restored.
        int selEnd = field.getSelectionEnd();
        // A password transformation being present means the text is hidden. Removing it shows the
        // text, and any other state hides it again.
        if (holder.passwordField != null &&
            holder.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
            holder.passwordField.setTransformationMethod(null);
        } else {
            holder.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selEnd >= 0) holder.passwordField.setSelection(selEnd);
        holder.updateToggleState();
    }
}
