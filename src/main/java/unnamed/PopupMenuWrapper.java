/*
 * Subclass whose p override runs the superclass version and then calls p on field z with the same
 * flag. The constructor only passes its arguments up.
 */
package unnamed;

import android.content.Context;

public final class PopupMenuWrapper extends androidx.appcompat.view.menu.m {
    @Override
    public final void p(boolean changed) {
        super.p(changed);
        this.z.p(changed);
    }

    public PopupMenuWrapper(Context context, androidx.appcompat.view.menu.f menu, androidx.appcompat.view.menu.h item) {
        super(context, menu, item);
    }
}
