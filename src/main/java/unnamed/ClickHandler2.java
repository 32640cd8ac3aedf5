/*
 * On each click, opens the owner fragment's place picker with argument 0, unless the fragment's
 * isOriginLock flag is set, in which case the click does nothing.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {

    public final SigningEditFragment owner;

    public ClickHandler2(SigningEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SigningEditFragment dialog = this.owner;
        if (!dialog.isOriginLock) {
            SigningEditFragment.openPlacePicker(dialog, 0);
        }
    }
}
